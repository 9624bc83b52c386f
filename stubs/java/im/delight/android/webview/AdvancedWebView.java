package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the advanced web view library's view: a plain WebView (its callers use only
 * WebView's own members, such as onPause and onResume).
 */
public class AdvancedWebView extends WebView {

    /**
     * Lacks the library's setListener, onActivityResult and onDestroy.
     */
    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
