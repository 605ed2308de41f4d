/*
 * Uses the same onCreate order as RalsaRioBaseActivity on AppCompatActivity: layout from
 * getLayoutId, ButterKnife binding, then initData. onDestroy cancels network requests and unbinds
 * views before super, with no releaseResources hook.
 */
package com.ralsario.baseactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ralsario.network.NetworkRequests;

/**
 * 文件描述：FragmentActivity基类
 */
public abstract class RalsaRioBaseFragmentActivity extends AppCompatActivity {

    /**
     * Public here, and set only through setContext.
     */
    public Context context;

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
        setContentView(getLayoutId());
        // Binding after setContentView lets the annotated fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        NetworkRequests.cancelRequests(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
