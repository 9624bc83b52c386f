/*
 * Hosts a three-page pager: the every-rush page, a category goods list and a category page, in
 * that order. initView looks up the float button views into static fields and sets the title from
 * the intent. initData reads the category tag and builds the pages, using the viewPager that
 * initView set, so initView must come first.
 */
package com.norriren.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.ui.activity.base.BaseActivity;
import com.norriren.shoppingguide.ui.fragment.CategoryFragment;
import com.norriren.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.norriren.shoppingguide.ui.fragment.every.EveryRushFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 activity: its pages are the every-rush page (title and banner from the intent) and the
 * category goods pages (category tag from the intent). The pages' goods lists show their float
 * button through the static getters.
 */
public class NineNieActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BANNER = "banner";
    public static final String EXTRA_CATEGORY_TAG = "category_tag";

    /**
     * The float button of the activity shown last: all of it, its position counter (current over
     * total) and its back-to-top part.
     */
    private static RelativeLayout relativeFloatBtn;
    /**
     * The whole counter, holding the current and total text views below it.
     */
    private static LinearLayout linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnToTop;

    private ViewPager viewPager;
    private final List<Fragment> pages = new ArrayList<>();
    protected String categoryTag;

    /**
     * Each getter returns null until an instance has run initView, and after that the views of the
     * latest instance to do so.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    protected void preInit() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_nine_nie;
    }

    @Override
    public void initView() {
        // Overwrites the statics, so a newer instance takes the float button fields over from any
        // older one.
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        tvFloatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        viewPager = (ViewPager) findViewById(R.id.vp_nine_nie);
        ((TextView) findViewById(R.id.tv_nine_nie_title)).setText(intent.getStringExtra(EXTRA_TITLE));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        categoryTag = intent.getStringExtra(EXTRA_CATEGORY_TAG);
        // every-rush
        pages.add(EveryRushFragment.newInstance(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_BANNER)));
        // category goods list
        pages.add(CommonCategoryListFragment.newInstance(categoryTag));
        // categories
        Bundle args = new Bundle();
        // The category page gets the tag in its arguments under "categoryTag", a different key
        // from EXTRA_CATEGORY_TAG.
        args.putString("categoryTag", categoryTag);
        CategoryFragment categories = new CategoryFragment();
        categories.setArguments(args);
        pages.add(categories);
        // getItem returns the prebuilt instances and getCount is 3, so position 1 is always the
        // category goods list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
