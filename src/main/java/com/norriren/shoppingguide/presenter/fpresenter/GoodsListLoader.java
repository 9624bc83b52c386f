/*
 * Handles paging for a goods grid. It fetches pages from the API, feeds them to the adapter it
 * installs on the RecyclerView, and keeps the page number, the total and an in-flight flag between
 * calls. Presenters fill the query, then call reload or load(1). The scroll helper calls
 * onLoadMore, which asks for the next page only when nothing is loading and fewer items are shown
 * than the total. Each answer is applied on the main thread, then settle fixes the spinner,
 * loading and error views; only a success tells the listener.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.norriren.shoppingguide.adapter.GoodsGridAdapter;
import com.norriren.shoppingguide.model.response.ResponseGoods;
import com.norriren.shoppingguide.net.ApiClient;
import com.norriren.shoppingguide.net.RequestParamUtil;
import com.norriren.shoppingguide.util.GoodsListScrollHelper;
import com.norriren.shoppingguide.util.log.AppLogger;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads a goods list from the API into a {@link GoodsGridAdapter} (which it puts on the list),
 * page by page: {@code load(1)} replaces the goods and scrolls back to the top, and the next page
 * is appended when the scroll helper sees the list's end. The caller puts the route ("r") and
 * its filters into {@link #getQuery()}. The loader settles the page's state views itself: the
 * pull-down spinner stops, the loading layout hides, the error layout shows only after a failure.
 */
public class GoodsListLoader implements GoodsListScrollHelper.OnLoadMoreListener {

    public interface Listener {
        void onLoaded(int page);
    }

    private static final String BASE_URL = "http://mapi.shopguide.example/";

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final GoodsGridAdapter adapter;
    private final GoodsListScrollHelper scrollHelper;
    /**
     * Null until setListener is called; a load with no listener just skips the callback.
     */
    private Listener listener;
    private final SwipeToLoadLayout swipeLayout;
    private final View loadingLayout;
    private final View errorLayout;
    private final Map<String, String> query = new HashMap<>();
    /**
     * Last page that loaded successfully; starts at 0.
     */
    private int page;
    /**
     * Item total from the last successful answer; it is 0 before any answer, which blocks
     * load-more until page 1 arrives.
     */
    private int total;
    /**
     * Set for the whole request and cleared in both callbacks; only onLoadMore reads it, so reload
     * and load always send a request.
     */
    private boolean loading;

    /**
     * @param loadingLayout shown while a load that is not a pull-down runs; may be null
     */
    public GoodsListLoader(Activity activity, RecyclerView recyclerView, GoodsListScrollHelper scrollHelper,
                           SwipeToLoadLayout swipeLayout, View loadingLayout, View errorLayout) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.scrollHelper = scrollHelper;
        this.swipeLayout = swipeLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        adapter = new GoodsGridAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Registering here lets the helper drive load-more as soon as the loader exists.
        scrollHelper.setOnLoadMoreListener(this);
    }

    /**
     * The request's parameters besides the page, unencoded: "r" and e.g. "cid", "tag", "order".
     */
    public Map<String, String> getQuery() {
        return query;
    }

    public GoodsGridAdapter getAdapter() {
        return adapter;
    }

    /**
     * Told after the state views are settled.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Loads page 1: a pull-down (70001) keeps the list as it is while it loads; any other load
     * hides the error layout and shows the loading layout.
     */
    public void reload(int type) {
        // For 70001 the views stay as they are, and the pull-down spinner is the only indicator
        // until settle runs.
        if (type != 70001) {
            errorLayout.setVisibility(View.GONE);
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
        load(1);
    }

    private void settle(boolean failed) {
        // Runs after every answer, so the pull-down spinner always stops whichever kind of load
        // ran.
        swipeLayout.setRefreshing(false);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        errorLayout.setVisibility(failed ? View.VISIBLE : View.GONE);
    }

    public void load(final int page) {
        loading = true;
        Map<String, Object> params = new HashMap<>();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            params.put(entry.getKey(), RequestParamUtil.encode(entry.getValue()));
        }
        // Added after the query so it overrides any "page" key there; unlike the query values, it
        // is not encoded.
        params.put("page", page);
        ApiClient.getService(BASE_URL).getGoods(RequestParamUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        loading = false;
                        // The page only advances here, so a failed request cannot skip a page: the
                        // next load-more asks for it again.
                        GoodsListLoader.this.page = page;
                        total = response.getTotal();
                        scrollHelper.setTotal(total);
                        if (page == 1) {
                            // Page 1 replaces the data and jumps to the top, so a reload or a new
                            // filter never keeps old rows.
                            adapter.setData(response.getData());
                            recyclerView.scrollToPosition(0);
                        } else {
                            adapter.addData(response.getData());
                        }
                        settle(false);
                        if (listener != null) {
                            listener.onLoaded(page);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        loading = false;
                        AppLogger.log("goods list " + query + " page " + page + " failed: " + error);
                        settle(true);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // E.g. with a total of 45, 40 items after page 2 load page 3; at 45 items, or while any
        // request is out, nothing happens.
        if (!loading && adapter.getItemCount() < total) {
            load(page + 1);
        }
    }
}
