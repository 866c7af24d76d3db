package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** Test helpers: the server stand-in, and running the main looper until a condition holds. */
public final class Wait {
    public static void server() throws Exception {
        try {
            AppServer.start(AppServer.PORT);
        } catch (BindException alreadyRunning) {
            // the README's server is up on the same port
        }
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }
}
