/*
 * A base activity that fixes the setup order. onCreate sets the layout from getLayoutId, binds
 * ButterKnife views, then calls initData, so views are already bound when initData runs. onDestroy
 * cancels network requests, unbinds views, then calls releaseResources before super.
 */
package com.ralsario.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ralsario.network.NetworkRequests;

/**
 * 文件描述： Activity基类
 */
public abstract class RalsaRioBaseActivity extends Activity {

    private Context context;

    /**
     * @param context 上下文
     */
    protected void setContext(Context context) {
        this.context = context;
    }

    /**
     * onCreate时的初始化
     * @param savedInstanceState savedInstanceState
     */
    protected void initData(Bundle savedInstanceState){};

    /**
     * layout
     */
    abstract protected int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId must return a valid layout resource, because binding below looks up views in
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    /**
     * 释放资源
     */
    protected void releaseResources() {}

    @Override
    protected void onDestroy() {
        NetworkRequests.cancelRequests(this);
        ButterKnife.unbind(this);
        // Runs after unbinding, so overrides should not touch bound views here.
        releaseResources();
        super.onDestroy();
    }
}
