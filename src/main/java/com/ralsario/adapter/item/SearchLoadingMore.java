/*
 * Inflates the loading_more layout for a row whose bound views keep exactly what the layout
 * defines.
 */
package com.ralsario.adapter.item;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.adapter.base.BaseAdapterItem;
import com.ralsario.models.SearchBusinessDetails;
import com.daojiagyttddrdesjgyh.R;

/**
 * 搜索页加载更多
 */
public class SearchLoadingMore extends BaseAdapterItem<SearchBusinessDetails> {

    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.tv_loading_more)
    TextView tvLoadingMore;
    @Bind(R.id.lin_loadingmore)
    LinearLayout linLoadingmore;

    @Override
    protected int getLayoutId() {
        return R.layout.loading_more;
    }

    /**
     * Ignores both the SearchBusinessDetails and the position, so the row looks the same wherever
     * it appears.
     */
    @Override
    public void onBindView(SearchBusinessDetails businessDetails, int position) {

    }
}
