/*
 * Runnable that sets the captured text on MainActivity's text view when run, skipping the update
 * if that view is null at that moment.
 */
package app.iptv.init;

import com.bx.live.activity.MainActivity;

public class TextUpdater implements Runnable {

    public final MainActivity activity;
    public final String text;

    public TextUpdater(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        if (MainActivity.getTextView(activity) != null) {
            MainActivity.getTextView(activity).setText(text);
        }
    }
}
