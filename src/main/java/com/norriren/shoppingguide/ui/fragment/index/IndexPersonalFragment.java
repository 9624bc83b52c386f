/*
 * Builds the personal-center tab. The layout is inflated into rootView and bound through
 * ButterKnife in onCreateView, and eleven rows report their clicks to this fragment. Each click
 * becomes exactly one presenter call, and the presenter reaches back into the screen through the
 * PersonalView getters for the cache size, version and logo views. presenter must be set before
 * initView runs, because initView can reach presenter.loadData through lazyLoad. The bound fields
 * and the getters hold views only between onCreateView and onDestroyView.
 */
package com.norriren.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.norriren.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.norriren.shoppingguide.ui.fragment.view.PersonalView;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * Describe: 首页Fragment - 个人中心Fragment
 */
public class IndexPersonalFragment extends BaseFragment implements PersonalView, View.OnClickListener {

    /**
     * Created in initPresenter and used without null checks, so it must be set before lazyLoad or
     * any click reaches it.
     */
    private PersonalPresenter presenter;

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    /**
     * Returns true for every key code except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores the tag string in the arguments under the key "tag"; nothing in this class reads it
     * back.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 懒加载数据
     */
    @Override
    protected void lazyLoad() {
        //视图已初始化且可见时加载
        if (isPrepared && isUserVisible) {
            // This is the only call to loadData in this class; if either flag is false, lazyLoad
            // does nothing.
            presenter.loadData();
        }
    }

    @Override
    protected void initView() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        //标记可见并触发懒加载
        isUserVisible = true;
        // isUserVisible is forced to true first, so whether data loads now depends only on
        // isPrepared, which this class never sets.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public void onClick(View v) {
        // Only the eleven ids registered in initView can reach this switch, and each maps to
        // exactly one presenter call. An unlisted id falls through with no effect.
        switch (v.getId()) {
            case R.id.linear_to_myorder://引导浏览全部订单
                // Codes in the 3000x range go to openTradePage and codes in the 2000x range go to
                // openPage; this class only passes them along unchanged.
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_mycar://引导浏览我的购物车
                presenter.openTradePage(30001);
                break;
            case R.id.linear_to_logistics://引导进入查找物流
                presenter.openTradePage(30003);
                break;
            case R.id.linear_to_after_sale://引导浏览售后订单
                presenter.openTradePage(30004);
                break;
            case R.id.linear_personal_foot://引导进入我的足迹
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion://引导进入意见反馈
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service://引导进入客服热线
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_about_us://引导进入关于我们
                presenter.openPage(20008);
                break;
            case R.id.linear_personal_clear_cache://清除缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share://分享
                presenter.share();
                break;
            case R.id.linear_personal_update://检测更新
                presenter.checkUpdate();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base call nulls every bound field, so from here on the PersonalView
        // getters return null.
        ButterKnife.unbind(this);
    }

    //PersonalView 接口实现

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is detached, so callers get null at that
        // time.
        return getActivity();
    }

    @Override
    public TextView getTvPersonalCacheSize() {
        // Like the other getters, this returns the bound view, or null outside the window between
        // bind and unbind.
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getTvPersonalVersionNameRemind() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    public TextView getTvPersonalVersionName() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getTvPersonalVersionNameNotification() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public LinearLayout getLinearVersionName() {
        return linearVersionName;
    }

    @Override
    public ImageView getImagePersonalTopLogo() {
        return imagePersonalTopLogo;
    }

}
