/*
 * Binds each DSCity to a row by writing its Name into tv_city_name; inflating rows, holding views
 * and keeping dataList are left to BaseListAdapter.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralsario.adapter.base.BaseListAdapter;
import com.ralsario.adapter.base.BaseViewHolder;
import com.ralsario.models.DSCity;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

public class CityListAdapter extends BaseListAdapter<DSCity> {

	public CityListAdapter(Context context, List<DSCity> data, int res) {
		super(context, data, res);
	}

	@Override
	public void convert(BaseViewHolder holder, DSCity t, int position) {
		// 可进行UI和数据的绑定
		TextView mTextView = (TextView) holder.getView(R.id.tv_city_name);
		mTextView.setText(dataList.get(position).Name);
	}
}
