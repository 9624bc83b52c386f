/*
 * Runs the main search screen, which has a search bar plus related-word, hot, category and history
 * sections. All of them are handed out through the IDtkSearchView getters to a DtkSearchPresenter
 * that fills and drives them. initView wires the back button and marks the view prepared, and
 * lazyLoad initialises and loads the presenter the first time the fragment is both prepared and
 * user-visible. Every onResume asks the presenter to refresh, and onVisible and onInvisible
 * bracket statistics page tracking.
 */
package com.norriren.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.norriren.shoppingguide.presenter.fpresenter.contract.IDtkSearchPresenter;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.fragment.contract.IDtkSearchView;
import com.norriren.shoppingguide.ui.widget.CleanableEditText;
import com.norriren.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        OnItemClickListener, IDtkSearchView {

    private static String tag = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    // 热门搜索列表
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    // 分类搜索列表
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    // 历史记录列表
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Created in initPresenter; onResume calls refresh on it without a null check, so it must
     * exist before the first resume.
     */
    private IDtkSearchPresenter presenter;
    /**
     * Set after the first load, so init and loadData run once per fragment instance however often
     * lazyLoad is called.
     */
    private boolean loaded = false;

    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);// 设置参数
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page begun in onVisible, and only while the inherited isUserVisible
        // flag is set.
        if (isUserVisible)
            StatAgent.onPageEnd();
    }

    @Override
    protected void lazyLoad() {
        // For example, a call while the fragment is visible but not prepared is skipped. After
        // initView sets isPrepared, the next call runs init and then loadData and sets loaded, and
        // every later call is skipped.
        if (isUserVisible && isPrepared && loaded == false) {// 视图已经创建了
            presenter.init();
            presenter.loadData();
            loaded = true;
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // unbind nulls this field, hence the check before hiding the keyboard.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }

                activity.finish();
            }
        });

        // Set before lazyLoad, so a fragment that is already visible loads straight away.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new com.norriren.shoppingguide.presenter.fpresenter.DtkSearchPresenter(this);
    }

    public String getKeyword() {
        // Returns an empty string once the views are unbound, and the trimmed text otherwise.
        return edtSearchKeyword == null ? "" : edtSearchKeyword.getText().toString().trim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view the base class returns; onDestroyView undoes this.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the layout is only assigned to rootView.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    public void setKeyword(String keyword) {
        // Runs only for a non-null, non-empty keyword and needs the views bound and the presenter
        // created. It builds a search item with act 1 and the keyword as name and description,
        // shows the keyword in both the edit field and the text view, and then searches.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New gsh = new Goods_Search_Hot_New();
            gsh.setAct(1);
            gsh.setName(keyword);
            gsh.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Puts the cursor after the last character, for example at 3 for 'bag'.
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(gsh);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Starts the statistics page named by the simple class name, which onInvisible ends.
        StatAgent.onPageStart(tag);
    }

    @Override
    public Intent getHostIntent() {
        // Gives the presenter the host activity's intent; it needs an attached activity.
        return activity.getIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so the getters below return null after this.
        ButterKnife.unbind(this);
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getRightSearchIcon() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHistoryLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes on every resume, including the first one, unlike the one-time load in
        // lazyLoad.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getClearHistoryButton() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelatedWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelatedWordList() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getSearchTextLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getHotLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryLayout() {
        return linearCategoryList;
    }
}
