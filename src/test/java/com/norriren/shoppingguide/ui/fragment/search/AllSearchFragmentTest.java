/*
 * Runs the search screen under Robolectric against the test server to check the clipboard offer on
 * the whole-web search page. Copied text is shown in a dialog once, and its positive button opens
 * a search with scope "all". A different clip brings a second dialog, whose negative button starts
 * nothing. The page's own search icon then searches the typed word. The page's view is found
 * through DtkSearchFragmentTest.page, so the two tests share that lookup.
 */
package com.norriren.shoppingguide.ui.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.TestServer;
import com.norriren.shoppingguide.ui.activity.SearchActivity;
import com.norriren.shoppingguide.ui.activity.SearchActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AllSearchFragmentTest {

    /**
     * Puts the text on the application's clipboard as an unlabelled plain clip. Each copy in the
     * test is followed by setup or by pause and resume before a dialog is read.
     */
    private static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    @Test
    public void clipboardTextIsOfferedOnceAndTheIconSearchesTheWholeWeb() throws Exception {
        TestServer.start();
        // Copied before setup, which runs create, start and resume, so the clip is already present
        // the first time the activity resumes.
        copy("雨伞");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        // The fragment's view may not exist right after setup, so the test polls until page finds
        // it instead of reading it at once.
        TestServer.waitUntil(() -> DtkSearchFragmentTest.page(activity, AllSearchFragment.class) != null);
        View page = DtkSearchFragmentTest.page(activity, AllSearchFragment.class);
        ((ViewPager) activity.findViewById(R.id.viewpager_search)).setCurrentItem(1);

        // The latest dialog is the clipboard offer: its message is the copied text, and the
        // decline button is visible.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("雨伞", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_dialog_negative).getVisibility());
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        // Accepting the offer opens a search whose URI carries scope=all and the clip as kw.
        Uri opened = SearchActivityTest.nextOpened(activity);
        assertEquals("all", opened.getQueryParameter("scope"));
        assertEquals("雨伞", opened.getQueryParameter("kw"));

        controller.pause().resume(); // the same text is not offered twice
        // assertSame shows that the second resume created no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        copy("一二三四五六七八九十");
        controller.pause().resume();
        // The new text brings a fresh dialog on the next resume.
        Dialog second = ShadowDialog.getLatestDialog();
        // Declining closes the dialog and opens nothing; the null next-started activity below
        // checks that.
        second.findViewById(R.id.btn_dialog_negative).performClick();
        assertFalse(second.isShowing());
        TestServer.waitUntil(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText("绿茶");
        // The search-all icon searches the word typed into the field, not the clip.
        page.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertEquals("绿茶", SearchActivityTest.nextOpened(activity).getQueryParameter("kw"));
    }
}
