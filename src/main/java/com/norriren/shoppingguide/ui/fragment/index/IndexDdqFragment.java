/*
 * Shows a titled rush page with a ViewPager of rounds, filled by DdqFragmentAdapter, and a tab
 * strip bound once round data arrives. initPresenter creates DdqPresenterImpl with this fragment
 * as its PageStateHost, and it has to run before initView. initView sets the title, installs an
 * empty adapter and asks the presenter to load. It also reports each page selection back to the
 * presenter with that tab's title. The getters give the host interface the loading, error, tab
 * background and tab container views.
 */
package com.norriren.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.adapter.DdqFragmentAdapter;
import com.norriren.shoppingguide.model.RushBuyRoundBean;
import com.norriren.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.norriren.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.fragment.contract.PageStateHost;
import com.norriren.shoppingguide.ui.widget.HackyViewPager;
import com.norriren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.norriren.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip over a ViewPager of rounds. updateRounds and bindTabs are static and act on the views
 * from the last inflateView, until onDestroyView clears them.
 */
public class IndexDdqFragment extends BaseFragment implements PageStateHost {

    /**
     * Static so updateRounds, bindTabs and getViewPager work without an instance. inflateView and
     * initView set these fields, and onDestroyView clears them.
     */
    static DdqFragmentAdapter pagerAdapter;
    static HackyViewPager viewPager;
    static FrameLayout tabContainer;
    static CustomTabLayout customTabLayout;
    /**
     * Titles that onPageSelected reads by page index; bindTabs replaces the list.
     */
    public static List<TabEntity> tabItems = new ArrayList<>();

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    /**
     * initView overwrites this before showing it.
     */
    private String title = "Title";
    private DdqPresenter presenter;

    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Needs tabContainer from inflateView, or findViewById throws NullPointerException. tabItems
     * is set first so page selections read the new titles.
     */
    public static void bindTabs(List<TabEntity> tabs) {
        tabItems = tabs;
        customTabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        customTabLayout.setViewPager(viewPager, tabs);
    }

    public static void updateRounds(List<RushBuyRoundBean> dataList, List<TabEntity> tabs) {
        // Until initView creates the adapter, or once the view is destroyed, round data is
        // dropped and tabs are not bound.
        if (pagerAdapter != null) {
            pagerAdapter.setRounds(dataList);
            bindTabs(tabs);
        }
    }


    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Returns false only for the back key and true for every other code; the event is not
        // read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexDdqFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {


    }

    @Override
    protected void initView() {
        title = "\u6574\u70b9\u9650\u65f6\u62a2-\u549a\u549a\u62a2";
        tvTitleRushBuy.setText(title);
        // 初始化 ViewPager
        List<RushBuyRoundBean> rounds = new ArrayList<>();
        // The adapter starts with no rounds; updateRounds later passes it the loaded ones.
        pagerAdapter = new DdqFragmentAdapter(getChildFragmentManager(), rounds);
        viewPager.setAdapter(pagerAdapter);
        // presenter comes from initPresenter, which therefore has to run before initView.
        presenter.loadData();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                              @Override
                              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                              }

                              @Override
                              public void onPageSelected(int position) {
                                  // The title comes from tabItems at the same index, so the list
                                  // needs one entry per page, which bindTabs supplies.
                                  presenter.onPageChanged(position, tabItems.get(position).getTitle());

                              }

                              @Override
                              public void onPageScrollStateChanged(int state) {
                              }
                          }
        );
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its host.
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    public Activity provideActivity() {
        return activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @Bind fields from the view that super.onCreateView returns, so
        // those fields are null before this.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public FrameLayout getTabContainer() {
        // Null after onDestroyView clears the static field.
        return tabContainer;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These views are static fields, not @Bind fields, so onDestroyView clears them itself.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) rootView.findViewById(R.id.tab);
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // With pagerAdapter null, a later updateRounds drops its data instead of reaching the
        // destroyed views.
        pagerAdapter = null;
        viewPager = null;
        tabContainer = null;
        customTabLayout = null;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }
}
