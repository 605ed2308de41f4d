/*
 * List adapter for Suggest entries that builds every row as a SearchWordItem, whatever the
 * position. It keeps a SearchActivity reference and passes the context and initial list to
 * BaseListAdapter2.
 */
package com.ralsario.activitys;

import android.content.Context;

import com.ralsario.adapter.base.BaseAdapterItem;
import com.ralsario.adapter.base.BaseListAdapter2;
import com.ralsario.adapter.item.SearchWordItem;
import com.ralsario.models.Suggest;

import java.util.List;

class SearchWordAdapter extends BaseListAdapter2<Suggest> {

    final SearchActivity activity;

    SearchWordAdapter(SearchActivity activity, Context context, List<Suggest> objects){
        super(context,objects);
        this.activity=activity;
    }

    @Override
    protected BaseAdapterItem<Suggest> createItem(int position) {
        return new SearchWordItem();
    }

}
