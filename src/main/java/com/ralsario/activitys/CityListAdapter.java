/*
 * Binds each DSCity in the City screen's list to a row, showing its name and showing the check
 * icon only for the city whose CityID equals the screen's cityId.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.adapter.base.BaseListAdapter;
import com.ralsario.adapter.base.BaseViewHolder;
import com.ralsario.models.DSCity;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class CityListAdapter extends BaseListAdapter<DSCity> {

	final City city;

	public CityListAdapter(City mCity, Context context, List<DSCity> list, int layoutId) {
		super(context, list, layoutId);
		city = mCity;
	}

	@Override
	public void convert(BaseViewHolder holder, DSCity item, int position) {
		TextView cityNameTextView = (TextView) holder.getView(R.id.city_name);
		ImageView checkIcon = (ImageView) holder.getView(R.id.city_icon);
		cityNameTextView.setText(dataList.get(position).Name);
		// The check reads city.cities at the same position as dataList, so both lists must keep
		// the same order and length.
		checkIcon.setVisibility(city.cityId == ((DSCity) city.cities.get(position)).CityID ? View.VISIBLE : View.GONE);
	}
}
