/*
 * Robolectric test of the search screen started with a keyword. It checks the stat call on resume,
 * the site-scope search opened at start, the all-scope search opened when the pager turns, and the
 * back button.
 */
package com.norriren.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.TestServer;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    public static Uri nextOpened(SearchActivity activity) {
        // A one-slot array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call waits for a new one.
        TestServer.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        return next[0].getData();
    }

    @Test
    public void intentKeywordIsSearchedAndCarriedToTheOtherPage() throws Exception {
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("intent_tag", "today").putExtra("keyword", "绿茶");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The stat agent's recorded calls include a resume named after the activity and the
        // intent_tag extra.
        assertTrue(StatAgent.calls.contains("onResume:SearchActivity-today"));

        Uri site = nextOpened(activity);
        assertEquals("site", site.getQueryParameter("scope"));
        assertEquals("绿茶", site.getQueryParameter("kw"));

        ViewPager pager = activity.findViewById(R.id.viewpager_search);
        // Turning to the second page searches again with the same keyword in the all scope and
        // fills that page's edit box.
        pager.setCurrentItem(1);
        Uri all = nextOpened(activity);
        assertEquals("all", all.getQueryParameter("scope"));
        assertEquals("绿茶", all.getQueryParameter("kw"));
        EditText allEdit = pager.getChildAt(1).findViewById(R.id.edt_search_keyword);
        assertEquals("绿茶", allEdit.getText().toString());

        // The page's back control finishes the whole activity.
        pager.getChildAt(1).findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
