/*
 * Shows the editor page in the host's web view. init configures the view once, and load asks the
 * API for the page URL and hands it to the web view. API failures, a non-zero status and web view
 * errors all show the host's error layout. Its button hides the layout and calls load again,
 * fetching the URL afresh. refresh and onKeyDown act only on the page already in the web view.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norriren.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.norriren.shoppingguide.net.ApiClient;
import com.norriren.shoppingguide.net.RequestParamUtil;
import com.norriren.shoppingguide.presenter.fpresenter.contract.WebPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.WebPageHost;
import com.norriren.shoppingguide.util.log.AppLogger;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the editor page, whose URL the API gives, into the host's web view.
 */
public class WebPresenterImpl implements WebPresenter {

    private final WebPageHost host;

    public WebPresenterImpl(WebPageHost host) {
        this.host = host;
    }

    @Override
    public void init() {
        WebView webView = host.getWebView();
        // Scripts on the loaded page need JavaScript turned on to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ProgressBar progressBar = host.getProgressBar();
                progressBar.setProgress(newProgress);
                // The bar stays visible while progress is below 100: 40 shows it, 100 hides it.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Stays visible until the error button is pressed; nothing here hides it when a
                // later load succeeds.
                host.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        host.getErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.getErrorLayout().setVisibility(View.GONE);
                load();
            }
        });
    }

    @Override
    public void load() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encode("editor/page"));
        ApiClient.getService("http://mapi.shopguide.example/").getEditorSay(RequestParamUtil.buildParams(params, host.provideActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEveryRushIntentData>() {
            @Override
            public void call(ResponseEveryRushIntentData response) {
                // Only status 0 counts as success; any other status shows the error layout and
                // loads nothing.
                if (response.getStatus() == 0) {
                    host.getWebView().loadUrl(response.getData().getUrl());
                } else {
                    host.getErrorLayout().setVisibility(View.VISIBLE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                AppLogger.log("editor page: " + throwable);
                host.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void refresh() {
        // Reloads whatever is in the web view without asking the API again.
        host.getWebView().reload();
        // Stops the pull-down spinner at once, not when the reload finishes.
        host.getSwipeLayout().setRefreshing(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && host.getWebView().canGoBack()) {
            host.getWebView().goBack();
            return true;
        }
        // Returned for other keys or an empty history, leaving the key to the caller.
        return false;
    }
}
