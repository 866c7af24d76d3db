package app.iptv.init;

import com.bx.live.activity.MainActivity;

import e.t.b.b.c_2;

public class NoopCallback extends c_2 {
    public final MainActivity activity;

    public NoopCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the string response. Only this overload of a is overridden.
     */
    @Override
    public void a(String str, j.f_2 httpCall, j.N httpResponse) {
    }
}
