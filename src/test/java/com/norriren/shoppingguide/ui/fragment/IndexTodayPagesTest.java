/*
 * Drives the home screen's today pages against a local test server: the news page at position 0
 * and a category page at position 1. setUp starts the server and the activity. It then blocks
 * until the static IndexTodayNewsFragment.viewPager reports five pages, so every test can reach
 * pages through that static field. showPage selects a page, stores its root view in the page
 * field, and waits for that page's list to hold an exact goods count. Failures are staged by
 * pointing the api.base.url system property at an address where loads fail, then starting the
 * server again before a retry.
 */
package com.norriren.shoppingguide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.TestServer;
import com.norriren.shoppingguide.adapter.TodayPagerAdapter;
import com.norriren.shoppingguide.ui.activity.IndexActivity;
import com.norriren.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayPagesTest {

    private IndexActivity activity;
    /**
     * Root view of the page last chosen by showPage. The tests read the swipe, order, loading and
     * error views from it, so showPage must run before those lookups.
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Waits until the pager holds all five pages, so the getItem calls below never index a
        // page that has not been added yet.
        TestServer.waitUntil(() -> IndexTodayNewsFragment.viewPager.getAdapter().getCount() == 5);
    }

    private RecyclerView showPage(int i, int goods) {
        IndexTodayNewsFragment.viewPager.setCurrentItem(i);
        page = ((TodayPagerAdapter) IndexTodayNewsFragment.viewPager.getAdapter()).getItem(i).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        // The list's adapter is attached asynchronously. The null check comes first so the count
        // is never read from a list that has no adapter yet.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == goods);
        return list;
    }

    private static String name(RecyclerView list, int i) {
        // Reads the name from the i-th attached child view, so i counts rows currently laid out
        // rather than adapter positions.
        return ((TextView) list.getChildAt(i).findViewById(R.id.item_tv_goods_name)).getText().toString();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void newsGridRefreshesPagesOnAndFloatButtonScrollsBack() {
        RecyclerView list = showPage(0, 10);
        assertEquals("婴儿湿巾", name(list, 0));

        // Scrolls far past the first ten goods. The wait below expects a further load to grow the
        // list from 10 to 12 items.
        list.scrollBy(0, 5000);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(View.VISIBLE, view(R.id.relative_float_btn).getVisibility());
        // The float button shows the total (12) next to the position reached (10), so the two
        // counters are tracked separately.
        assertEquals("12", ((TextView) view(R.id.tv_float_btn_num_total)).getText().toString());
        assertEquals("10", ((TextView) view(R.id.tv_float_btn_num_current)).getText().toString());
        view(R.id.linear_float_btn_to_top).performClick();
        // A scroll to the top is detected when the list can no longer scroll up. Only after that
        // is the float button expected to be gone.
        TestServer.waitUntil(() -> !list.canScrollVertically(-1));
        assertEquals(View.GONE, view(R.id.relative_float_btn).getVisibility());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        TestServer.waitUntil(() -> !swipe.isRefreshing());
        // A pull refresh replaces the 12 loaded goods with the first 10 instead of appending to
        // them.
        assertEquals(10, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        // Clicking the first row starts an activity whose data URI ends in that goods' page path.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/page/goods1012"));
    }

    /**
     * Checks that a late load on another page does not take over the float button from the list on
     * screen.
     */
    @Test
    public void aPageOffScreenLeavesTheFloatButtonToTheShownList() {
        RecyclerView list = showPage(0, 10);
        list.scrollBy(0, 5000);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 5000);
        // The second scroll goes to the very bottom, so the current counter reaches the total of
        // 12.
        TestServer.waitUntil(() -> !list.canScrollVertically(1));
        TextView current = (TextView) view(R.id.tv_float_btn_num_current);
        assertEquals("12", current.getText().toString());

        // the category page's goods arrive after the news page is shown again
        IndexTodayNewsFragment.viewPager.setCurrentItem(1);
        IndexTodayNewsFragment.viewPager.setCurrentItem(0);
        RecyclerView other = (RecyclerView) ((TodayPagerAdapter) IndexTodayNewsFragment.viewPager.getAdapter())
                .getItem(1).getView().findViewById(R.id.swipe_target);
        // Waiting here lets the off-screen page finish its three-goods load before the float
        // button and its counter are checked.
        TestServer.waitUntil(() -> other.getAdapter() != null && other.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, view(R.id.relative_float_btn).getVisibility());
        assertEquals("12", current.getText().toString());
        view(R.id.linear_float_btn_to_top).performClick();
        // The float button still scrolls the news list, which shows it stayed bound to the page on
        // screen.
        TestServer.waitUntil(() -> !list.canScrollVertically(-1));
    }

    @Test
    public void categoryPageOrdersRefreshesAndRetries() throws Exception {
        RecyclerView list = showPage(1, 3);
        assertEquals("纯棉短袖T恤", name(list, 0));
        ViewGroup order = (ViewGroup) page.findViewById(R.id.order_view_today_category);
        View loading = page.findViewById(R.id.linear_loading);

        // The fourth child of the order view picks another sort. The loading view shows at once
        // and hides when the reordered goods arrive, led by a different name.
        order.getChildAt(3).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        TestServer.waitUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals("笔记本套装", name(list, 0));

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        TestServer.waitUntil(() -> !swipe.isRefreshing());

        // Port 1 on the local host is used so that the next load fails and the page's error layout
        // appears.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        order.getChildAt(0).performClick();
        View error = page.findViewById(R.id.linear_error_reload);
        TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // The retry relies on TestServer.start() making the API reachable again. After the click,
        // both error and loading views must be hidden and the original first goods must be back.
        TestServer.start();
        page.findViewById(R.id.btn_error_reload).performClick();
        TestServer.waitUntil(() -> error.getVisibility() == View.GONE && loading.getVisibility() == View.GONE);
        assertEquals("纯棉短袖T恤", name(list, 0));
    }
}
