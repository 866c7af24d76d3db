/*
 * Robolectric tests of the VOD player and the history screen. open builds BaseVideoViewActivity
 * from a VodProgram that carries only a sid, so the name and play URL the tests check come from
 * the player's own lookup. history seeds one history entry and one favorite through DbManager
 * before building HistoryActivity. The tests then follow that data from the databases into the
 * adapter, the clear popup and the player intent. The last test checks how the two tabs take D-pad
 * keys and pass focus.
 */
package com.moon.android.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.bx.live.mobile.R;
import com.ev.player.model.VodProgram;
import com.moon.android.activity.HistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.data.db.DbManager;
import app.tvbus.impl.PlayerSettings;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class VodPlayerTest {
    @Before
    public void setUp() throws Exception {
        Wait.server();
    }

    private static BaseVideoViewActivity open(String sid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseVideoViewActivity.class)
                .putExtra("intent_param1", new VodProgram(sid, "", "", ""));
        return Robolectric.buildActivity(BaseVideoViewActivity.class, intent).setup().get();
    }

    @Test
    public void playerResolvesTheSidAndRecordsHistory() throws Exception {
        // The decode mode is stored before the player is built, so it is the value the player
        // reads at start.
        PlayerSettings.setDecodeMode(RuntimeEnvironment.getApplication(), "yingjie");
        BaseVideoViewActivity a = open("101");
        // playUrl is set asynchronously once the sid is resolved.
        Wait.until(() -> a.playUrl != null);
        assertTrue(a.playUrl, a.playUrl.endsWith("/media/101.m3u8"));
        // The URL must be the one actually handed to the player as its current media item.
        assertEquals(a.playUrl, a.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals("yingjie", a.decodeMode);
        assertEquals("O Rio", a.nameView.getText().toString());
        // Playing adds the program to the history database, where it is the first entry.
        assertEquals("101", DbManager.historyDb(a).queryAll().get(0).getSid());

        // The favorite button toggles: the first click saves sid 101 and the second removes it.
        a.favoriteButton.performClick();
        assertTrue(DbManager.programDb(a).contains("101"));
        a.favoriteButton.performClick();
        assertFalse(DbManager.programDb(a).contains("101"));
    }

    @Test
    public void unknownSidShowsTheErrorAndRecordsNothing() throws Exception {
        BaseVideoViewActivity a = open("999");
        // Waits for any toast, then checks it is the play-URL failure; an unresolved sid must not
        // be written to history.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.play_url_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(DbManager.historyDb(a).queryAll().isEmpty());
    }

    /**
     * Saves O Rio (101) as history and Casa Nova (202) as a favorite before the screen is built,
     * so it loads both.
     */
    private HistoryActivity history() {
        DbManager.historyDb(RuntimeEnvironment.getApplication()).save(new VodProgram("101", "O Rio", "", ""));
        DbManager.programDb(RuntimeEnvironment.getApplication()).save(new VodProgram("202", "Casa Nova", "", ""));
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    @Test
    public void historyListsBothTabsAndOpensThePlayer() {
        HistoryActivity a = history();
        // The history tab is the one shown first.
        assertEquals("O Rio", ((VodProgram) a.adapter.getItem(0)).getName());
        a.favoriteTab.performClick();
        assertEquals(1, a.adapter.getCount());
        assertEquals("Casa Nova", ((VodProgram) a.adapter.getItem(0)).getName());
        // Clicking the favorite row starts the player with that program in "intent_param1".
        shadowOf(a.listView).performItemClick(0);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("202", ((VodProgram) started.getSerializableExtra("intent_param1")).getSid());
    }

    @Test
    public void clearEmptiesOnlyTheShownTypeAndDismissChangesNothing() {
        HistoryActivity a = history();
        // Cancel closes the popup and leaves the list untouched.
        a.findViewById(R.id.bt_clear).performClick();
        a.clearPopup.getContentView().findViewById(R.id.bt_cancel).performClick();
        assertFalse(a.clearPopup.isShowing());
        assertEquals(1, a.adapter.getCount());

        // Confirm clears the list of the shown tab, which is history. The empty view replaces the
        // list, while the favorites table keeps its one row.
        a.findViewById(R.id.bt_clear).performClick();
        a.clearPopup.getContentView().findViewById(R.id.bt_confirm).performClick();
        assertFalse(a.clearPopup.isShowing());
        assertEquals(0, a.adapter.getCount());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals(View.GONE, a.listView.getVisibility());
        assertTrue(DbManager.historyDb(a).queryAll().isEmpty());
        assertEquals(1, DbManager.programDb(a).queryAll().size());
    }

    @Test
    public void tabKeyListenersColourAndConsumeAsDocumented() {
        HistoryActivity a = history();
        int main = a.getResources().getColor(R.color.color_bx_main);
        KeyEvent right = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        // the tabs are a column: down from Histórico is Favoritos
        assertSame(a.favoriteTab, a.historyTab.focusSearch(View.FOCUS_DOWN));
        // The history tab does not consume RIGHT. It keeps the main colour, and the favorite tab
        // is then not focusable. An UP key release on the tab is consumed.
        assertFalse(a.historyTab.dispatchKeyEvent(right));
        assertEquals(main, a.historyTab.getCurrentTextColor());
        assertFalse(a.favoriteTab.isFocusable());
        assertTrue(a.historyTab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP)));
        // into the list and LEFT back to Histórico: DOWN reaches Favoritos again
        a.listView.requestFocus();
        // Coming back from the list with LEFT restores the tab: it turns white and DOWN reaches
        // the favorite tab again.
        a.listView.focusSearch(View.FOCUS_LEFT).requestFocus();
        assertTrue(a.historyTab.isFocused());
        assertSame(a.favoriteTab, a.historyTab.focusSearch(View.FOCUS_DOWN));
        assertEquals(Color.WHITE, a.historyTab.getCurrentTextColor());

        // The favorite tab mirrors this: RIGHT is passed on, the history tab becomes unfocusable,
        // and a DOWN press is consumed.
        a.favoriteTab.requestFocus();
        assertFalse(a.favoriteTab.dispatchKeyEvent(right));
        assertEquals(main, a.favoriteTab.getCurrentTextColor());
        assertFalse(a.historyTab.isFocusable());
        assertTrue(a.favoriteTab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
    }
}
