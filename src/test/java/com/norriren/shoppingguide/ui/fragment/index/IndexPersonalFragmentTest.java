/*
 * Tests the personal tab: version, cache size and logo display, cache clearing, the update check,
 * sharing, and the entries that open pages. setUp starts the test server and writes a
 * 3,000,000-byte file into the application cache directory. It then builds the activity, clicks
 * the bottom-bar entry labelled tab_personal, and waits for the version row, a non-empty cache
 * size and a logo drawable, so every test starts from a loaded tab. The StubServer is kept to
 * build the exact URLs the entries must open.
 */
package com.norriren.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.TestServer;
import com.norriren.shoppingguide.ui.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    /**
     * Used only for its baseUrl, which predicts the shared text and the page URLs.
     */
    private StubServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Written before the activity is built, so the displayed size can be compared against
        // Formatter's text for 3,000,000 bytes.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "planted"))) {
            out.write(new byte[3_000_000]);
        }
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup bottom = activity.findViewById(R.id.linear_index_bottom);
        for (int i = 0; i < bottom.getChildCount(); i++) {
            if (((TextView) bottom.getChildAt(i)).getText().equals(activity.getString(R.string.tab_personal))) {
                bottom.getChildAt(i).performClick();
            }
        }
        // Only when all three conditions hold have the tab's separate loads finished.
        TestServer.waitUntil(() -> activity.findViewById(R.id.linear_version_name).getVisibility() == View.VISIBLE
                && text(R.id.tv_personal_cache_size).length() > 0
                && ((ImageView) activity.findViewById(R.id.image_personal_top_logo)).getDrawable() != null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadDataShowsVersionCacheSizeLogoAndNewerVersion() {
        assertEquals("v1.0", text(R.id.tv_personal_version_name));
        // The expected text comes from Formatter.formatFileSize, the same call the comparison
        // needs, rather than from a hard-coded string.
        assertEquals(Formatter.formatFileSize(activity, 3_000_000), text(R.id.tv_personal_cache_size));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_personal_version_name_remind).getVisibility());
        // A newer version 1.1 makes the remind view visible and fills the notification with the
        // personal_version_newer string.
        assertEquals(activity.getString(R.string.personal_version_newer, "1.1"), text(R.id.tv_personal_version_name_notification));
    }

    @Test
    public void clearCacheCheckUpdateAndShare() {
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        // Clearing is complete when the size reads zero bytes. The cache directory must then be
        // empty, including the planted file.
        TestServer.waitUntil(() -> text(R.id.tv_personal_cache_size).equals(Formatter.formatFileSize(activity, 0)));
        assertEquals(0, activity.getCacheDir().list().length);

        activity.findViewById(R.id.linear_personal_update).performClick();
        // The update check reports through a toast carrying the same newer-version text.
        TestServer.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.personal_version_newer, "1.1"), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.linear_personal_share).performClick();
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Sharing goes through a chooser. The wrapped intent's text must end with a newline
        // followed by the server's share page URL.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.endsWith("\n" + server.baseUrl() + "page/personal-share"));
    }

    @Test
    public void tradeAndOtherEntriesOpenTheirPages() {
        activity.findViewById(R.id.linear_to_mycar).performClick();
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.baseUrl() + "page/personal-cart", cart.getDataString());
        // getIntExtra falls back to 0, so a missing code extra fails the check instead of passing
        // silently.
        assertEquals(30001, cart.getIntExtra("code", 0));

        activity.findViewById(R.id.linear_personal_about_us).performClick();
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The about entry uses a VIEW intent with the about page as its data.
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(server.baseUrl() + "page/personal-about", about.getDataString());
        assertEquals(20008, about.getIntExtra("code", 0));
    }

    @Test
    public void backIsLeftToTheActivity() {
        // A back press is not consumed by this tab, so the activity finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
