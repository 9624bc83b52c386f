/*
 * Base for screens that fixes the order of setup steps in onCreate, registers the activity with
 * ActivityCollector and reports page start and end to StatAgent on resume and pause. Subclasses
 * supply the layout and the setup hooks. intent and subscriptions are set before any hook runs.
 */
package com.norriren.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import rx.subscriptions.CompositeSubscription;

import com.norriren.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String pageTag = null;

    protected CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();
        subscriptions = new CompositeSubscription();

        // preInit runs before setContentView and binding, so the ButterKnife fields are still null
        // here and it must not touch views.
        preInit();

        setContentView(getLayoutResId());

        // Binding comes after the layout is set and before initView, so initView can use the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        ActivityCollector.addActivity(this);
        initListener();
    }



    /**
     * 初始化数据前操作
     */
    protected abstract void preInit();


    /**
     * 数据初始化
     *
     * @param savedInstanceState savedInstanceState
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * view 初始化
     */
    public abstract void initView();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 具体activity布局设置
     */
    public abstract int getLayoutResId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 统计相关-activity：生命周期pause部分
     */
    @Override
    protected void onPause() {
        super.onPause();

        AppLogger.log("className-->end" + getClass().getSimpleName());
        StatAgent.onPause();
    }

    /**
     * 统计相关-activity：生命周期resume部分
     */
    @Override
    protected void onResume() {
        super.onResume();

        AppLogger.log("className-->start" + getClass().getSimpleName() + pageTag);

        String className = "";
        // An extra holding the literal text "null" counts as absent. For simple name Foo and extra
        // bar, the reported name is Foo-bar; with no extra it is just Foo.
        if (intent.getStringExtra("intent_tag") != null && !intent.getStringExtra("intent_tag").equals("null")) {
            className = "-" + intent.getStringExtra("intent_tag");
        }

        StatAgent.onResume(getClass().getSimpleName() + className);
    }


}
