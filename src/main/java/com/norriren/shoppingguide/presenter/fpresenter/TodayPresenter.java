/*
 * Builds the today tab from three API calls and a pager. loadTitle, loadClassify and loadFloatAd
 * each request one route on an IO thread and apply the response on the main thread. Title and
 * category failures share showError, which shows the error layout; its button asks
 * IndexTodayNewsFragment to reload. initTabLayout creates the pager adapter and the first pages,
 * and must run before loadClassify can rebuild them. The static todayClassifyList and the titles
 * list tie the parts together: page i has titles entry i, page 0 being the new arrivals and
 * category i page i + 1.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.adapter.TodayPagerAdapter;
import com.norriren.shoppingguide.model.db.Today_Classify;
import com.norriren.shoppingguide.model.response.ResponseFloatAd;
import com.norriren.shoppingguide.model.response.ResponseTodayClassify;
import com.norriren.shoppingguide.model.response.ResponseTodayTitle;
import com.norriren.shoppingguide.net.ApiClient;
import com.norriren.shoppingguide.net.RequestParamUtil;
import com.norriren.shoppingguide.ui.activity.SearchActivity;
import com.norriren.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.norriren.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.norriren.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.norriren.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.norriren.shoppingguide.ui.widget.tablayout.TabEntity;
import com.norriren.shoppingguide.util.log.AppLogger;
import com.norriren.shoppingguide.util.picload.PicLoader;
import com.norriren.shoppingguide.util.web.WebPageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The today tab: title, categories, the pages behind the tab strip (page 0 the new arrivals, then
 * one page per category), the category pop's grid, the float ad and the search bar.
 */
public class TodayPresenter {

    /**
     * Root of every request this class makes.
     */
    private static final String BASE_URL = "http://mapi.shopguide.example/";

    /**
     * The categories last loaded; category i is page i + 1.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexFragmentView view;
    private final Activity activity;
    private TodayPagerAdapter pagerAdapter;
    /**
     * The page 0 fragment, kept so that a category change rebuilds the other pages around this
     * same instance.
     */
    private Fragment newsArrivalPage;
    /**
     * Replaced, not cleared, by each setPages call, so an adapter that loadPopGrid gave the old
     * list keeps showing the old titles.
     */
    private List<String> titles = new ArrayList<>();

    public TodayPresenter(IndexFragmentView view) {
        this.view = view;
        activity = view.getHostActivity();
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexTodayNewsFragment.reloadData();
            }
        });
    }

    /**
     * Puts the encoded route under r and lets RequestParamUtil build the full request map from it
     * and the activity.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.encode(route));
        return RequestParamUtil.buildParams(map, activity);
    }

    /**
     * Shared by loadTitle and loadClassify; only a successful loadClassify hides the layout again.
     */
    private final Action1<Throwable> showError = new Action1<Throwable>() {
        @Override
        public void call(Throwable error) {
            AppLogger.log("today tab load failed: " + error);
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    };

    public void loadTitle() {
        ApiClient.getService(BASE_URL).getTodayTitle(params("today/title"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayTitle>() {
                    @Override
                    public void call(ResponseTodayTitle response) {
                        view.getTitleLogoLayout().setVisibility(View.VISIBLE);
                        PicLoader.load(activity, response.getData().getLogo(), view.getTitleLogo());
                        view.getTitleDesc().setText(response.getData().getHot_search());
                    }
                }, showError);
    }

    /**
     * Loads the categories (hiding the error layout); when they differ from the pages shown, the category pages are made
     * again (the new-arrivals page stays). Then a pending push pages to its category.
     */
    public void loadClassify() {
        ApiClient.getService(BASE_URL).getTodayClassify(params("today/classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayClassify>() {
                    @Override
                    public void call(ResponseTodayClassify response) {
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        // Compares the cid lists in order. With old [1, 2] and new [1, 2], every
                        // page is kept even if a name changed; new [2, 1] or [1, 2, 3] rebuilds
                        // them. The first call compares against the empty list, so any non-empty
                        // response rebuilds.
                        boolean changed = !cids(response.getData()).equals(cids(todayClassifyList));
                        // Stored before setPages, because setPages builds the pages from this
                        // static list.
                        todayClassifyList = response.getData();
                        if (changed) {
                            // Needs initTabLayout to have run, since pagerAdapter is null before
                            // it.
                            setPages(newsArrivalPage);
                        }
                        // Runs on every success, changed or not, and always after any rebuild.
                        IndexTodayNewsFragment.pushToTodayPage();
                    }
                }, showError);
    }

    /**
     * Keeps the response order, which makes the comparison in loadClassify order-sensitive.
     */
    private static List<String> cids(List<Today_Classify> classifies) {
        List<String> cids = new ArrayList<>();
        for (Today_Classify classify : classifies) {
            cids.add(classify.getCid());
        }
        return cids;
    }

    public void initTabLayout() {
        // Uses the fragment's child manager, because the pages live inside the tab fragment.
        pagerAdapter = new TodayPagerAdapter(view.getFragment().getChildFragmentManager());
        view.getViewPager().setAdapter(pagerAdapter);
        refreshPages();
    }

    /**
     * Makes every page again, from the categories last loaded.
     */
    public void refreshPages() {
        // Passes a fresh new-arrivals fragment, whereas loadClassify reuses the existing one.
        setPages(IndexTodayNewsArrivalFragment.newInstance("today_news", view.getFragment()));
    }

    private void setPages(Fragment firstPage) {
        newsArrivalPage = firstPage;
        titles = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        // Title 0 and page 0 are added together so titles and pages stay index-aligned; three
        // categories give four of each.
        titles.add(activity.getString(R.string.today_page_new));
        pages.add(firstPage);
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getName());
            pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        pagerAdapter.setData(titles, pages);
        List<TabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            TabEntity tab = new TabEntity();
            tab.setTitle(title);
            tabs.add(tab);
        }
        // The tab strip is rebound after the adapter holds the new pages, with one tab per title
        // in the same order.
        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
    }

    /**
     * Fills the category pop's grid with the page titles: item i opens page i.
     */
    public void loadPopGrid() {
        // Binds the titles list of this moment; call it again after the pages change to show new
        // titles.
        view.getPopGrid().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
    }

    /**
     * Shows the API's ad picture in the draggable float view; a tap opens the ad's page.
     */
    public void loadFloatAd() {
        ApiClient.getService(BASE_URL).getFloatAd(params("today/float_ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseFloatAd>() {
                    @Override
                    public void call(ResponseFloatAd response) {
                        // Captured final for the click listener; a later ad replaces both the
                        // listener and its url.
                        final String url = response.getData().getUrl();
                        view.getFloatView().setVisibility(View.VISIBLE);
                        PicLoader.load(activity, response.getData().getPic(), view.getFloatAdImage());
                        view.getFloatAdImage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebPageUtil.openUrl(activity, url, 20001);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // Ad failures are only logged: the float view keeps its visibility and the
                        // error layout is untouched.
                        AppLogger.log("float ad failed: " + error);
                    }
                });
    }

    public void toSearch() {
        // Opens the search screen with no extras.
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
