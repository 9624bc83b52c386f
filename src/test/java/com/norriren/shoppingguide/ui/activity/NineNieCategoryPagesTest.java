/*
 * Robolectric tests of the nine-nine screen's two category pages, a goods list and a two-column
 * grid, both fed by the shared stub server with the category tag from the intent. open turns the
 * pager and stores the page's view and list in fields, which name and refreshFailsThenReload then
 * use, so open must run first. The tests cover sorting, the floating count and back-to-top button,
 * a failed pull-down and its reload, and ActivityCollector.finishAll.
 */
package com.norriren.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.TestServer;
import com.norriren.shoppingguide.ui.activity.base.ActivityCollector;
import com.norriren.shoppingguide.ui.fragment.CategoryFragment;
import com.norriren.shoppingguide.ui.fragment.CommonCategoryListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NineNieCategoryPagesTest {

    /**
     * The activity, page view and list from the latest start and open calls.
     */
    private NineNieActivity activity;
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private NineNieActivity start(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class)
                .putExtra(NineNieActivity.EXTRA_TITLE, "9.9").putExtra(NineNieActivity.EXTRA_CATEGORY_TAG, tag);
        return activity = Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
    }

    /** Turns to page i and waits for its goods. */
    private Object open(int i, int goods) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_nine_nie);
        // The page changes without animation, so it is current at once.
        pager.setCurrentItem(i, false);
        Object fragment = pager.getAdapter().instantiateItem(pager, i);
        page = ((android.support.v4.app.Fragment) fragment).getView();
        list = (RecyclerView) page.findViewById(R.id.swipe_target);
        // The adapter may still be unset while the page's first request is pending, hence the null
        // check.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == goods);
        return fragment;
    }

    private String name(int i) {
        // getChildAt counts laid-out children, so i is a visible position; it matches the adapter
        // position only while the list is at its top.
        return ((TextView) list.getChildAt(i).findViewById(R.id.item_tv_goods_name)).getText().toString();
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    /** A pull-down with the server gone shows the error layout; its button loads again. */
    private void refreshFailsThenReload() throws Exception {
        View error = page.findViewById(R.id.linear_error_reload);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        // Points requests at port 1 of the loopback address so that the refresh request fails.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        swipe.setRefreshing(true);
        TestServer.waitUntil(() -> !swipe.isRefreshing() && error.getVisibility() == View.VISIBLE);
        // Restores api.base.url to the shared server before the reload.
        TestServer.start();
        // The list is scrolled down first, so the wait below shows that the reload returned it to
        // its start.
        list.scrollBy(0, 5000);
        page.findViewById(R.id.btn_error_reload).performClick();
        // The error layout hides as soon as the button is clicked, before the answer arrives.
        assertEquals(View.GONE, error.getVisibility());
        // a loaded first page scrolls the list back to its start
        TestServer.waitUntil(() -> !list.canScrollVertically(-1));
    }

    @Test
    public void bothCategoryPagesShowTheIntentsTag() {
        start("19.9特惠");
        // The tag gives five goods. Page 1 is the list fragment and page 2 the grid, and each
        // reports the intent's tag.
        assertEquals("19.9特惠", ((CommonCategoryListFragment) open(1, 5)).getCategoryTag());
        assertEquals("羊毛围巾", name(0));
        assertEquals("19.9特惠", ((CategoryFragment) open(2, 5)).getCategoryTag());
        assertEquals("羊毛围巾", name(0));
    }

    @Test
    public void goodsListOrdersCountsAndReloadsAfterAnError() throws Exception {
        start("9.9包邮");
        open(1, 7);
        assertEquals("纯棉短袖T恤", name(0));
        View loading = page.findViewById(R.id.linear_loading);
        ((ViewGroup) page.findViewById(R.id.order_view_nine_nine_list)).getChildAt(3).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        TestServer.waitUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals("数据线", name(0));

        list.scrollBy(0, 5000);
        // Once the list has moved, the float button is shown with seven of seven goods counted.
        TestServer.waitUntil(() -> list.canScrollVertically(-1));
        assertEquals(View.VISIBLE, NineNieActivity.getRelativeFloatBtn().getVisibility());
        assertEquals("7", text(NineNieActivity.getTvFloatBtnNumCurrent()));
        assertEquals("7", text(NineNieActivity.getTvFloatBtnNumTotal()));

        refreshFailsThenReload();
        assertEquals(View.GONE, loading.getVisibility());
        // After the reload, the list keeps the sort order chosen earlier.
        assertEquals("数据线", name(0));
    }

    @Test
    public void categoryGridCountsScrollsBackAndReloadsAfterAnError() throws Exception {
        start("9.9包邮");
        open(2, 7);
        assertEquals("纯棉短袖T恤", name(0));
        // two columns: the first two goods side by side
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(0).getLeft() < list.getChildAt(1).getLeft());

        list.scrollBy(0, 5000);
        TestServer.waitUntil(() -> list.canScrollVertically(-1));
        View button = NineNieActivity.getRelativeFloatBtn();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("7", text(NineNieActivity.getTvFloatBtnNumCurrent()));
        assertEquals("7", text(NineNieActivity.getTvFloatBtnNumTotal()));
        // The to-top button scrolls the grid back to its start, and that hides the float button.
        NineNieActivity.getLinearFloatBtnToTop().performClick();
        TestServer.waitUntil(() -> !list.canScrollVertically(-1));
        assertEquals(View.GONE, button.getVisibility());

        refreshFailsThenReload();
        assertEquals("纯棉短袖T恤", name(0));
    }

    @Test
    public void finishAllFinishesTheNineNieActivityAndKeepsTheIndex() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        start("9.9包邮");

        // finishAll finishes the nine-nine activity but leaves the index activity running.
        ActivityCollector.finishAll();
        assertTrue(activity.isFinishing());
        assertFalse(index.isFinishing());
    }
}
