/*
 * Shows a web page in an AdvancedWebView below a title, with pull-to-refresh. A WebPresenter does
 * the loading and reaches the views through the WebPageHost getters. inflateView finds the web
 * view, and onCreateView binds the other views with ButterKnife. initView sets the title,
 * registers the refresh listener, and calls presenter.init and then presenter.load. The web view
 * is paused when the fragment becomes invisible and resumed when it becomes visible again.
 */
package com.norriren.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.presenter.fpresenter.WebPresenterImpl;
import com.norriren.shoppingguide.presenter.fpresenter.contract.WebPresenter;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.fragment.contract.WebPageHost;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, WebPageHost {


    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    /**
     * Static and found in inflateView rather than bound, so onDestroyView leaves it set and the
     * next inflateView replaces it.
     */
    static AdvancedWebView webView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    /**
     * Static so handleKeyEvent can reach it. Each initPresenter replaces it, so the newest
     * instance's presenter gets the keys.
     */
    private static WebPresenter presenter;


    /**
     * Requires initPresenter to have run on some instance, because presenter is null until then.
     */
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return presenter.onKeyDown(keyCode, event);
    }


    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The check covers visibility changes that come before inflateView has found the web view.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isUserVisible && !isPrepared) {
        }


    }

    @Override
    protected void initView() {
        tvWebTitle.setText("\u5c0f\u7f16\u8bf4");
        // Pulling down calls onRefresh, which asks the presenter to refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // init runs before load, and both need initPresenter to have set presenter.
        presenter.init();
        presenter.load();
    }



    @Override
    public void initPresenter() {
        presenter = new WebPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Activity provideActivity() {
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isPrepared is set before lazyLoad, so that call sees the view as created.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onRefresh() {
        // Refresh goes through the same static presenter that initView used.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the @Bind fields are cleared; webView and presenter keep their values.
        ButterKnife.unbind(this);
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }


    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

}
