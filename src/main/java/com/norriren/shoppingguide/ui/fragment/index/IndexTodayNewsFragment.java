/*
 * Hosts the today's-new-items tab of the index screen. It inflates the layout, binds its views and
 * builds a TodayPresenter, which loads the title, categories, tabs, floating ad and pop grid
 * through the IndexFragmentView getters. A category pop lies over a HackyViewPager:
 * togglePopWindow shows or hides it with arrow and grid animations and records the result in
 * popState, and picking a grid item pages the pager. The presenter, the pager and many views are
 * static, so static entry points such as pushToTodayPage, handleBackKey and reloadData can run
 * without an instance; they act on whatever the latest inflateView and initPresenter set. initView
 * calls the presenter, so initPresenter has to run before it.
 */
package com.norriren.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.storage.prefs.TodayCategoryPrefs;
import com.norriren.shoppingguide.model.db.Today_Classify;
import com.norriren.shoppingguide.presenter.fpresenter.TodayPresenter;
import com.norriren.shoppingguide.ui.activity.IndexActivity;
import com.norriren.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.widget.DragFloatView;
import com.norriren.shoppingguide.ui.widget.HackyViewPager;
import com.norriren.shoppingguide.ui.widget.XWebView;
import com.norriren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.norriren.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * 1、今日上新
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexFragmentView {
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    /**
     * This is the search row; onClick matches its id to open the search page.
     */
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)//空余类目部分
            FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**
     * initView makes its background transparent.
     */
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    /**
     * These views are static so the static methods below can reach them. ButterKnife cannot bind
     * static fields, so inflateView looks them up by hand and reassigns them for each new view,
     * leaving them pointing at the latest inflated layout.
     */
    private static View viewCutLine;
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvTodayChoseType;
    private static ImageView imgTodayDeploy;
    private static LinearLayout layoutTodayPop;
    private static GridView gridTodayDeployPop;
    private static View viewPopClose;
    private static LinearLayout linearTitleTodayNew;

    private static TextView textFloatNumTotal;
    private static TextView textFloatNumCurrent;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;

    /**
     * 0 while the category pop is closed, 1 while it is open. Only initView and togglePopWindow
     * write it.
     */
    private static int popState;

    /**
     * initPresenter sets it, and initView and every static reload method call through it, so it
     * must be set before any of them run.
     */
    private static TodayPresenter presenter;

    /**
     * Public and static so other classes can read it; scrollToPage and pushToTodayPage change its
     * page.
     */
    public static HackyViewPager viewPager;
    /**
     * Unlike the pager this is an instance field. initView finds it inside tab, and getTabLayout
     * hands it to the presenter.
     */
    private CustomTabLayout tabLayout;
    /**
     * togglePopWindow resets the current value before replacing it. The deploy click sets it
     * before the first show, and the hide path only touches it while the pop is shown.
     */
    private static Animation deployArrowAnimation;
    private static Animation popAnimation;
    private static Animation popLayoutDismissAnimation;

    /**
     * 推送跳转今日分类是否待处理的标示
     */
    public static boolean isPushPending = false;


    /**
     * TodayPresenter gets this fragment as its IndexFragmentView and reaches views through these
     * getters. The bound ones return null outside the bind–unbind window.
     */
    @Override
    public ImageView getTitleLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public TextView getTitleDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View getCutLine() {
        return viewCutLineIndicator;
    }

    @Override
    public DragFloatView getFloatView() {
        return dragFloatViewIndexAd;
    }

    /**
     * 首页广告图
     */
    @Override
    public ImageView getFloatAdImage() {
        return imageFloatIndexAd;
    }

    /**
     * Stays null until initView has found the tab layout inside tab.
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * Returns the static pager, which is the one from the most recent inflateView.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        // Each lookup overwrites a static field, so inflating a second instance sends the static
        // methods to that instance's views.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        textFloatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        textFloatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the @Bind fields from the view the base class returns;
        // inflateView itself finds only the static views, by hand.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        AppLogger.logWithTag("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public void initPresenter() {
        // Replaces the static presenter, so the static methods then act through the newest
        // instance's presenter.
        presenter = new TodayPresenter(this);
    }

    @Override
    protected void initView() {
        // attachToRoot is false and addView attaches the inflated layout, so each initView call
        // adds exactly one tab layout to tab.
        tab.addView(LayoutInflater.from(this.getContext()).
                inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        // It is found after the layout is added and before the presenter calls below, so
        // getTabLayout returns it during those calls.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        presenter.loadTitle();
        presenter.loadClassify();
        presenter.initTabLayout();
        presenter.loadFloatAd();

        linearTitleTodayRec.setOnClickListener(this);
        // popState is static and may still be 1 from an earlier view, so it is reset here.
        popState = 0;
        // Tapping the close area only hides the pop; togglePopWindow(false) does nothing while the
        // pop is not shown.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopWindow(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading the animation here ensures togglePopWindow finds a non-null
                // deployArrowAnimation to reset on the first show.
                deployArrowAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(deployArrowAnimation);
                // popState picks the action: 0 binds grid clicks and opens the pop, 1 closes it,
                // and any other value does nothing.
                if (popState == 0) {
                    // 绑定Pop下方的分类的Item
                    bindPopItemClick();
                    togglePopWindow(true);
                } else if (popState == 1) {
                    togglePopWindow(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Whatever lies behind the web view shows through.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 绑定Pop下方的分类的Item
     */
    private void bindPopItemClick() {
        // 先加载Grid栏目列表,再设置Item点击事件
        presenter.loadPopGrid();
        // The listener is set again on every opening, replacing the previous one. The grid
        // position is used directly as the pager page, so grid item 2 goes to page 2.
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scrollToPage(position);
                // Hides the floating button after a jump to a category.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * @param position 对应类目栏目的顺序
     */
    private void scrollToPage(int position) {
        // Closing first brings popState back to 0, so the next deploy tap opens the pop again.
        togglePopWindow(false);
        viewPager.setCurrentItem(position,true);
    }

    /**
     * 打开首页显示今日上新
     */
    public static void pushToTodayPage() {
        // Acts only when inflateView has set the pop layout and IndexActivity has flagged a push.
        // Otherwise isPushPending ends false and nothing changes.
        isPushPending = layoutTodayPop != null && IndexActivity.isPushToToday;
        if (isPushPending) {
            togglePopWindow(false);
            // 获取今日分类列表
            List<Today_Classify> todayClassifyList = TodayPresenter.todayClassifyList;
            AppLogger.log("push-todayClassifyList-->" + todayClassifyList.size());
            // Page 0 remains the target when the list is empty or when no cid matches the stored
            // one.
            int currentPage = 0;
            if (null != todayClassifyList && todayClassifyList.size() > 0) {
                // activity is used inside a static method, so it must be a static field of
                // BaseFragment.
                String todayCategoryId = TodayCategoryPrefs.getTodayCid(activity.getApplicationContext());
                // The category at index i maps to page i + 1, and page 0 comes before the
                // categories. The loop keeps the last match; for example, if the stored cid equals
                // the cid at index 2, the target is page 3.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(todayCategoryId)) {
                        currentPage = i + 1;
                    }
                }
            }
            AppLogger.log("push-currentPage-->" + currentPage);
            // Clearing the flag makes a repeat call do nothing until IndexActivity sets it again.
            IndexActivity.isPushToToday = false;
            viewPager.setCurrentItem(currentPage,true);
        }
    }

    /**
     * 点击搜索框，跳转至搜索页
     */
    private void onSearchClicked() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        // If the pop is showing, it is closed before leaving for the search page.
        togglePopWindow(false);
        presenter.toSearch();
    }

    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the search row has this fragment as its click listener; other ids fall through with
        // no effect.
        switch (v.getId()) {
            case R.id.linear_title_search_rec://今日上新搜索
                onSearchClicked();
                break;
        }
    }

    /**
     * 返回键时若Pop正在显示则关闭Pop
     *
     * @return 事件是否已处理
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Starts as true, so any key other than back reports handled. A back press closes the pop
        // and returns true when the pop is shown, and returns false when it is not, so the caller
        // handles it. layoutTodayPop must already be set by inflateView.
        boolean isHandle = true;
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                togglePopWindow(false);
            } else { // 当没有事件被处理的时候，交给上级处理了
                isHandle = false;
            }
        }
        return isHandle;
    }

    public static void refreshTodayList() {
        presenter.loadClassify();
    }

    /**
     * 重新加载首页信息
     */
    public static void reloadData() {
        presenter.loadTitle();
        presenter.loadClassify();
        presenter.refreshPages();
    }

    /**
     * Pop状态ishown true false
     *
     * @param isShown 是否需要显示
     */
    private static void togglePopWindow(boolean isShown) {
        // Showing restarts the arrow's 0 to 180 rotation and plays the grid's show animation.
        // Hiding plays the 180 to 360 rotation and the grid's dismiss animation.
        if (isShown) {// 显示Pop
            // The old animation is reset before a fresh one is loaded and started on the arrow.
            deployArrowAnimation.reset();
            deployArrowAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployArrowAnimation);
            layoutTodayPop.setVisibility(View.VISIBLE);// 显示PopView
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnimation);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
        } else {// 不显示Pop
            // isShown also requires every ancestor to be visible and attached. If the pop is
            // hidden through its parent, the whole hide is skipped and popState stays unchanged.
            if (layoutTodayPop.isShown()) {//只有在已经显示后，才需要执行隐藏动画
                deployArrowAnimation.reset();
                deployArrowAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(deployArrowAnimation);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnimation);
                popLayoutDismissAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layout becomes GONE only when the grid's dismiss animation ends, so the pop
                // stays on screen while it animates out. The chosen-type label is hidden as soon
                // as the animation starts.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);// 隐藏PopView
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState becomes 0 right away, not when the dismiss animation finishes.
                popState = 0;
            }
        }
    }


    /**
     * 页面开始显示的时候
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.log("STAT_LOG_TAG-START->tab_today");
        // The listener is notified only when one is set; it receives true here and false in
        // onInvisible.
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * 页面被遮挡的时候
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The end log is written only when isUserVisible is set, so a hide without a prior start logs
        // nothing.
        if (isUserVisible) {
            AppLogger.log("STAT_LOG_TAG-END->tab_today");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so getters such as getTitleLogo return null from this point
        // until the next bind.
        ButterKnife.unbind(this);
        AppLogger.logWithTag("Frag_status------->", "onDestroyView");
        // 重置今日分类标识
        TodayCategoryPrefs.setTodayCid(activity.getApplicationContext(), "-1");
        // Leaves no push marked as pending once this view is gone.
        IndexTodayNewsFragment.isPushPending = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logWithTag("Frag_status------->", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Returns the static grid from the latest inflateView.
     */
    @Override
    public GridView getPopGrid() {
        return gridTodayDeployPop;
    }

    /**
     * These static getters expose the floating-button views of the latest inflated layout. They
     * return null before the first inflateView.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTextFloatNumCurrent() {
        return textFloatNumCurrent;
    }

    public static TextView getTextFloatNumTotal() {
        return textFloatNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * onVisible calls it with true and onInvisible calls it with false.
     */
    public interface OnVisibilityListener {
        void onVisibilityChanged(boolean visible);//是否显示
    }

    /**
     * Checked for null before each call in onVisible and onInvisible.
     */
    private OnVisibilityListener visibilityListener;
}
