/*
 * Tests the tab at index 2, which setUp switches to. Its pager holds one goods page per tag name.
 * page reads a child fragment's view through the BaseChildFragmentAdapter, and list waits for that
 * page's goods list to reach an exact count. view looks up views in the tab's own layout, where
 * the float button lives. The second test walks one page through reordering, scrolling out and
 * back with the float button, a refresh, and a failed load followed by a retry.
 */
package com.norriren.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.TestServer;
import com.norriren.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.norriren.shoppingguide.ui.activity.IndexActivity;
import com.norriren.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNineFragmentTest {

    private IndexNineNineFragment nine;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.switchTab(2);
        nine = (IndexNineNineFragment) activity.getCurrentTab();
    }

    private View page(int i) {
        // nine.viewpager is read as a field. The adapter's getItem yields the child fragment whose
        // view holds the list.
        return ((BaseChildFragmentAdapter) nine.viewpager.getAdapter()).getItem(i).getView();
    }

    private RecyclerView list(int i, int goods) {
        RecyclerView list = (RecyclerView) page(i).findViewById(R.id.swipe_target);
        // Checks for a null adapter first, because the adapter is attached only after the page's
        // goods load.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == goods);
        return list;
    }

    private static String name(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.item_tv_goods_name)).getText().toString();
    }

    private View view(int id) {
        return nine.getView().findViewById(id);
    }

    @Test
    public void tabStripShowsOneGoodsPagePerTagName() {
        CustomTabLayout tabs = (CustomTabLayout) view(R.id.custom_smart_text_tab);
        // Two tags give two tabs. A title can be read either from the adapter or from the strip's
        // title view.
        assertEquals(2, tabs.getTabCount());
        assertEquals("9.9包邮", nine.viewpager.getAdapter().getPageTitle(0));
        assertEquals("19.9特惠", tabs.getTitleView(1).getText().toString());

        // Clicking the second title pages to index 1, whose list holds five goods.
        tabs.getTitleView(1).performClick();
        assertEquals(1, nine.viewpager.getCurrentItem());
        assertEquals("羊毛围巾", name(list(1, 5), 0));
    }

    @Test
    public void goodsGridOrdersScrollsBackRefreshesAndRetries() throws Exception {
        RecyclerView list = list(0, 7);
        assertEquals("纯棉短袖T恤", name(list, 0));
        ViewGroup order = (ViewGroup) page(0).findViewById(R.id.order_view_nine_nine_list);
        View loading = page(0).findViewById(R.id.linear_loading);

        // The fourth order option reloads the list with the loading view shown. Afterwards a
        // different goods is first.
        order.getChildAt(3).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        TestServer.waitUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals("数据线", name(list, 0));

        list.scrollBy(0, 5000);
        // Waits until the list can scroll up, which proves it has moved. With all seven goods
        // loaded, both counters read 7.
        TestServer.waitUntil(() -> list.canScrollVertically(-1));
        assertEquals(View.VISIBLE, view(R.id.relative_float_btn).getVisibility());
        assertEquals("7", ((TextView) view(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("7", ((TextView) view(R.id.tv_float_btn_num_total)).getText().toString());
        view(R.id.linear_float_btn_to_top).performClick();
        TestServer.waitUntil(() -> !list.canScrollVertically(-1));
        assertEquals(View.GONE, view(R.id.relative_float_btn).getVisibility());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page(0).findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        TestServer.waitUntil(() -> !swipe.isRefreshing());
        // A refresh keeps the chosen order: the first goods is still the one sorted first by
        // option 3.
        assertEquals("数据线", name(list, 0));

        // Breaks the API so that choosing the first order lands in the error layout.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        order.getChildAt(0).performClick();
        View error = page(0).findViewById(R.id.linear_error_reload);
        TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // The retry relies on TestServer.start() making the API reachable again. The retry must
        // then bring back the original first goods under the first order.
        TestServer.start();
        page(0).findViewById(R.id.btn_error_reload).performClick();
        TestServer.waitUntil(() -> error.getVisibility() == View.GONE && loading.getVisibility() == View.GONE);
        assertEquals("纯棉短袖T恤", name(list, 0));
    }
}
