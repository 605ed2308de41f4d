/*
 * Handles the minus and plus buttons of a confirm-dish row. It first collects strings: device id,
 * app version, page code, profile mobile, then restaurant name, area and id for dine-in, then dish
 * name and shown quantity. It records an event whose code depends on takeout, isAdd and, for
 * dine-in, the page code. It then forwards the change to the adapter's foodTagsCallback, except
 * that a plus click over the category limit shows exceedTips instead.
 */
package com.ralsario.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认点菜Adapter Listener</br></br>
 * 
 */
class AffirmDishClickListener implements View.OnClickListener {
	final AffirmDishAdapter adapter;
	AffirmDishClickListener(AffirmDishAdapter adapter, int foodId, AffirmDishViewHolder holder, boolean isAdd, int cateGoryId, int quantityLimit2, String exceedTips2) {
		this.adapter = adapter;
		this.foodId=foodId;
		this.holder=holder;
		this.isAdd=isAdd;
		this.categoryId=cateGoryId;
		this.quantityLimit=quantityLimit2;
		this.exceedTips=exceedTips2;
	}

	private int foodId;
	private  AffirmDishViewHolder holder;
	private boolean isAdd;
	private int categoryId;
	/**
	 * quantityLimit and exceedTips are copied from the row's category when the row was bound; they
	 * are 0 and empty when the category was not found.
	 */
	private int quantityLimit;
	private String exceedTips;

	@Override
	public void onClick(View v) {

		// 进行代码采集
		List<String> codes = new ArrayList<String>();
		// The first four entries have a fixed order in both branches; dine-in adds five more (9 in
		// all), takeout two more (6 in all).
		codes.add(DeviceInfo.getDeviceId(adapter.context));
		codes.add(AppUtils.getAppVersionInfo());
		codes.add(adapter.pageCode);

		Profile profile = AppUtils.getProfile();
		// Each link of the profile chain is checked, so a missing profile, section or number
		// yields an empty string instead of throwing.
		String mobile = profile != null && profile.PersonalInformation != null && profile.PersonalInformation.Mobile != null ? profile.PersonalInformation.Mobile
				: "";
		codes.add(mobile);

		if (!adapter.isTakeout) {
			String name = adapter.cart != null && adapter.cart.cartRestaurant != null ? adapter.cart.cartRestaurant.RestaurantName : "";
			codes.add(name);
			codes.add(adapter.cart == null ? "" : adapter.cart.AreaID + "");
			String restaurantId = adapter.cart != null && adapter.cart.cartRestaurant != null ? adapter.cart.cartRestaurant.RestaurantID + "" : "";
			codes.add(restaurantId);
			// The quantity is read from the label before the callback runs, so the event carries
			// the count as it stood before this click.
			codes.add(holder.name.getText().toString());
			codes.add(holder.quantity.getText().toString());
			// Dine-in uses four event codes: add or remove, each split by whether pageCode equals
			// PageCodes.pageCode26.
			if (isAdd) {
				if (TextUtils.equals(adapter.pageCode, PageCodes.pageCode26)) {
					Collect.sharedInstance().recordEvent(
							"f-51",
							LocationHelper.getGpsCoordinate("gpsLongitude"),
							LocationHelper.getGpsCoordinate("gpsLatitude"), codes);
				} else {
					Collect.sharedInstance().recordEvent(
							"f-17",
							LocationHelper.getGpsCoordinate("gpsLongitude"),
							LocationHelper.getGpsCoordinate("gpsLatitude"), codes);
				}
			} else {
				if (TextUtils.equals(adapter.pageCode, PageCodes.pageCode26)) {
					Collect.sharedInstance().recordEvent(
							"f-52",
							LocationHelper.getGpsCoordinate("gpsLongitude"),
							LocationHelper.getGpsCoordinate("gpsLatitude"), codes);
				} else {
					Collect.sharedInstance().recordEvent(
							"f-18",
							LocationHelper.getGpsCoordinate("gpsLongitude"),
							LocationHelper.getGpsCoordinate("gpsLatitude"), codes);
				}
			}
		} else {
			codes.add(holder.name.getText().toString());
			codes.add(holder.quantity.getText().toString());
			if (isAdd) {
				Collect.sharedInstance().recordEvent(
						"f-23",
						LocationHelper.getGpsCoordinate("gpsLongitude"),
						LocationHelper.getGpsCoordinate("gpsLatitude"), codes);
			} else {
				Collect.sharedInstance().recordEvent(
						"f-24",
						LocationHelper.getGpsCoordinate("gpsLongitude"),
						LocationHelper.getGpsCoordinate("gpsLatitude"), codes);
			}
		}

		// 判断是否超过限购量
		if(v.getId() == R.id.bton_add) {
			// The limit check is keyed to the clicked view's id, so it runs only for the plus
			// button, with CartUtil reading the adapter's cart.
			CartUtil util = new CartUtil(adapter.cart);
			if (util.isFoodLimited(categoryId, quantityLimit)) {// 如果超过品类限购量，则显示提示信息
				Toast.makeText(adapter.context, exceedTips, Toast.LENGTH_SHORT).show();
			} else {
				if(adapter.foodTagsCallback!=null){
					adapter.foodTagsCallback.onFoodTagsSelected(foodId, null, holder.quantity, isAdd, null);
				}
			}

		}else {
			if(adapter.foodTagsCallback!=null){
				adapter.foodTagsCallback.onFoodTagsSelected(foodId, null, holder.quantity, isAdd, null);
			}
		}
	}
}
