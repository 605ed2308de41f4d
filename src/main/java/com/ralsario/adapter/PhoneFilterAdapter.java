/*
 * Shows a list of phone strings, writing each one into the row's tv_phone view through the base
 * adapter's convert step. It also supplies a SearchFilter, which lets it back a text view that
 * filters as the user types. getItem and getPhone both read the string at a position from the
 * inherited dataList.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ralsario.adapter.base.BaseListAdapter;
import com.ralsario.adapter.base.BaseViewHolder;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneFilterAdapter extends BaseListAdapter<String> implements Filterable {

    SearchFilter filter;

    ArrayList<String> phones;

    Object lock = new Object();

    public PhoneFilterAdapter(Context context, List<String> list, int itemResId) {
        super(context, list, itemResId);
    }

    public String getPhone(int position) {
        return dataList.get(position);
    }

    @Override
    public void convert(BaseViewHolder holder, String phone, int position) {
        TextView phoneView = (TextView) holder.findView(R.id.tv_phone);
        phoneView.setText(phone);
    }

    @Override
    public Filter getFilter() {
        // Only one filter exists per adapter; it is created on first request and returned again
        // after that.
        if (filter == null) {
            filter = new SearchFilter(this);
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw phone string, so a filtering text view can use it directly.
        return getPhone(position);
    }
}
