/*
 * Runs the search screen. It fills three tag blocks: hot and category words from the API, and
 * history from a local database. It also offers related words as the user types and sends every
 * search through one path. search stores the word in history, redraws the history block and then
 * asks the API for a results URL to open as a web page. init attaches the listeners and loadData
 * fills the blocks, so init is expected first; a keyword in the host intent triggers an immediate
 * search. Network calls run on an IO thread and update views on the main thread, and their
 * failures are only logged.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.norriren.shoppingguide.model.db.SearchHistoryDb;
import com.norriren.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.norriren.shoppingguide.model.response.ResponseRelatedWords;
import com.norriren.shoppingguide.model.response.ResponseSearchWords;
import com.norriren.shoppingguide.net.ApiClient;
import com.norriren.shoppingguide.net.RequestParamUtil;
import com.norriren.shoppingguide.presenter.fpresenter.contract.IDtkSearchPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.IDtkSearchView;
import com.norriren.shoppingguide.util.log.AppLogger;
import com.norriren.shoppingguide.util.web.WebPageUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Site search: hot, category and history words as tags, related words for what is typed, and
 * each search opens the results page that the API names for the keyword.
 */
public class DtkSearchPresenter implements IDtkSearchPresenter {

    private static final String BASE_URL = "http://mapi.shopguide.example/";
    /**
     * Request code handed to WebPageUtil.openUrl for every site search started from this screen.
     */
    private static final int CODE_SEARCH_RESULT = 30001;

    private final IDtkSearchView view;
    private final Activity activity;
    /**
     * Opened with the application context, not the activity, so it is not tied to the activity's
     * lifetime.
     */
    private final SearchHistoryDb historyDb;

    public DtkSearchPresenter(IDtkSearchView view) {
        this.view = view;
        activity = view.getHostActivity();
        historyDb = new SearchHistoryDb(activity.getApplicationContext());
    }

    @Override
    public void init() {
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the setText in loadData, so each change sends a
                // related-words request for the trimmed text.
                loadRelatedWords(s.toString().trim());
            }
        });
        view.getRightSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = typedKeyword();
                // A blank or all-space entry is ignored rather than searched.
                if (!keyword.isEmpty()) {
                    search(word(keyword));
                }
            }
        });
        view.getRelatedWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Items are the plain strings of the related-words adapter, wrapped into a search
                // entry here.
                search(word((String) parent.getItemAtPosition(position)));
            }
        });
        view.getClearHistoryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyDb.clear();
                // Redraws from the now-empty database, which hides the history block.
                refresh();
            }
        });
    }

    @Override
    public void loadData() {
        // Both requests run in parallel and may finish in either order; each only touches its own
        // block.
        loadWords("search/hot", view.getHotLayout(), view.getHotFlowLayout());
        loadWords("search/category", view.getCategoryLayout(), view.getCategoryFlowLayout());
        // History is read synchronously, so it shows before the remote blocks arrive.
        refresh();
        String keyword = view.getHostIntent().getStringExtra("keyword");
        if (keyword != null && !keyword.isEmpty()) {
            // Setting the text also fires the watcher, so related words are requested for this
            // keyword as well.
            view.getSearchEditText().setText(keyword);
            search(word(keyword));
        }
    }

    @Override
    public void search(Goods_Search_Hot_New gsh) {
        // Saved before the results request so the word is in history even if that request fails.
        historyDb.save(gsh);
        refresh();
        // Searches from this screen always use the "site" scope.
        openResults(activity, gsh.getName(), "site", CODE_SEARCH_RESULT);
    }

    @Override
    public void refresh() {
        List<Goods_Search_Hot_New> history = historyDb.getAll();
        showWords(view.getHistoryLayout(), view.getHistoryFlowLayout(), history);
    }

    /**
     * Asks the API for the results page of the keyword in the scope ("site" or "all") and opens it.
     */
    static void openResults(final Activity activity, String keyword, String scope, final int code) {
        // Static and independent of any presenter state: everything it needs comes from its
        // arguments. Every value goes through RequestParamUtil.encode, as in the other requests
        // here.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encode("search/url"));
        params.put("kw", RequestParamUtil.encode(keyword));
        params.put("scope", RequestParamUtil.encode(scope));
        ApiClient.getService(BASE_URL).getSearchUrl(RequestParamUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData response) {
                        WebPageUtil.openUrl(activity, response.getData().getUrl(), code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only logs; no page opens and the user sees nothing.
                        AppLogger.log("search url: " + throwable);
                    }
                });
    }

    private void loadWords(final String route, final View block, final TagFlowLayout flow) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encode(route));
        ApiClient.getService(BASE_URL).getSearchWords(RequestParamUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchWords>() {
                    @Override
                    public void call(ResponseSearchWords response) {
                        showWords(block, flow, response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the block is left untouched and keeps the visibility it had.
                        AppLogger.log(route + ": " + throwable);
                    }
                });
    }

    /**
     * Shows the words as tags; a tap searches the word. The block is hidden while there are none.
     */
    private void showWords(View block, TagFlowLayout flow, final List<Goods_Search_Hot_New> words) {
        // A new adapter on each call replaces the old tags entirely.
        flow.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New gsh) {
                TextView tag = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(gsh.getName());
                return tag;
            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // Uses the same list the adapter was built from, so the position maps to the
                // tapped tag.
                search(words.get(position));
                // Returning true consumes the tap.
                return true;
            }
        });
        block.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void loadRelatedWords(final String keyword) {
        // An empty box hides the suggestions without sending a request, e.g. after the user clears
        // the field.
        if (keyword.isEmpty()) {
            view.getRelatedWordLayout().setVisibility(View.GONE);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encode("search/related"));
        params.put("kw", RequestParamUtil.encode(keyword));
        ApiClient.getService(BASE_URL).getSearchRelatedWords(RequestParamUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRelatedWords>() {
                    @Override
                    public void call(ResponseRelatedWords response) {
                        // an answer for an older text is dropped
                        if (keyword.equals(typedKeyword())) {
                            // E.g. the user types "ab" then "abc": if the "ab" answer arrives
                            // while the box reads "abc", it is skipped and only the "abc" answer
                            // fills the list.
                            view.getRelatedWordList().setAdapter(new ArrayAdapter<>(activity, R.layout.item_search_related_word, response.getData()));
                            // An empty answer hides the block so no blank list shows.
                            view.getRelatedWordLayout().setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLogger.log("search/related: " + throwable);
                    }
                });
    }

    private String typedKeyword() {
        // Trimmed the same way as the watcher's text, so the staleness check compares like with
        // like.
        return view.getSearchEditText().getText().toString().trim();
    }

    static Goods_Search_Hot_New word(String keyword) {
        Goods_Search_Hot_New gsh = new Goods_Search_Hot_New();
        // Name and describe both carry the keyword; act is fixed at 1 for every entry built here.
        gsh.setAct(1);
        gsh.setName(keyword);
        gsh.setDescribe(keyword);
        return gsh;
    }
}
