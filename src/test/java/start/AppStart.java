package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.bx.live.activity.HomeActivity;
import com.bx.live.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.Wait;

/**
 * The start: the server stand-in and the app in its host. The manifest's launcher activity goes
 * through permissions, registration, log-in and channel loading to HomeActivity; each screen's
 * text is printed. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Joins the screen name in brackets with each given view's text, two spaces apart; every id
     * must name a TextView in that activity, or the cast or a null view throws.
     */
    private static void print(String screen, Activity a, int... ids) {
        StringBuilder line = new StringBuilder("[" + screen + "]");
        for (int id : ids) {
            line.append("  ").append(((TextView) a.findViewById(id)).getText());
        }
        System.out.println(line);
    }

    @Test
    public void start() throws Exception {
        Wait.server();
        Wait.device("a1b2c3d4e5f60718");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if the package declares no launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> first = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity index = Robolectric.buildActivity(first, main).setup().get();
        // A one-element array so the lambda can keep the last printed status; a status equal to
        // the previous one is not printed again.
        String[] last = {""};
        Wait.until(() -> {
            String status = ((TextView) index.findViewById(R.id.tv_status)).getText().toString();
            if (!status.equals(last[0])) {
                System.out.println("[" + first.getSimpleName() + "]  " + (last[0] = status));
            }
            // Done once the launcher activity has finished itself; otherwise Wait.until throws an
            // AssertionError after 15 seconds.
            return index.isFinishing();
        });
        // The last intent the launcher started; building HomeActivity from it passes on whatever
        // extras the launcher put there.
        Intent next = shadowOf(index).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        print("HomeActivity", home, R.id.txt_user_id, R.id.txt_user_days, R.id.txt_info);
        System.out.println("[HomeActivity]  banners: " + home.imageUrls);
        // The toast text is read right after each click, so a click that shows no toast repeats
        // the text of the last toast shown before it.
        home.layoutTv.performClick();
        System.out.println("[HomeActivity]  TV ao vivo -> " + ShadowToast.getTextOfLatestToast());
        home.layoutVod.performClick();
        System.out.println("[HomeActivity]  Filmes e séries -> " + ShadowToast.getTextOfLatestToast());
    }
}
