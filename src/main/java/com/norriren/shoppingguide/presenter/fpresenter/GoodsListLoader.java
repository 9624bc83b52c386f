package com.norriren.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.norriren.shoppingguide.adapter.GoodsGridAdapter;
import com.norriren.shoppingguide.net.ApiClient;
import com.norriren.shoppingguide.net.RequestParamUtil;
import com.norriren.shoppingguide.util.GoodsListScrollHelper;
import com.norriren.shoppingguide.util.log.AppLogger;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a goods list from the API into a {@link GoodsGridAdapter} (which it puts on the list),
 * page by page: {@code load(1)} replaces the goods, and the next page is appended when the
 * scroll helper sees the list's end. The caller puts the route ("r") and its filters into
 * {@link #getQuery()} and shows its loading and error views in the {@link Listener}.
 */
public class GoodsListLoader implements GoodsListScrollHelper.OnLoadMoreListener {

    public interface Listener {
        void onLoaded(int page);

        void onFailed(int page);
    }

    private static final String BASE_URL = "http://mapi.shopguide.example/";

    private final Activity activity;
    private final GoodsGridAdapter adapter;
    private final GoodsListScrollHelper scrollHelper;
    private final Listener listener;
    private final Map<String, String> query = new HashMap<>();
    private int page;
    private int total;
    private boolean loading;

    public GoodsListLoader(Activity activity, RecyclerView recyclerView, GoodsListScrollHelper scrollHelper,
                           Listener listener) {
        this.activity = activity;
        this.scrollHelper = scrollHelper;
        this.listener = listener;
        adapter = new GoodsGridAdapter(activity);
        recyclerView.setAdapter(adapter);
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

    public void load(final int page) {
        loading = true;
        Map<String, Object> params = new HashMap<>();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            params.put(entry.getKey(), RequestParamUtil.encode(entry.getValue()));
        }
        params.put("page", page);
        ApiClient.getService(BASE_URL).getGoods(RequestParamUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    this.page = page;
                    total = response.getTotal();
                    scrollHelper.setTotal(total);
                    if (page == 1) {
                        adapter.setData(response.getData());
                    } else {
                        adapter.addData(response.getData());
                    }
                    listener.onLoaded(page);
                }, error -> {
                    loading = false;
                    AppLogger.log("goods list " + query + " page " + page + " failed: " + error);
                    listener.onFailed(page);
                });
    }

    @Override
    public void onLoadMore() {
        if (!loading && adapter.getItemCount() < total) {
            load(page + 1);
        }
    }
}
