/*
 * Tests the today tab that IndexActivity shows first: header title, category tabs and pages, the
 * draggable float ad, the category pop grid, the search bar, and opening from a push intent. start
 * builds the activity with an optional intent and takes the current tab as the fragment.
 * startLoaded also waits for five category tabs. page reaches a child page's views through the
 * TodayPagerAdapter. setUp only starts the server, so a test can break the API before the activity
 * is built.
 */
package com.norriren.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.TestServer;
import com.norriren.shoppingguide.adapter.TodayPagerAdapter;
import com.norriren.shoppingguide.ui.activity.IndexActivity;
import com.norriren.shoppingguide.ui.activity.SearchActivity;
import com.norriren.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    private IndexActivity activity;
    private IndexTodayNewsFragment today;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * A null intent gives a plain launch. pushPagesToItsCategory passes push extras instead.
     */
    private void start(Intent intent) {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        today = (IndexTodayNewsFragment) activity.getCurrentTab();
    }

    private void startLoaded() {
        start(null);
        TestServer.waitUntil(() -> today.getTabLayout().getTabCount() == 5);
    }

    private View page(int i, int id) {
        return ((TodayPagerAdapter) today.getViewPager().getAdapter()).getItem(i).getView().findViewById(id);
    }

    @Test
    public void showsTitleCategoryPagesAndFloatAd() {
        startLoaded();
        // The float ad and the title text are waited for on their own, apart from the five tabs
        // startLoaded already waited for.
        TestServer.waitUntil(() -> today.getFloatView().isShown() && today.getTitleDesc().length() > 0);

        assertEquals("羊毛围巾", today.getTitleDesc().getText().toString());
        assertEquals("户外", today.getTabLayout().getTitleView(3).getText().toString());
        TodayPagerAdapter pages = (TodayPagerAdapter) today.getViewPager().getAdapter();
        assertTrue(pages.getItem(0) instanceof IndexTodayNewsArrivalFragment);
        // Category pages receive their id as a cid string argument. Page 3 carries "3", while page
        // 0 is the news-arrival fragment.
        assertEquals("3", pages.getItem(3).getArguments().getString("cid"));
        today.getFloatAdImage().performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/page/float_ad"));
        float x = today.getFloatView().getX();
        // A down at x 200 followed by a move to x 100 drags the float view 100 pixels left. The
        // check allows 1 pixel of difference.
        today.getFloatView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
        today.getFloatView().dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals(x - 100, today.getFloatView().getX(), 1);
    }

    @Test
    public void failedLoadShowsErrorAndTheNewsReloadButtonReloadsTheTab() throws Exception {
        // The API is broken before the activity starts, so both the tab's error layout and the
        // news page's error layout appear.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        start(null);
        TestServer.waitUntil(() -> today.linearErrorReload.getVisibility() == View.VISIBLE
                && page(0, R.id.linear_error_reload).getVisibility() == View.VISIBLE);

        TestServer.start();
        // The news page's reload button reloads the whole tab. The wait asks for five tabs, a
        // hidden tab error and ten goods on the news list.
        page(0, R.id.btn_error_reload).performClick();
        TestServer.waitUntil(() -> today.getTabLayout().getTabCount() == 5
                && today.linearErrorReload.getVisibility() == View.GONE
                && ((RecyclerView) page(0, R.id.swipe_target)).getAdapter().getItemCount() == 10);
    }

    @Test
    public void categoryPopPagesAndClosesByShadeAndBack() {
        startLoaded();
        View pop = activity.findViewById(R.id.layout_today_pop);
        View deploy = activity.findViewById(R.id.linear_today_deploy);

        deploy.performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        // The pop grid lists all five categories. Clicking position 2 closes the pop and pages to
        // index 2.
        assertEquals(5, today.getPopGrid().getAdapter().getCount());
        today.getPopGrid().performItemClick(null, 2, 2);
        TestServer.waitUntil(() -> pop.getVisibility() == View.GONE);
        assertEquals(2, today.getViewPager().getCurrentItem());

        deploy.performClick();
        // The shade view closes the pop as well.
        activity.findViewById(R.id.view_pop_close).performClick();
        TestServer.waitUntil(() -> pop.getVisibility() == View.GONE);

        deploy.performClick();
        // onKeyDown returns true because the open pop consumes back. The pop closes and the
        // activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        TestServer.waitUntil(() -> pop.getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchBarOpensSearchAndReportsTheEvent() {
        startLoaded();
        activity.findViewById(R.id.linear_title_search_rec).performClick();

        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The search click is reported under a fixed event key and label.
        assertTrue(StatAgent.calls.contains("onEvent:linear_click_index_to_search:index_to_search"));
    }

    @Test
    public void pushPagesToItsCategory() {
        // Opening with isPushToToday and cid "3" must land on category page 3.
        start(new Intent().putExtra("isPushToToday", true).putExtra("cid", "3"));

        TestServer.waitUntil(() -> today.getViewPager().getCurrentItem() == 3);
        // The static IndexActivity.isPushToToday flag is false once the push has been handled.
        assertFalse(IndexActivity.isPushToToday);
    }
}
