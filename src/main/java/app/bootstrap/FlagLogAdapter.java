package app.bootstrap;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

// Log adapter whose output is switched on or off by a single flag.
public final class FlagLogAdapter extends AndroidLogAdapter {
    public final boolean enabled;

    public FlagLogAdapter(FormatStrategy formatStrategy, boolean enabled) {
        super(formatStrategy);
        this.enabled = enabled;
    }

    /**
     * Ignores type and placement: every call returns the flag fixed at construction.
     */
    @Override public boolean isLoggable(int type, String placement) {
        return enabled;
    }
}
