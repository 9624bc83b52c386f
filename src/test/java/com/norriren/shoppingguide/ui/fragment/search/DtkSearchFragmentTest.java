/*
 * Checks the site search page of the search screen under Robolectric against the test server. Hot
 * words and categories fill from the server, and typing brings related words; picking one opens a
 * site-scoped search. Each search enters a history list that keeps the latest first without
 * duplicates and can be cleared. setUp starts the server, builds the activity and waits until both
 * tag flows have children, so every test begins on a loaded page. The static page helper is also
 * used by AllSearchFragmentTest to reach its own fragment's view.
 */
package com.norriren.shoppingguide.ui.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.TestServer;
import com.norriren.shoppingguide.ui.activity.SearchActivity;
import com.norriren.shoppingguide.ui.activity.SearchActivityTest;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DtkSearchFragmentTest {

    /**
     * Rebuilt by setUp before every test, so no state carries over between tests.
     */
    private SearchActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestServer.waitUntil(() -> page(activity, DtkSearchFragment.class) != null);
        page = page(activity, DtkSearchFragment.class);
        // flow reads the page field, so this wait has to come after page is assigned on the line
        // above.
        TestServer.waitUntil(() -> flow(R.id.flowlayout_search_hot).getChildCount() > 0
                && flow(R.id.flowlayout_search_category).getChildCount() > 0);
    }

    /**
     * Returns the view of the first attached fragment that is an instance of type. It gives null
     * when no such fragment exists or its view is not created yet, and waitUntil polls on that
     * null.
     */
    static View page(SearchActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * An id that is not inside page gives null.
     */
    private TagFlowLayout flow(int id) {
        return page.findViewById(id);
    }

    /**
     * Casts child i to TextView, which holds because the TagFlowLayout used here adds the
     * adapter's views directly. An index past the children makes getChildAt return null, which
     * fails with a NullPointerException.
     */
    private static String tag(TagFlowLayout flow, int i) {
        return ((TextView) flow.getChildAt(i)).getText().toString();
    }

    @Test
    public void wordsFillAndARelatedWordIsSearchedAndKept() {
        assertEquals("婴儿湿巾", tag(flow(R.id.flowlayout_search_hot), 0));
        assertEquals(4, flow(R.id.flowlayout_search_category).getChildCount()); // a category without goods is left out
        // History stays hidden until a search has been made.
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());

        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText("护");
        // Typing 护 asks for related words; the list fills asynchronously, so the test waits until
        // its adapter holds exactly three.
        ListView related = page.findViewById(R.id.list_relative_search_word);
        TestServer.waitUntil(() -> related.getAdapter() != null && related.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_search_word_relative).getVisibility());
        assertEquals("护手霜", related.getAdapter().getItem(0));
        // A null view and id 0 are enough for the list's item listener to receive position 0.
        related.performItemClick(null, 0, 0);

        // Picking a related word opens a site-scoped search and also puts the word first in the
        // now visible history.
        Uri opened = SearchActivityTest.nextOpened(activity);
        assertEquals("护手霜", opened.getQueryParameter("kw"));
        assertEquals("site", opened.getQueryParameter("scope"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_history_list).getVisibility());
        assertEquals("护手霜", tag(flow(R.id.flowlayout_search_history), 0));
    }

    @Test
    public void historyPutsTheLatestFirstOnceAndClears() {
        EditText edit = page.findViewById(R.id.edt_search_keyword);
        // Tapped while the field is still empty.
        page.findViewById(R.id.linear_right_icon_search).performClick();
        TestServer.waitUntil(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity()); // an empty keyword searches nothing

        edit.setText("伞");
        page.findViewById(R.id.linear_right_icon_search).performClick();
        // History is now 婴儿湿巾, 伞 (latest first); tapping child 1 searches 伞 again. That moves 伞 to
        // the front without adding a third entry, hence two children.
        flow(R.id.flowlayout_search_hot).getChildAt(0).performClick();
        TagFlowLayout history = flow(R.id.flowlayout_search_history);
        history.getChildAt(1).performClick();
        assertEquals(2, history.getChildCount());
        assertEquals("伞", tag(history, 0));
        assertEquals("婴儿湿巾", tag(history, 1));

        // Emptying the field hides the related-word list.
        edit.setText("");
        TestServer.waitUntil(() -> true);
        assertEquals(View.GONE, page.findViewById(R.id.layout_search_word_relative).getVisibility());
        // Clearing history hides its whole section, not only its tags.
        page.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());
    }
}
