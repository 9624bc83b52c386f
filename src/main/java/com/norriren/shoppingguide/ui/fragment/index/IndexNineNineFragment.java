package com.norriren.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.norriren.shoppingguide.ui.fragment.NineNineListFragment;
import com.norriren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.norriren.shoppingguide.ui.widget.tablayout.TabEntity;
import com.norriren.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe: 首页-9.9
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These static views are reassigned on every inflateView call, so the static getters below
     * always return the views of the most recently inflated layout, until onDestroyView clears
     * them. They are not tied to any one fragment instance.
     */
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;

    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout tab;

    private CustomTabLayout tabLayout;//选项卡布局
    private String[] tabNames;
    //列表选项卡实体集合
    private List<TabEntity> tabItems = new ArrayList<>();
    private List<BaseChildFragment> fragments = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;

    /**
     * 浮动按钮：总显示
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    /**
     * 浮动按钮：当前商品条数
     */
    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    /**
     * 浮动按钮：总商品条数
     */
    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    /**
     * 浮动按钮：点击回顶部
     */
    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * 浮动按钮：显示条数
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    /**
     * Set to true in onVisible. It goes back to false in onInvisible only if isUserVisible was set,
     * so it stays false until the tab has first been shown.
     */
    public static boolean nineNineActive = false;

    @Override
    protected void onInvisible() {
        super.onInvisible();
        //统计日志：结束
        if (isUserVisible) {
            // The END log is written only after a visible period, so each END pairs with the START
            // written in onVisible.
            AppLogger.log("STAT_LOG_TAG-END->tab_nine");
            nineNineActive = false;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // Inflating with attachToRoot false and then calling addView lets the layout params come
        // from tab. The tab layout is looked up through tab only after the view is added.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false);
        tab.addView(view);
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Only the first two names get a page fragment, so the string array must hold at least two
        // entries. Tab titles come from the whole array, so an array longer than two gives more
        // titles than pages.
        fragments.add(NineNineListFragment.newInstance(tabNames[0]));
        fragments.add(NineNineListFragment.newInstance(tabNames[1]));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        List<String> nameList = Arrays.asList(tabNames);
        // Names and fragments are matched by index. The order of nameList must follow the order in
        // which the fragments were added.
        pagerAdapter.setData(nameList, fragments);
        viewpager.setAdapter(pagerAdapter);
        //添加选项卡实体
        for (String name : nameList) {
            TabEntity entity = new TabEntity();
            entity.setTitle(name);
            tabItems.add(entity);
        }

        // This must run after the adapter is set and tabItems is filled with one entity per name,
        // in the same order as the pages.
        tabLayout.setViewPager(viewpager, tabItems);
        //预加载两页
        viewpager.setOffscreenPageLimit(2);
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this call binds them to the view returned by
        // super.onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static float-button views are taken from this rootView. They are not @Bind fields,
        // so onDestroyView clears them itself.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        //浮动按钮对象实例化
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // The flag is set before the start log and before NineNineListFragment.onStaticInit, so
        // that call already sees the tab as active.
        nineNineActive = true;
        //统计日志：开始
        AppLogger.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.onStaticInit();
    }

    @Override
    public void onStart() {
        super.onStart();
        //统计日志：启动
        AppLogger.log("STAT_LOG_TAG-onStart->tab_nine");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        relativeFloatBtn = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计日志：恢复
        AppLogger.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计日志：暂停
        AppLogger.log("STAT_LOG_TAG-onPause->tab_nine");
    }

}
