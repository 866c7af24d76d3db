/*
 * Robolectric tests of the three search screens. Search_OnlineActivity and SearchActivity are
 * driven through their on-screen key grid, and Search_OnlineSpeechActivity through its "keyword"
 * intent extra. Each test builds its activity, types or clicks, and waits with Wait.until for the
 * asynchronous search to settle. It then checks the views, and the program handed to the next
 * started activity. type and started are the shared helpers: type turns a string into key-grid
 * clicks, and started reads the VodProgram extra from the intent the activity launched.
 */
package com.moon.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bx.live.mobile.R;
import com.ev.player.model.VodProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, so no activity is built until Wait.server() has returned.
        Wait.server();
    }

    /**
     * Presses the key grid once per character, in order, passing the position as both the position
     * and the id of the click.
     */
    private static void type(android.app.Activity a, String keys) {
        GridView grid = a.findViewById(R.id.key_grid);
        for (char c : keys.toCharArray()) {
            // A to Z take positions 0 to 25 and digits follow from 26, so 'R' clicks 17 and '1'
            // clicks 27; keys must hold only capital letters and digits for every click to land on
            // a key.
            int position = Character.isDigit(c) ? 26 + c - '0' : c - 'A';
            grid.performItemClick(null, position, position);
        }
    }

    /**
     * Takes, and so removes, the next intent the activity started and returns its "intent_param1"
     * extra; each call sees the following intent.
     */
    private static VodProgram started(android.app.Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return (VodProgram) intent.getSerializableExtra("intent_param1");
    }

    @Test
    public void onlineSearchGroupsResultsAndSwapsCategories() throws Exception {
        Search_OnlineActivity a = Robolectric.buildActivity(Search_OnlineActivity.class).setup().get();
        // a capital letter is up to one em wide: each key has that much room inside its padding
        GridView grid = a.findViewById(R.id.key_grid);
        // Every key's width minus its total left and right padding must reach the text size in
        // pixels, e.g. a 40 px key with 8 px padding each side leaves 24 px, just enough for 24 px
        // text.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView key = (TextView) grid.getChildAt(i);
            assertTrue(key.getText() + " is cut", key.getWidth() - key.getTotalPaddingLeft() - key.getTotalPaddingRight() >= key.getTextSize());
        }
        type(a, "RIO");
        assertEquals("RIO", a.searchInput.getText().toString());
        // The search is asynchronous, so the test waits for the content view to show with three
        // categories before reading anything.
        Wait.until(() -> a.contentView.getVisibility() == View.VISIBLE && a.categoryList.size() == 3);
        assertEquals(View.GONE, a.emptyView.getVisibility());
        // The first category is selected by default, with two programs, and the position reads
        // selected over total as 1/2.
        assertEquals(2, a.programAdapter.getCount());
        assertEquals("1/2", a.positionView.getText().toString());

        // selectedIndex is set to 1 before switching category, so the assertions below prove the
        // switch resets it to 0; the second category holds one program, giving 1/1.
        a.selectedIndex = 1;
        a.categoryView.performItemClick(null, 1, 1);
        assertEquals(1, a.programAdapter.getCount());
        assertEquals(0, a.selectedIndex);
        assertEquals("1/1", a.positionView.getText().toString());
        // The only program of the second category launches the player with sid 201.
        a.programView.performItemClick(null, 0, 0);
        assertEquals("201", started(a).getSid());
    }

    /** The keys below the keyboard are laid out with a height, so they show and can be pressed. */
    private static void keysShown(android.app.Activity a, int... ids) {
        for (int id : ids) {
            assertTrue(a.findViewById(id).getHeight() > 0);
        }
    }

    @Test
    public void keyboardEditsTheInput() {
        Search_OnlineActivity a = Robolectric.buildActivity(Search_OnlineActivity.class).setup().get();
        // Back on an empty input leaves it empty.
        keysShown(a, R.id.linear_back_online, R.id.linear_clear_online, R.id.linear_space_online);
        a.findViewById(R.id.linear_back_online).performClick();
        assertEquals("", a.searchInput.getText().toString());
        type(a, "AB");
        a.findViewById(R.id.linear_space_online).performClick();
        type(a, "C");
        // Trace: A, B, space and C give "AB C", and back removes only the last character, leaving
        // "AB ".
        a.findViewById(R.id.linear_back_online).performClick();
        assertEquals("AB ", a.searchInput.getText().toString());
        a.findViewById(R.id.linear_clear_online).performClick();
        assertEquals("", a.searchInput.getText().toString());

        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        keysShown(s, R.id.linear_back, R.id.linear_clear, R.id.linear_space);
        s.findViewById(R.id.linear_back).performClick();
        type(s, "A1");
        s.findViewById(R.id.linear_space).performClick();
        // SearchActivity behaves the same way: "A1" plus space is "A1 ", and the two backs drop
        // the space and then the 1, leaving "A".
        s.findViewById(R.id.linear_back).performClick();
        s.findViewById(R.id.linear_back).performClick();
        assertEquals("A", s.searchInput.getText().toString());
        s.findViewById(R.id.linear_clear).performClick();
        assertEquals("", s.searchInput.getText().toString());
    }

    @Test
    public void keyboardSearchShowsAllMatchesAndItsErrors() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(a, "RIO");
        // Waits for the four matches of RIO; by then the loading view must be hidden, and the
        // first result opens sid 101.
        Wait.until(() -> a.adapter.getCount() == 4);
        assertEquals(View.GONE, a.loadingView.getVisibility());
        ((GridView) a.findViewById(R.id.result_grid)).performItemClick(null, 0, 0);
        assertEquals("101", started(a).getSid());

        // Text containing ideographic full stops keeps only what follows the first one, so "a。b。c"
        // becomes "b。c".
        a.searchInput.setText("a。b。c");
        assertEquals("b。c", a.searchInput.getText().toString());

        // Idling the main looper runs whatever onFailure posted before the toast is read. A time
        // out shows Code:3002, a server Code:2004 is shown as Code:3004, and searching is false
        // after the failure.
        a.statusListener.onFailure("time out");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Code:3002", ShadowToast.getTextOfLatestToast());
        a.statusListener.onFailure("Code:2004");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Code:3004", ShadowToast.getTextOfLatestToast());
        assertFalse(a.searching);
    }

    /**
     * Starts the speech search screen with its "keyword" extra, the only input that drives this
     * screen here.
     */
    private static Search_OnlineSpeechActivity speech(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Search_OnlineSpeechActivity.class).putExtra("keyword", keyword);
        return Robolectric.buildActivity(Search_OnlineSpeechActivity.class, intent).setup().get();
    }

    @Test
    public void speechSearchShowsGroupedResultsAndOpensThePlayer() throws Exception {
        Search_OnlineSpeechActivity a = speech("rio");
        Wait.until(() -> a.categoryList.size() == 3);
        assertEquals(View.VISIBLE, a.contentView.getVisibility());
        // The category selection takes effect once the looper is idled, and the first program of
        // the third category is then the one the player receives, sid and name alike.
        a.categoryView.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Bichos do Rio", a.programAdapter.getItem(0).toString());
        a.programView.performItemClick(null, 0, 0);
        VodProgram program = started(a);
        assertEquals("301", program.getSid());
        assertEquals("Bichos do Rio", program.getName());
    }

    @Test
    public void speechSearchErrorShowsItsCode() throws Exception {
        // A blank keyword ends in the Code:4004 toast; Wait.until polls for it because the search
        // answers asynchronously.
        speech(" ");
        Wait.until(() -> "Code:4004".equals(ShadowToast.getTextOfLatestToast()));
    }
}
