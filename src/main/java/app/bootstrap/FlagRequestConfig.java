package app.bootstrap;

import e.z.a.a_2;
import e.z.a.f_2;

// Log adapter whose output is switched on or off by a single flag.
public final class FlagRequestConfig extends a_2 {
    public final boolean enabled;

    public FlagRequestConfig(f_2 parentConfig, boolean enabled) {
        super(parentConfig);
        this.enabled = enabled;
    }

    /**
     * Ignores type and placement: every call returns the flag fixed at construction.
     */
    @Override public boolean b(int type, String placement) {
        return enabled;
    }
}
