/*
 * Exercises the rush-buy tab, opened as tab index 1 of IndexActivity, against the local test
 * server. open switches to the tab and can wait until the static pager's DdqFragmentAdapter holds
 * six round pages. show pages to a round and returns that page's view, and listOf waits until the
 * page's goods list reaches an exact count. The ActivityController is kept so one test can drive
 * the activity through pause, stop and destroy. Failures are staged by pointing api.base.url at an
 * address where loads fail, and recovered by starting the server again.
 */
package com.norriren.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.TestServer;
import com.norriren.shoppingguide.adapter.DdqFragmentAdapter;
import com.norriren.shoppingguide.adapter.GoodsGridAdapter;
import com.norriren.shoppingguide.model.RushBuyRoundBean;
import com.norriren.shoppingguide.ui.activity.IndexActivity;
import com.norriren.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.norriren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalTime;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqFragmentTest {

    /**
     * Kept alongside the activity so the lifecycle can be finished in
     * leavingTheAppLetsGoOfTheRoundViews.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private IndexDdqFragment ddq;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    /**
     * waitForRounds is false when a test must see the state before the rounds arrive, such as the
     * loading view or the error layout.
     */
    private void open(boolean waitForRounds) {
        activity.switchTab(1);
        ddq = (IndexDdqFragment) activity.getCurrentTab();
        if (waitForRounds) {
            TestServer.waitUntil(() -> pages().getCount() == 6);
        }
    }

    private static DdqFragmentAdapter pages() {
        // Reads the pager through IndexDdqFragment's static accessor, so it only works while the
        // tab's views exist. The last test shows that accessor becoming null on destroy.
        return (DdqFragmentAdapter) IndexDdqFragment.getViewPager().getAdapter();
    }

    /** Pages to round i and returns its page's view. */
    private static View show(int i) {
        IndexDdqFragment.getViewPager().setCurrentItem(i);
        // Returns the view of the fragment the adapter gives for round i. Callers look up the
        // page's swipe, empty, error and loading views in it.
        return pages().getItem(i).getView();
    }

    private static RecyclerView listOf(View page, int goods) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        // Checks for a null adapter first, because the adapter is attached only after the round's
        // goods load.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == goods);
        return list;
    }

    private static String name(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.item_tv_goods_name)).getText().toString();
    }

    @Test
    public void roundsFillTheStripOpenAtTheRunningRoundAndPagingReportsTheRound() {
        open(false);
        // The loading view is visible before the rounds arrive and hidden once the six pages
        // exist.
        assertEquals(View.VISIBLE, ddq.getLoadingView().getVisibility());
        TestServer.waitUntil(() -> pages().getCount() == 6);
        assertEquals(View.GONE, ddq.getLoadingView().getVisibility());

        CustomTabLayout strip = (CustomTabLayout) ddq.getTabContainer().findViewById(R.id.custom_smart_text_tab_rush_hour);
        assertEquals("12:00", strip.getTitleView(3).getText().toString());
        int hour = LocalTime.now().getHour();
        // Finds the running round from the local hour and the round start hours 0, 8, 10, 12, 15
        // and 20: it counts the starts at or before now and subtracts one. At 13:00 the starts 0,
        // 8, 10 and 12 qualify, giving 4 − 1 = 3, the 12:00 round. At 0:00 the result is 0.
        int running = (int) IntStream.of(0, 8, 10, 12, 15, 20).filter(h -> h <= hour).count() - 1;
        assertEquals(running, IndexDdqFragment.getViewPager().getCurrentItem());
        assertTrue(strip.getTitleView(running).isSelected());

        // Clears the recorded analytics calls so the check below sees only the event from this
        // click.
        StatAgent.calls.clear();
        // Picks the next round, wrapping from 5 back to 0, so the click always changes the page.
        int other = (running + 1) % 6;
        strip.getTitleView(other).performClick();
        assertEquals(other, IndexDdqFragment.getViewPager().getCurrentItem());
        // The reported event joins the ddq_round key with the clicked title's text.
        assertTrue(StatAgent.calls.contains("onEvent:ddq_round:" + strip.getTitleView(other).getText()));
    }

    @Test
    public void adapterMakesOneListPagePerRoundTitledByItsLabel() {
        open(true);
        // Page 4 is titled 15:00. Its fragment receives the round bean under the rushBuyRound
        // argument key, and that bean's round is 15.
        assertEquals("15:00", pages().getPageTitle(4));
        assertTrue(pages().getItem(4) instanceof IndexDdqListFragment);
        assertEquals("15", ((RushBuyRoundBean) pages().getItem(4).getArguments().getSerializable("rushBuyRound")).getRound());
    }

    @Test
    public void roundPageListsItsGoodsRefreshesAndShowsEmptyForARoundWithout() {
        open(true);
        View page = show(1);
        // Round 1 lists four goods. getDataItem reads the adapter's data directly, so position 3
        // can be checked even if that row is not laid out.
        RecyclerView list = listOf(page, 4);
        assertEquals("纯棉短袖T恤", name(list, 0));
        assertEquals("婴儿湿巾", ((GoodsGridAdapter) list.getAdapter()).getDataItem(3).getName());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        TestServer.waitUntil(() -> !swipe.isRefreshing());
        // After refreshing a round that has goods, the empty view stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.relative_empty_base).getVisibility());

        // Round 3's page must show its empty view once its load finishes.
        View empty = show(3).findViewById(R.id.relative_empty_base);
        TestServer.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedLoadsShowErrorsWhoseButtonsLoadAgain() throws Exception {
        // Set before open, so the first rounds request fails and the tab-level error layout
        // appears.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        open(false);
        TestServer.waitUntil(() -> ddq.getErrorLayout().getVisibility() == View.VISIBLE);
        TestServer.start();
        // The tab's error button loads the rounds again. The wait requires both six pages and a
        // hidden error layout.
        ddq.getErrorButton().performClick();
        TestServer.waitUntil(() -> pages().getCount() == 6 && ddq.getErrorLayout().getVisibility() == View.GONE);

        View page = show(2);
        // Waits for round 2's two goods before breaking the API again, so the refresh below is the
        // request that fails.
        listOf(page, 2);
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        View error = page.findViewById(R.id.linear_error_reload);
        TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        TestServer.start();
        page.findViewById(R.id.btn_error_reload).performClick();
        View loading = page.findViewById(R.id.linear_loading);
        // The page's reload button shows the loading view immediately. The error view must be
        // hidden once loading ends.
        assertEquals(View.VISIBLE, loading.getVisibility());
        TestServer.waitUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, error.getVisibility());
        // listOf waits for two goods again before the second row's name is read.
        assertEquals("护眼台灯", name(listOf(page, 2), 1));
    }

    @Test
    public void backOnThisTabLeavesTheApp() {
        open(false);
        // Back is sent as a full down-and-up pair. On this tab it finishes the activity rather
        // than being consumed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheAppLetsGoOfTheRoundViews() {
        open(true);
        controller.pause().stop().destroy();
        // After destroy the static pager reference is cleared, so the round views do not outlive
        // the activity.
        assertNull(IndexDdqFragment.getViewPager());
    }
}
