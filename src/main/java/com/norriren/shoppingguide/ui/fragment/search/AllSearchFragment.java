/*
 * Runs the whole-web search screen, which has a back button, a keyword edit field and text view,
 * and a right-hand search icon, all handed to an AllSearchPresenter through the IAllSearchView
 * getters. initView wires the back button and marks the view prepared, and lazyLoad starts the
 * presenter once the fragment is both prepared and user-visible. onVisible and onInvisible bracket
 * statistics page tracking. Each time the fragment becomes visible, or resumes while visible, it
 * compares the clipboard with the text it last stored and offers to search newly copied text.
 */
package com.norriren.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.norriren.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.fragment.contract.IAllSearchView;
import com.norriren.shoppingguide.ui.widget.CleanableEditText;
import com.norriren.shoppingguide.ui.widget.dialog.CommonDialog;
import com.norriren.shoppingguide.util.common.ClipboardUtil;
import com.norriren.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 全网查找
 */
public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        OnItemClickListener, IAllSearchView {

    private static String tag = AllSearchFragment.class.getSimpleName();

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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * Created in initPresenter; lazyLoad, setKeyword and the dialog's confirm button all call into
     * it.
     */
    private IAllSearchPresenter presenter;
    /**
     * True from onVisible until onInvisible, so onResume rechecks the clipboard only while this is
     * the visible page.
     */
    private boolean resumed = false;

    /**
     * Prompts at most once for each distinct copied text: new non-empty text is shown in the
     * dialog and then saved. For example, with 'shoes' saved, copying 'shoes' again shows nothing,
     * while copying 'bag' shows the dialog and saves 'bag'.
     */
    private void checkClipboard() {
        String lastText = com.norriren.shoppingguide.cache.prefs.AppPrefs.getLastClipboardText(activity.getApplicationContext());
        String clip = ClipboardUtil.getClipboardText(activity);
        if (!lastText.equals(clip) && clip != null && !(clip.equals(""))) {
            showClipboardDialog(clip);
            com.norriren.shoppingguide.cache.prefs.AppPrefs.saveLastClipboardText(activity.getApplicationContext(), clip);
        }
    }

    /**
     * Stores categoryTag in the arguments under the key category_tag.
     */
    public static AllSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);// 设置参数
        return fragment;
    }

    private void showClipboardDialog(final String keyword) {
        // Does nothing without an activity, because both the colour lookup and the dialog need it.
        if (activity != null) {
            //筛选关键字颜色
            SpannableString styledText = new SpannableString(keyword);
            // Colours the whole keyword, from index 0 to its length.
            styledText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.search_clipboard_keyword)), 0, keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setMessage(styledText);
            // Confirming turns the copied text into a search item with act 1 and the text as both
            // name and description, then hands it to the presenter; cancelling only closes the
            // dialog.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Goods_Search_Hot_New gsh = new Goods_Search_Hot_New();
                    gsh.setAct(1);
                    gsh.setName(keyword);
                    gsh.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchClipboardKeyword(gsh);
                    }
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page begun in onVisible, but only while the inherited isUserVisible
        // flag is set.
        if (isUserVisible)
            StatAgent.onPageEnd();
        resumed = false;
    }

    @Override
    protected void lazyLoad() {
        // Needs both the inherited visibility flag and isPrepared from initView. There is no
        // once-only guard here, so each call with both flags set runs presenter.init again.
        if (isUserVisible && isPrepared) {
            presenter.init();
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // unbind nulls this field, so the keyboard is hidden only while the view is still
                // bound.
                if (edtSearchKeyword != null)
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                activity.finish();
            }
        });

        // isPrepared must be set before this lazyLoad call, or its check fails and an already
        // visible fragment would not start its presenter.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new com.norriren.shoppingguide.presenter.fpresenter.AllSearchPresenter(this);
    }

    public String getKeyword() {
        // Returns an empty string once the views are unbound, and the trimmed text otherwise, so '
        // shoes ' gives 'shoes'.
        return edtSearchKeyword == null ? "" : edtSearchKeyword.getText().toString().trim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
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
        // attachToRoot is false, so the layout is only assigned to rootView and is not added to
        // container.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    public void setKeyword(String keyword) {
        // Runs only for a non-null, non-empty keyword. It needs the views bound and the presenter
        // created, since neither is checked for null here.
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

        // 将复制到的关键词保存起来
        checkClipboard();
        // Set after the check, so onResume rechecks only once onVisible has run for this visit.
        resumed = true;

        StatAgent.onPageStart(tag);
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which getKeyword and the back button's listener test for.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSearchTextLayout() {
        return linearSearchTvBac;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped before onVisible and after onInvisible, so resuming while another page is shown
        // does not prompt.
        if (resumed) {
            // 将复制到的关键词保存起来
            checkClipboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightSearchIcon() {
        return linearRightIconSearchAll;
    }
}
