/*
 * Robolectric tests of the home screen: the bottom bar and its tab switching, and the back key
 * closing the pop-up before leaving the activity, all against the shared stub server.
 * ActivityCollector's list is static, so it is emptied before each test to hold only that test's
 * activities.
 */
package com.norriren.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.TestServer;
import com.norriren.shoppingguide.ui.activity.base.ActivityCollector;
import com.norriren.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.norriren.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ActivityCollector.activities.clear();
    }

    @Test
    public void startShowsTheBarAndEntriesSwitchTabsByShowAndHide() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();

        LinearLayout bar = activity.findViewById(R.id.linear_index_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar has five entries. After start the first entry is selected, and its fragment, the
        // today tab, is the current one.
        assertEquals(5, bar.getChildCount());
        assertTrue(ActivityCollector.activities.contains(activity));
        Fragment today = activity.getCurrentTab();
        assertTrue(today instanceof IndexTodayNewsFragment);
        assertTrue(bar.getChildAt(0).isSelected());

        // The fifth entry switches to the personal tab.
        bar.getChildAt(4).performClick();
        assertTrue(activity.getCurrentTab() instanceof IndexPersonalFragment);
        // The earlier tab is hidden rather than removed, so the same fragment instance comes back
        // when its entry is clicked.
        assertTrue(today.isHidden());
        assertTrue(bar.getChildAt(4).isSelected() && !bar.getChildAt(0).isSelected());

        bar.getChildAt(0).performClick();
        assertTrue(today == activity.getCurrentTab() && !today.isHidden());
    }

    @Test
    public void onlyBackGoesToTheTabFirstThenLeavesAndDestroyUnregisters() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();

        // Keys other than back are not consumed: onKeyDown returns false.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        View pop = activity.findViewById(R.id.layout_today_pop);
        // Opens the today tab's pop-up layer.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        back(activity);
        // The first back only closes the layer, and the activity keeps running. The close is
        // awaited rather than checked at once.
        TestServer.waitUntil(() -> pop.getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());

        back(activity);
        // A second back, with nothing open, finishes the activity.
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        // Destroying the activity removes it from the collector's list.
        assertFalse(ActivityCollector.activities.contains(activity));
    }

    private static void back(IndexActivity activity) {
        // Both a down and an up event are sent, as a real key press would give.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
