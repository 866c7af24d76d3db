/*
 * Robolectric tests of the VOD home flow. IndexActivity loads the guide and finishes, handing
 * FtvHomeActivity an intent whose "list_guide" and "map_guide" extras hold the titles and each
 * title's JSON, keyed by title id. loadIndex captures that intent, home builds the home screen
 * from it and idles the main looper so its pages exist, and nextStarted takes the next intent the
 * application started. From there the tests follow tiles, buttons and broadcasts to the screens
 * they open, and check how missing or trimmed data changes the pages. ReusingDecoder and shown
 * serve the one test that reads the pixels of a loaded image.
 */
package com.nornenix.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bx.live.mobile.R;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.DrawableParent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.ev.player.model.VodProgram;
import com.moon.android.activity.HistoryActivity;
import com.moon.android.activity.OneKeyCruiseActivity;
import com.moon.android.activity.SearchActivity;
import com.moon.android.activity.ShipinsetActivity;
import com.moon.android.activity.WangluoceshiActivity;
import com.moon.android.activity.IndexActivity;
import com.moon.android.activity.Search_OnlineActivity;
import com.moon.android.activity.Search_OnlineSpeechActivity;
import com.moon.android.broadcast.MsgBroadcastReceiver;
import com.moon.android.player.BaseVideoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.FragmentListAdapter;
import app.common.install.ApkInstaller;
import app.common.util.AppLog;
import app.home.helper.HomeInstallReceiver;
import app.home.ui.KidsFragment;
import app.home.ui.RecommendFragment;
import app.home.ui.SevenItemFragment;
import app.tvbus.impl.Constants;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class VodHomeTest {
    @Before
    public void setUp() throws Exception {
        Wait.server();
    }

    /** The VOD index as HomeClickListener opens it; returns the intent it opens home with. */
    private static Intent loadIndex() throws Exception {
        return loadIndex(new Intent());
    }

    private static Intent loadIndex(Intent start) throws Exception {
        // IndexActivity finishes once its loading is done, and the intent it started by then is
        // the home intent.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, start).setup().get();
        Wait.until(index::isFinishing);
        return shadowOf(index).getNextStartedActivity();
    }

    private static FtvHomeActivity home() throws Exception {
        FtvHomeActivity a = Robolectric.buildActivity(FtvHomeActivity.class, loadIndex()).setup().get();
        // Idling runs the work the home posted to the main looper, so the pages' views exist
        // before the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Intent nextStarted() {
        // Reads from the application shadow, so intents started by any activity or fragment are
        // seen; each call consumes one, and it returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeBuildsOnePageOfTheRightKindPerTitle() throws Exception {
        Intent intent = loadIndex();
        assertEquals(FtvHomeActivity.class.getName(), intent.getComponent().getClassName());
        // The three titles give recommend, seven-item and kids pages, in that order, one per map
        // entry.
        assertTrue(intent.getStringExtra("list_guide").contains("RECOMMEND"));
        Map<?, ?> map = (Map<?, ?>) intent.getSerializableExtra("map_guide");
        assertEquals(3, map.size());
        assertTrue(map.get(2).toString().contains("Noite de Gala"));
        FtvHomeActivity a = Robolectric.buildActivity(FtvHomeActivity.class, intent).setup().get();
        FragmentListAdapter adapter = (FragmentListAdapter) a.viewPager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof RecommendFragment);
        assertTrue(adapter.getItem(1) instanceof SevenItemFragment);
        assertTrue(adapter.getItem(2) instanceof KidsFragment);
    }

    @Test
    public void aTitleThatFailsToLoadLeavesTheOthersShown() throws Exception {
        OkGo okGo = OkGo.getInstance();
        // Swaps OkGo's private client for one whose interceptor fails only the request for title 2
        // with an IOException, so the index still loads the other titles.
        ReflectionHelpers.setField(okGo, "client", okGo.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().toString().endsWith("/vod/title?id=2")) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            Map<?, ?> map = (Map<?, ?>) loadIndex().getSerializableExtra("map_guide");
            assertEquals(2, map.size());
            assertFalse(map.containsKey(2));
        } finally {
            // The field is cleared in finally so later tests do not reach the failing interceptor.
            ReflectionHelpers.setField(okGo, "client", null);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tilesKeepToTheServedList() throws Exception {
        Intent intent = loadIndex();
        Map<Integer, String> map = (Map<Integer, String>) intent.getSerializableExtra("map_guide");
        // a thirteenth recommendation has no tile
        JsonObject recommended = new Gson().fromJson(map.get(1), JsonObject.class);
        // Appending a copy of the first program makes the list one longer than the tiles; that
        // must not stop the first tile from showing O Rio.
        recommended.getAsJsonArray("list").add(recommended.getAsJsonArray("list").get(0));
        map.put(1, recommended.toString());
        // A fresh HashMap goes into a copy of the intent so the edited JSON reaches the home
        // screen as its "map_guide" extra.
        FtvHomeActivity a = Robolectric.buildActivity(FtvHomeActivity.class, new Intent(intent).putExtra("map_guide", new HashMap<>(map))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("O Rio", ((TextView) ((FragmentListAdapter) a.viewPager.getAdapter()).getItem(0).getView().findViewById(R.id.name_rec1)).getText().toString());

        // one program per page: the other tiles open nothing
        for (int id = 1; id <= 2; id++) {
            // Titles 1 and 2 are cut to their first program, leaving the later tiles with nothing
            // to open. Clicking the second recommend tile and the ninth tile of page 1 must then
            // start no activity.
            JsonObject page = new Gson().fromJson(map.get(id), JsonObject.class);
            JsonArray one = new JsonArray();
            one.add(page.getAsJsonArray("list").get(0));
            page.add("list", one);
            map.put(id, page.toString());
        }
        a = Robolectric.buildActivity(FtvHomeActivity.class, new Intent(intent).putExtra("map_guide", new HashMap<>(map))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentListAdapter) a.viewPager.getAdapter()).getItem(0).getView().findViewById(R.id.fr_img_rec2).performClick();
        ((FragmentListAdapter) a.viewPager.getAdapter()).getItem(1).getView().findViewById(R.id.fr_img9).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void tileOpensThePlayerWithItsProgram() throws Exception {
        FtvHomeActivity a = home();
        Fragment page = ((FragmentListAdapter) a.viewPager.getAdapter()).getItem(0);
        assertEquals("O Rio", ((TextView) page.getView().findViewById(R.id.name_rec1)).getText().toString());
        // The second recommend tile opens the player with the second program, sid 102.
        page.getView().findViewById(R.id.fr_img_rec2).performClick();
        Intent intent = nextStarted();
        assertEquals(BaseVideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", ((VodProgram) intent.getSerializableExtra("intent_param1")).getSid());
    }

    /** The platform's decoding into options.inBitmap, where the host's decoder always makes a new bitmap. */
    @Implements(BitmapFactory.class)
    public static class ReusingDecoder extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeStream(InputStream in, Rect outPadding, BitmapFactory.Options opts) {
            // Decodes normally. When the caller passed opts.inBitmap, it reconfigures that bitmap
            // to the decoded size and config, copies the pixels in and returns it, as the platform
            // does; otherwise the decoded bitmap is returned as it is.
            Bitmap decoded = ShadowBitmapFactory.decodeStream(in, outPadding, opts);
            if (decoded == null || opts == null || opts.inBitmap == null) {
                return decoded;
            }
            int[] pixels = new int[decoded.getWidth() * decoded.getHeight()];
            decoded.getPixels(pixels, 0, decoded.getWidth(), 0, 0, decoded.getWidth(), decoded.getHeight());
            opts.inBitmap.reconfigure(decoded.getWidth(), decoded.getHeight(), decoded.getConfig());
            opts.inBitmap.setPixels(pixels, 0, decoded.getWidth(), 0, 0, decoded.getWidth(), decoded.getHeight());
            return opts.inBitmap;
        }
    }

    /** The bitmap that a drawee's drawable shows. */
    private static Bitmap shown(Drawable d) {
        // A bitmap drawable gives its bitmap and a wrapper is followed to its child. An array
        // drawable yields the first layer that shows a bitmap; anything else gives null.
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        if (d instanceof DrawableParent) {
            return shown(((DrawableParent) d).getDrawable());
        }
        if (d instanceof ArrayDrawable) {
            ArrayDrawable layers = (ArrayDrawable) d;
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                Bitmap bitmap = shown(layers.getDrawable(i));
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }
        return null;
    }

    @Test
    @Config(shadows = ReusingDecoder.class)
    public void tileShowsTheServedImage() throws Exception {
        FtvHomeActivity a = home();
        SimpleDraweeView tile = ((FragmentListAdapter) a.viewPager.getAdapter()).getItem(0).getView().findViewById(R.id.img_rec1);
        // a device shows the window of a resumed screen; the host leaves it hidden, so no drawee would load
        a.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // hasImage turns true once the loaded image is set in the tile's hierarchy.
        Wait.until(tile.getHierarchy()::hasImage);
        // The image served for /img/101.png is expected to be filled with a colour made from the
        // path: the low 24 bits of its hashCode, made opaque by OR-ing 0xFF000000.
        assertEquals(0xFF000000 | ("/img/101.png".hashCode() & 0xFFFFFF), shown(tile.getDrawable()).getPixel(32, 32));
    }

    @Test
    public void moreTileLoadsSecondInfoAndOpensTheSecondScreen() throws Exception {
        FtvHomeActivity a = home();
        // Selecting tab 1 must move the pager to page 1 once the looper is idle.
        a.tabGrid.setSelectedPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.viewPager.getCurrentItem());
        Fragment page = ((FragmentListAdapter) a.viewPager.getAdapter()).getItem(1);
        // no two tiles of the page share a place
        List<Rect> places = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            // The nine tiles are found by name, fr_img1 to fr_img9, and each must have a non-empty
            // window rectangle that overlaps none of those before it.
            View tile = page.getView().findViewById(a.getResources().getIdentifier("fr_img" + i, "id", a.getPackageName()));
            int[] at = new int[2];
            tile.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + tile.getWidth(), at[1] + tile.getHeight());
            assertFalse(place.isEmpty());
            for (Rect other : places) {
                assertFalse(Rect.intersects(place, other));
            }
            places.add(place);
        }
        page.getView().findViewById(R.id.fr_img9).performClick();
        // The ninth tile loads its second info first, so the test peeks without consuming until
        // the intent appears, then takes it.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent second = nextStarted();
        assertEquals(FtvSecondActivity.class.getName(), second.getComponent().getClassName());
        FtvSecondActivity screen = Robolectric.buildActivity(FtvSecondActivity.class, second).setup().get();
        // The second screen lists nine programs, and its third opens sid 103.
        assertEquals(9, screen.grid.getAdapter().getCount());
        shadowOf(screen.grid).performItemClick(2);
        assertEquals("103", ((VodProgram) shadowOf(screen).getNextStartedActivity().getSerializableExtra("intent_param1")).getSid());

        a.tabGrid.setSelectedPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The kids tab swaps the main layout's background. Its page is itself a GridView, and the
        // third item opens the kids second screen after an asynchronous load.
        assertEquals(R.drawable.bg_kids, shadowOf(a.mainLayout.getBackground()).getCreatedFromResId());
        GridView kids = (GridView) ((FragmentListAdapter) a.viewPager.getAdapter()).getItem(2).getView();
        shadowOf(kids).performItemClick(2);
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(FtvChildSecondActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void searchAndHistoryButtonsOpenTheirScreensAndHomeSurvivesGoingThere() throws Exception {
        ActivityController<FtvHomeActivity> home = Robolectric.buildActivity(FtvHomeActivity.class, loadIndex()).setup();
        FtvHomeActivity a = home.get();
        a.findViewById(R.id.fr_search).performClick();
        assertEquals(Search_OnlineActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.findViewById(R.id.fr_history).performClick();
        assertEquals(HistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The home goes through stop and restart, as it would after returning from the opened
        // screens, and must still hold three pages.
        home.pause().stop().restart().start().resume();
        assertEquals(3, a.viewPager.getAdapter().getCount());
        home.pause().stop().destroy();
    }

    @Test
    public void toolEntriesOpenTheirScreens() throws Exception {
        FtvHomeActivity a = home();
        // entries and screens are parallel arrays: the button at each index must open the screen
        // at the same index.
        int[] entries = {R.id.fr_speed, R.id.fr_network, R.id.fr_decode, R.id.fr_keyboard_search};
        Class<?>[] screens = {OneKeyCruiseActivity.class, WangluoceshiActivity.class, ShipinsetActivity.class, SearchActivity.class};
        for (int i = 0; i < entries.length; i++) {
            a.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void focusRaisesATileWithoutMovingIt() throws Exception {
        FtvHomeActivity a = home();
        View page = ((FragmentListAdapter) a.viewPager.getAdapter()).getItem(0).getView();
        View first = page.findViewById(R.id.fr_img_rec1);
        View second = page.findViewById(R.id.fr_img_rec2);
        assertTrue(first.getLeft() < second.getLeft());
        int left = first.getLeft();
        // Calls the tile's focus listener directly as if the tile gained focus, then idles so
        // posted work runs. The left edge must not change, and the tile stays left of the second
        // one.
        first.getOnFocusChangeListener().onFocusChange(first, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, first.getLeft());
        assertTrue(first.getLeft() < second.getLeft());
    }

    @Test
    public void launchKeywordAndSidOpenSearchAndPlayerOnlyWhenGiven() throws Exception {
        // With both extras the home starts the player for sid 102 first and then the speech search
        // with the keyword, so the intents are taken in that order.
        Robolectric.buildActivity(FtvHomeActivity.class, loadIndex(new Intent().putExtra("keyword", "rio").putExtra("sid", "102"))).setup();
        assertEquals("102", ((VodProgram) nextStarted().getSerializableExtra("intent_param1")).getSid());
        Intent search = nextStarted();
        assertEquals(Search_OnlineSpeechActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("rio", search.getStringExtra("keyword"));

        // Without the extras the home starts nothing.
        Robolectric.buildActivity(FtvHomeActivity.class, loadIndex()).setup();
        assertNull(nextStarted());
    }

    @Test
    public void messageAndInstallBroadcastsReachTheHome() throws Exception {
        FtvHomeActivity a = home();
        Application app = RuntimeEnvironment.getApplication();
        // An update broadcast shows its message as a toast.
        app.sendBroadcast(new Intent(Constants.Actions.UPDATE_ACTION).putExtra(MsgBroadcastReceiver.EXTRA_MSG, "Nova versão"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nova versão", ShadowToast.getTextOfLatestToast());

        String apk = AppLog.serverUrl + "/app.apk";
        // An install broadcast first asks for the unknown-sources permission with the installer's
        // request code. Once the permission is granted and the result comes back OK, exactly one
        // download is queued for the apk URL.
        app.sendBroadcast(new Intent(Constants.Actions.INSTALL_ACTION).putExtra(HomeInstallReceiver.EXTRA_APK_URL, apk));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        assertEquals(ApkInstaller.REQUEST_CODE_INSTALL, ask.requestCode);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, null);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(apk, shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void missingMapLeavesNoPages() throws Exception {
        // An empty map in place of the served one gives a pager with no pages.
        Intent intent = loadIndex().putExtra("map_guide", new HashMap<Integer, String>());
        FtvHomeActivity a = Robolectric.buildActivity(FtvHomeActivity.class, intent).setup().get();
        assertEquals(0, a.viewPager.getAdapter().getCount());
    }
}
