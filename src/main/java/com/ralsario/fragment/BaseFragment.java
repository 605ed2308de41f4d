/*
 * Gives subclasses one view-creation path: they supply a layout resource, and may override two
 * hooks that run once the views exist.
 */
package com.ralsario.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类: 加载 getLayoutId() 的布局并绑定视图，之后调用 initViews 和 initData
 */
public abstract class BaseFragment extends Fragment {

    /**
     * layout
     */
    abstract protected int getLayoutId();

    /**
     * 视图绑定后的初始化
     */
    protected void initViews(Bundle savedInstanceState) {
    }

    /**
     * 视图绑定后的数据初始化
     */
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before the hooks, or ButterKnife-bound fields would still be null
        // inside them.
        ButterKnife.bind(this, view);
        initViews(savedInstanceState);
        initData(savedInstanceState);
        return view;
    }
}
