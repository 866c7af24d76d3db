package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** Test helpers: the server stand-in, the device as the host gives it, and running the main looper until a condition holds. */
public final class Wait {
    public static void server() throws Exception {
        try {
            AppServer.start(AppServer.PORT);
        } catch (BindException alreadyRunning) {
            // the README's server is up on the same port
        }
    }

    /**
     * What an installed app has on a device: its signing signature (the one the server stand-in
     * holds), the device's id and the phone-state permission granted by the user.
     */
    public static void device(String androidId) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(AppServer.signature())};
        // the host keeps System and Secure apart; a device answers the id from both
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }
}
