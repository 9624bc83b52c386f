/*
 * Follows the same onCreate order as BaseActivity, but has no preInit step and adds an
 * initAfterData hook that runs after initData and before the activity joins ActivityCollector.
 * Unlike BaseActivity, it sends nothing to StatAgent, and onPause and onResume only call through
 * to the superclass.
 */
package com.norriren.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseIndexActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    protected CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();
        subscriptions = new CompositeSubscription();


        setContentView(getLayoutResId());
        ButterKnife.bind(this);

        initView();
        initData(savedInstanceState);

        // initAfterData sees whatever initData set up. initListener comes last, so listeners
        // attach only after both data steps.
        initAfterData();
        ActivityCollector.addActivity(this);

        initListener();
    }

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

    /**
     * 初始化数据后操作
     */
    public abstract void initAfterData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the activity here keeps destroyed instances out of ActivityCollector.finishAll.
        ActivityCollector.removeActivity(this);
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
