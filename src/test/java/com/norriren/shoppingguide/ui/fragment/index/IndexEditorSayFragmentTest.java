/*
 * Tests the editor-says tab, an AdvancedWebView inside a swipe layout, against the local test
 * server. setUp only records the page URL the server serves. Each test then calls openTab, which
 * builds the activity, clicks the bottom-bar entry labelled with the tab_editor_say string, and
 * keeps both the web view and its Robolectric ShadowWebView. The shadow records loaded URLs,
 * reloads, go-backs, and pause and resume calls. It also exposes the web view's clients, so
 * progress and error callbacks can be fed in directly.
 */
package com.norriren.shoppingguide.ui.fragment.index;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.TestServer;
import com.norriren.shoppingguide.ui.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;

import im.delight.android.webview.AdvancedWebView;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {

    private String pageUrl;
    private IndexActivity activity;
    private AdvancedWebView webView;
    private ShadowWebView web;

    @Before
    public void setUp() throws Exception {
        // The editor page path is appended to the server's base URL. Tests compare the web view's
        // last loaded URL against this exact string.
        pageUrl = TestServer.start().baseUrl() + "page/editor_say";
    }

    /** Starts the home screen and clicks the editor-says entry of the bottom bar. */
    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LinearLayout bar = activity.findViewById(R.id.linear_index_bottom);
        // Matches entries by their visible label rather than by position. Every child of the bar
        // is cast to TextView.
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView entry = (TextView) bar.getChildAt(i);
            if (entry.getText().toString().equals(activity.getString(R.string.tab_editor_say))) {
                entry.performClick();
            }
        }
        assertTrue(activity.getCurrentTab() instanceof IndexEditorSayFragment);
        // The web view carries the swipe_target id, which makes it the swipe layout's scrolling
        // content.
        webView = tabView(R.id.swipe_target);
        web = shadowOf(webView);
    }

    /**
     * Looks views up inside the current tab's view, so it is only meaningful after openTab has
     * switched to this tab.
     */
    private <T extends View> T tabView(int id) {
        return activity.getCurrentTab().getView().findViewById(id);
    }

    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadsThePageTheApiNamesFollowsProgressShowsErrorsAndRefreshes() throws Exception {
        openTab();
        TestServer.waitUntil(() -> pageUrl.equals(web.getLastLoadedUrl()));
        // Fetches the same URL outside the app to confirm the served page holds the expected goods
        // text. The first argument makes a failing assertion print the page.
        String page = new String(new URL(pageUrl).openStream().readAllBytes(), UTF_8);
        assertTrue(page, page.contains("护眼台灯 ¥39.9") && page.contains("灯光柔和"));

        ProgressBar progress = tabView(R.id.progress_webview_editor_say);
        // Calls the chrome client by hand. At 40 the progress bar is visible with value 40; at 100
        // it hides.
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        View error = tabView(R.id.linear_error_reload);
        assertEquals(View.GONE, error.getVisibility());
        // A host lookup error reported through the web view client reveals the error layout.
        web.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "", pageUrl);
        assertEquals(View.VISIBLE, error.getVisibility());

        SwipeToLoadLayout swipe = tabView(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // A pull refresh reloads the web view exactly once and ends the refreshing state
        // immediately, without waiting for the page.
        assertEquals(1, web.getReloadInvocations());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void anUnreachableApiShowsTheErrorLayoutAndItsButtonLoadsThePage() {
        // With the API unreachable, the tab shows its error layout. The null last-loaded URL shows
        // the web view was never given a page.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        openTab();
        View error = tabView(R.id.linear_error_reload);
        TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertNull(web.getLastLoadedUrl());

        // Points the API back at the server's base URL, with the editor path stripped off, instead
        // of restarting the server.
        System.setProperty("api.base.url", pageUrl.replace("page/editor_say", ""));
        tabView(R.id.btn_error_reload).performClick();
        // The error layout hides as soon as the button is clicked, before the page has loaded.
        assertEquals(View.GONE, error.getVisibility());
        TestServer.waitUntil(() -> pageUrl.equals(web.getLastLoadedUrl()));
    }

    @Test
    public void backGoesBackInThePageHistoryThenLeaves() {
        openTab();
        TestServer.waitUntil(() -> pageUrl.equals(web.getLastLoadedUrl()));
        // Two history entries give the web view exactly one step to go back.
        web.pushEntryToHistory(pageUrl);
        web.pushEntryToHistory(pageUrl + "#pick");

        pressBack();
        // The first back goes back in page history and keeps the activity open.
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        pressBack();
        // With no history left, the second back does not call goBack: the count stays 1 and the
        // activity finishes.
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWebViewPausesWhenTheTabHidesAndResumesWhenItShows() {
        openTab();
        IndexEditorSayFragment tab = (IndexEditorSayFragment) activity.getCurrentTab();
        assertFalse(web.wasOnPauseCalled());

        // Hiding the fragment through a committed transaction pauses the web view without resuming
        // it. Showing the fragment again resumes it.
        activity.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        assertTrue(web.wasOnPauseCalled());
        assertFalse(web.wasOnResumeCalled());

        activity.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        assertTrue(web.wasOnResumeCalled());
    }
}
