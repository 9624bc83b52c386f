/*
 * A WebChromeClient that keeps the fragment it was built with; it ignores progress updates and
 * passes received page titles straight on to the base class.
 */
package com.norriren.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 今日上新页面的WebChromeClient
 */
class IndexTodayNewsChromeClient extends WebChromeClient {
    final IndexTodayNewsFragment fragment;

    IndexTodayNewsChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
