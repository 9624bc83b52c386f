package com.norriren.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.norriren.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The search screen: site search and whole-web search.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void preInit() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public int getLayoutResId() {
        return android.R.layout.list_content;
    }

    @Override
    public void onClick(View v) {
    }
}
