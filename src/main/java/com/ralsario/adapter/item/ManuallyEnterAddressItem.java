/*
 * Renders one landmark suggestion as a row showing its name and address, with the selection icon
 * always hidden.
 */
package com.ralsario.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.adapter.base.BaseAdapterItem;
import com.daojiagyttddrdesjgyh.R;

public class ManuallyEnterAddressItem
		extends BaseAdapterItem<com.ralsario.models.LandmarkItem> {

	@Bind(R.id.locationaddressselected)
	ImageView locationaddressselected;
	@Bind(R.id.locationaddress)
	TextView locationaddress;
	@Bind(R.id.locationsugest)
	TextView locationsugest;

	@Override
	protected int getLayoutId() {
		return R.layout.manuallyenteraddres_item;
	}

	@Override
	public void onBindView(com.ralsario.models.LandmarkItem data, int pos) {
		// A null landmark leaves the row's views exactly as the previous binding left them.
		if (data != null) {
			locationaddress.setText(data.LandmarkName);
			locationsugest.setText(data.Address);
			// The selection icon is hidden on every bind, so it never appears in this row.
			locationaddressselected.setVisibility(View.GONE);
		}

	}
}
