/*
 * Opens the address screen for the order after logging an analytics event, always with the
 * is_from_order flag. With no stored delivery address it opens the editor in add mode, preloaded
 * with the address item from preferences. Otherwise it opens the address list with a selection
 * title and the restaurant's city and area.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.text.TextUtils;

import com.ralsario.util.AppPrefs;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class ReviewOrderAddressSelectListener implements OnSingleButtonClickListener {

	final ReviewOrderActivity activity;
	
	ReviewOrderAddressSelectListener(ReviewOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSingleClick() {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "AddrcompletionButtonCount");

        Intent intent = new Intent();
        intent.putExtra("is_from_order", true);

        if (!LocationHelper.hasDeliveryAddress()) {
			// 无收货地址->编辑收货地址
			intent.setClass(activity, EditAddressActivity.class);
            intent.putExtra("add_address", true);
            intent.putExtra("DSAddressItem", AppPrefs.getAddressItem());
            // The area passed is the restaurant's ApplyArea, or its AreaID as a string when
            // ApplyArea is empty. For example, an empty ApplyArea and AreaID 12 gives "12".
            intent.putExtra("restaurantAreaIdOrder", TextUtils.isEmpty(activity.restaurantDetails.ApplyArea) ?
                    "" + activity.restaurantDetails.AreaID :
                    activity.restaurantDetails.ApplyArea);
		} else {
			//　有收货地址->地址列表
			intent.setClass(activity, HomeAddressActivity.class);
            // A restaurant cityID of 0 falls back to the current landmark's CityID.
            intent.putExtra("restaurantOrderCityId", activity.restaurantDetails.cityID == 0 ?
                    LocationHelper.getCurrentLandmark().CityID :
                    activity.restaurantDetails.cityID);
            intent.putExtra("restaurantAreaIdOrder", TextUtils.isEmpty(activity.restaurantDetails.ApplyArea) ?
                    "" + activity.restaurantDetails.AreaID :
                    activity.restaurantDetails.ApplyArea);
			intent.putExtra("title", "选择收货地址");
		}
		activity.startActivity(intent);
	}
}
