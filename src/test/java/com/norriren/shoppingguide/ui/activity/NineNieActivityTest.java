/*
 * Robolectric tests of the nine-nine screen and its every-rush page. They cover the start-up
 * wiring, the banner and tabs, pull-down refresh, the rushing and upcoming lists with their
 * countdowns, the reload when a round ends, and that countdowns stop once the page is destroyed.
 * Each test builds the activity through startWith, either on the shared stub server or on a server
 * of its own whose data replaces the "every" section. Time is driven with the main looper's clock,
 * so countdowns move without real waiting.
 */
package com.norriren.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app855467.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norriren.shoppingguide.TestServer;
import com.norriren.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.norriren.shoppingguide.ui.fragment.every.EveryRushListReadyFragment1120;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NineNieActivityTest {

    /**
     * The server the current test talks to; its base URL is used to build the expected URLs.
     */
    private StubServer server;
    /**
     * Set only when startWith made a dedicated server, so tearDown stops that one and leaves the
     * shared one running.
     */
    private StubServer ownServer;
    /**
     * Kept so a test can pause, stop and destroy the activity; it is reassigned when a second
     * activity is built, while the activity field keeps the first.
     */
    private ActivityController<NineNieActivity> controller;
    private NineNieActivity activity;

    @Before
    public void setUp() {
        // a frame moves the clock on by this delay; at the default 15 ms the lists' 10 ms
        // countdowns, each tick asking for a layout, would run the clock on without end
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
    }

    @After
    public void tearDown() {
        if (ownServer != null) {
            ownServer.stop();
        }
    }

    /** Default data, or data.json with its "every" replaced. */
    private void startWith(String every) throws Exception {
        // With no override, the shared server and its default data are used.
        if (every == null) {
            server = TestServer.start();
        } else {
            String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
            JsonObject data = new JsonParser().parse(text).getAsJsonObject();
            // Gson's JsonParser reads leniently, so the single-quoted JSON passed in by the tests
            // is accepted. The whole "every" value is replaced.
            data.add("every", new JsonParser().parse(every));
            File file = File.createTempFile("every", ".json");
            Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            // The property is set only around StubServer.start and cleared after it, so servers
            // started later load the default data again.
            System.setProperty("stub.data", file.getPath());
            server = ownServer = StubServer.start(0);
            System.clearProperty("stub.data");
            // Points the app at the dedicated server; a later TestServer.start would point it back
            // at the shared one.
            System.setProperty("api.base.url", server.baseUrl());
        }
        // The title, banner URL and category tag that the activity reads from its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineNieActivity.class)
                .putExtra(NineNieActivity.EXTRA_TITLE, "9.9")
                .putExtra(NineNieActivity.EXTRA_BANNER, server.baseUrl() + "img/banner.png")
                .putExtra(NineNieActivity.EXTRA_CATEGORY_TAG, "nine");
        controller = Robolectric.buildActivity(NineNieActivity.class, intent).setup();
        activity = controller.get();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private String text(RecyclerView list, int row, int id) {
        // Looks a row up by adapter position. The row must be bound and laid out, or the holder is
        // null.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private String countdown(RecyclerView list, int row) {
        // Joins the three countdown fields as hours:minutes:seconds, as the row shows them.
        return text(list, row, R.id.item_countdown_view_tv_hour) + ":" + text(list, row, R.id.item_countdown_view_tv_minute)
                + ":" + text(list, row, R.id.item_countdown_view_tv_second);
    }

    private static void runFor(long millis) {
        // Advances the paused main looper's clock by the given time and runs every task that falls
        // due; this is how countdown ticks happen here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startsWithTheEveryRushPageAndHoldsTheFloatButton() throws Exception {
        startWith(null);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_nine_nie);
        // instantiateItem returns the fragment the adapter already holds for page 0.
        EveryRushFragment page = (EveryRushFragment) pager.getAdapter().instantiateItem(pager, 0);

        assertTrue(page.isAdded());
        // The banner extra is passed on to the page as its "banner" argument.
        assertEquals(server.baseUrl() + "img/banner.png", page.getArguments().getString("banner"));
        assertEquals("9.9", ((TextView) activity.findViewById(R.id.tv_nine_nie_title)).getText().toString());
        // The activity's static getters must return this instance's float-button views.
        assertSame(activity.findViewById(R.id.relative_float_btn), NineNieActivity.getRelativeFloatBtn());
        assertSame(activity.findViewById(R.id.linear_float_btn_num), NineNieActivity.getLinearFloatBtnNum());
        assertSame(activity.findViewById(R.id.tv_float_btn_num_current), NineNieActivity.getTvFloatBtnNumCurrent());
        assertSame(activity.findViewById(R.id.tv_float_btn_num_total), NineNieActivity.getTvFloatBtnNumTotal());
        assertSame(activity.findViewById(R.id.linear_float_btn_to_top), NineNieActivity.getLinearFloatBtnToTop());
    }

    @Test
    public void bannerTabsAndPullDownRefresh() throws Exception {
        startWith(null);
        ImageView banner = (ImageView) activity.findViewById(R.id.iv_every_rushing_banner);
        // The banner loads through Glide from the stub server; a drawable appearing shows that it
        // arrived.
        TestServer.waitUntil(() -> banner.getDrawable() != null);

        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_every_rushing);
        TextView rushing = (TextView) activity.findViewById(R.id.tv_rushing_title);
        int selected = activity.getResources().getColor(R.color.color_tab_every_top_selected);
        assertEquals(activity.getResources().getStringArray(R.array.nine_nine_tab_name)[0], pager.getAdapter().getPageTitle(0));
        // Clicking a tab header moves the pager and gives that header's text the selected colour,
        // while the other header loses it.
        activity.findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, ((TextView) activity.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
        assertTrue(selected != rushing.getCurrentTextColor());
        activity.findViewById(R.id.linear_rushing_base).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, rushing.getCurrentTextColor());

        // pull-down works only while the list rests at its top (the cut line is 234 dp down)
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        RecyclerView list = list(R.id.swipe_target);
        // With the default data the rushing list has four rows.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertFalse(swipe.isRefreshEnabled());
        list.smoothScrollBy(0, 400);
        // A second of clock lets the smooth scroll finish before the check.
        runFor(1000);
        assertFalse(swipe.isRefreshEnabled());
        list.smoothScrollToPosition(0);
        runFor(1000);
        // Back at position 0, the pull-down is enabled again.
        assertTrue(swipe.isRefreshEnabled());

        RecyclerView.Adapter<?> before = list.getAdapter();
        swipe.setRefreshing(true);
        // Starting a refresh swaps in a new adapter at once. The wait then checks that the refresh
        // ends with the four rows loaded again.
        assertNotSame(before, list.getAdapter());
        TestServer.waitUntil(() -> !swipe.isRefreshing() && list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void rushingListShowsTheRoundsCountsDownAndOpensTheGoods() throws Exception {
        startWith(null);
        RecyclerView list = list(R.id.swipe_target);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Lets the countdowns run their first ticks so the rows show values.
        runFor(100);

        // 1001, 1007, 1004 have started and not ended, by start; 1002 has ended
        assertEquals("纯棉短袖T恤", text(list, 0, R.id.item_tv_every_rush_goods_name));
        assertEquals("9.9", text(list, 0, R.id.item_tv_every_rush_goods_price));
        assertEquals("500", text(list, 0, R.id.item_tv_every_rush_goods_sold_volume));
        // The tag shows the time one hour before the stub server's clock, formatted as HH:mm in
        // the default time zone; now() gives seconds, hence the multiplication by 1000.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date((server.now() - 3600) * 1000)), text(list, 0, R.id.item_tv_round_tag));
        // After 100 ms, the first row shows one second under an hour and the second row one second
        // under two hours.
        assertEquals("00:59:59", countdown(list, 0));
        assertEquals("01:59:59", countdown(list, 1));
        runFor(1000);
        // One more second of clock takes one second off the display.
        assertEquals("00:59:58", countdown(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The goods open through an intent, which the test reads back from the shadow activity
        // once it has been started.
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.baseUrl() + "page/every-goods-1001", opened.getDataString());
        // The intent carries the page code 30000 in its "code" extra, the way WebPageUtil adds it.
        assertEquals(30000, opened.getIntExtra("code", 0));
    }

    @Test
    public void upcomingListCountsDownToTheRushingLookReloadsAndOpensTheGoods() throws Exception {
        // Dedicated data with a single round, goods 1008 with start 2 and qiang_sort 3600, and a
        // base goods URL.
        startWith("{'rounds':[{'goods_id':'1008','start':2,'qiang_sort':'3600'}],'url':'https://goods.example/'}");
        RecyclerView list = list(R.id.recycler_every_rush_ready);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_every_rushing);
        // nothing is rushing: the page turns to the upcoming list
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 2 && pager.getCurrentItem() == 1);
        runFor(100);

        assertEquals("护手霜", text(list, 0, R.id.item_tv_every_rush_goods_name));
        assertEquals("即将开始", text(list, 0, R.id.item_tv_every_rush_goods_status));
        View counter = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_linear_countdown_base);
        assertTrue(counter.isShown());
        // With 100 ms run, the upcoming row's countdown shows one second left.
        assertEquals("00:00:01", countdown(list, 0));
        // Two more seconds take the round past its start: the status text changes and the
        // countdown block is hidden.
        runFor(2000);
        assertEquals("现在抢", text(list, 0, R.id.item_tv_every_rush_goods_status));
        assertFalse(counter.isShown());

        // refreshAll is static and reloads the upcoming list; the wait checks that the row is back
        // in its upcoming state.
        EveryRushListReadyFragment1120.refreshAll();
        TestServer.waitUntil(() -> text(list, 0, R.id.item_tv_every_rush_goods_status).equals("即将开始"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The opened page is the data's url with the goods id appended.
        assertEquals("https://goods.example/1008", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theEndOfARushingRoundReloadsTheList() throws Exception {
        // Dedicated data with one rushing round, goods 1004 with start -10 and qiang_sort 12, so
        // the list shows two rows.
        startWith("{'rounds':[{'goods_id':'1004','start':-10,'qiang_sort':'12'}],'url':''}");
        RecyclerView list = list(R.id.swipe_target);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter<?> first = list.getAdapter();

        // Within 2100 ms of clock the round ends, and the list is reloaded with a new adapter,
        // which the test then waits on to fill again.
        runFor(2100);
        assertNotSame(first, list.getAdapter());
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void leavingThePageStopsBothListsCountdowns() throws Exception {
        // One rushing round and one upcoming round, so both lists have countdowns running.
        startWith("{'rounds':[{'goods_id':'1004','start':-10,'qiang_sort':'12'},"
                + "{'goods_id':'1008','start':2,'qiang_sort':'3600'}],'url':''}");
        RecyclerView upcoming = list(R.id.recycler_every_rush_ready);
        TestServer.waitUntil(() -> list(R.id.swipe_target).getAdapter().getItemCount() == 2
                && upcoming.getAdapter().getItemCount() == 2);
        runFor(100);
        assertEquals("00:00:01", countdown(upcoming, 0));
        TextView second = (TextView) upcoming.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_countdown_view_tv_second);

        // the rushing round ends and the upcoming one starts after the page is gone
        controller.pause().stop().destroy();
        runFor(2100);
        // The seconds field still reads 01 after 2.1 s, showing that the upcoming countdown
        // stopped ticking when the page was destroyed.
        assertEquals("01", second.getText().toString());

        // nor does a rushing list whose answer comes after the page is gone
        controller = Robolectric.buildActivity(NineNieActivity.class, activity.getIntent()).setup();
        ((SwipeToLoadLayout) controller.get().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        controller.pause().stop().destroy();
        // half a second for the answer to arrive, then the round's end
        for (int i = 0; i < 50; i++) {
            // runFor(0) delivers anything already posted without moving the clock, and the sleep
            // gives the network thread real time.
            runFor(0);
            Thread.sleep(10);
        }
        // Then the round's end passes. The test checks only that handling the late answer and the
        // round's end after destruction does not throw.
        runFor(2100);
    }
}
