/*
 * Binds each saved address into a row in one of two modes set through configure. When opened from
 * an order, it marks rows outside the delivery range, shows in-range and out-of-range group
 * headers, and highlights the address saved as current. Otherwise it shows a city header at the
 * start of each city group. A header appears only on the row whose position equals the index
 * stored in rangeIndexes for that row's key. Contact name, gender and phone fall back to the
 * logged-in profile when the address lacks them. Each row's more button gets an
 * AddressMoreClickListener that reads this adapter's fields.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.base.BaseListAdapter;
import com.ralsario.adapter.base.BaseViewHolder;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSAddressItem;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AddressListAdapter extends BaseListAdapter<DSAddressItem> {
	private LinkedHashMap<String, Integer> rangeIndexes;
	/**
	 * These fields are package-visible so AddressMoreClickListener can pass them on to the edit
	 * screen.
	 */
	boolean fromOrder;
	String restaurantAreaId;
	ArrayList<String> phoneList;

	public AddressListAdapter(Context context, List<DSAddressItem> list,
			int layoutId) {
		super(context, list, layoutId);

	}

	/**
	 * Must be called before binding, because convert reads these fields. rangeIndexes maps a
	 * group key to the position of that group's first row.
	 */
	public void configure(boolean fromOrder,
			LinkedHashMap<String, Integer> rangeIndexes,
			String restaurantAreaId, ArrayList<String> phoneList) {
		this.fromOrder = fromOrder;
		this.rangeIndexes = rangeIndexes;
		this.restaurantAreaId = restaurantAreaId;
		this.phoneList = phoneList;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void convert(BaseViewHolder holder, final DSAddressItem item,
			final int position) {
		
		TextView tv_address = (TextView) holder.getView(R.id.tv_address);
		TextView tv_address_d = (TextView) holder.getView(R.id.tv_address_d);
		TextView tv_name = (TextView) holder.getView(R.id.tv_name);
		LinearLayout ll_unused_bg = (LinearLayout) holder.getView(R.id.ll_unused_bg);
		TextView tv_phone = (TextView) holder.getView(R.id.tv_phone);
		ImageView valuebutton = (ImageView) holder.getView(R.id.iv_more);
		View hintLayout = holder.getView(R.id.hintLayout);
		LinearLayout ll_address = (LinearLayout) holder.getView(R.id.ll_address);
		View view_selected = holder.getView(R.id.view_selected);

		TextView tv_city_name = (TextView) holder.getView(R.id.tv_city_name);
		TextView tv_warn_text = (TextView) holder.getView(R.id.tv_warn_text);

		// In order mode rangeIndexes must be set and must hold an "outOfRangeAddress" entry,
		// because the stored Integer is unboxed for the comparison below.
		if (fromOrder) 
		{
			// Addresses from this index on lie outside the delivery range
			if (position >= rangeIndexes.get("outOfRangeAddress")) {
				tv_warn_text.setVisibility(View.VISIBLE);
				valuebutton.setEnabled(false);
				valuebutton.setImageResource(R.drawable.warn_address);
				ll_unused_bg.setVisibility(View.VISIBLE);
			} else {
				tv_warn_text.setVisibility(View.GONE);
				valuebutton.setEnabled(true);
				valuebutton.setImageResource(R.drawable.new_edit_address);
				ll_unused_bg.setVisibility(View.GONE);
			}
					
			// The key returned by CityStore.checkAddressInRange picks this address's group, and
			// the header shows only on that group's first row. Example: with rangeIndexes
			// {inRangeAddress=0, outOfRangeAddress=3}, an out-of-range address at position 3 shows
			// the out-of-range header and one at position 4 shows none.
			if (rangeIndexes.get(CityStore.checkAddressInRange(item.AreaId + "",
					restaurantAreaId)) == position) {
				tv_city_name.setVisibility(View.VISIBLE);
				if (CityStore.checkAddressInRange(item.AreaId + "",
						restaurantAreaId).equals("inRangeAddress")) {
					tv_city_name.setText(context.getResources().getString(R.string.in_range_address));
				} else {
					tv_city_name.setText(context.getResources().getString(R.string.outof_range_address));
				}
			} else {
				tv_city_name.setVisibility(View.GONE);
			}
		}
		else if(rangeIndexes != null)
		{
			// Outside order mode the groups are keyed by city name, so the city header appears
			// once, on the first address of each city.
			if (rangeIndexes.get(CityStore.getCityName(item.CityID + "")) == position) {
				tv_city_name.setVisibility(View.VISIBLE);
				tv_city_name.setText(CityStore.getCityName(item.CityID + ""));
			} else {
				tv_city_name.setVisibility(View.GONE);
			}
		}
		
	
		
		if (fromOrder) 
		{
			// Only order mode marks a choice: the row whose AddressId matches the address saved in
			// AppPrefs shows the selected indicator.
			ll_address.setBackgroundResource(R.drawable.list_item_pressed);
			if (TextUtils.equals(dataList.get(position).AddressId,
					AppPrefs.getAddressItem().AddressId)) {
				view_selected.setVisibility(View.VISIBLE);

			} else {
				view_selected.setVisibility(View.GONE);

			}
		} else {
			ll_address.setBackgroundColor(Color.WHITE);
		}

		tv_address.setText(item.LandmarkName);
		tv_address_d.setText(item.Address);
		// An address with no detail text shows a red "needs editing" message in place of the
		// contact name, and its phone is hidden.
		if (TextUtils.isEmpty(item.Address)) {
			tv_name.setTextColor(context.getResources().getColor(R.color.color_public_red));
			tv_name.setText(context.getResources().getString(R.string.this_address_need_edit));
			tv_phone.setVisibility(View.GONE);
		} else {
			tv_name.setTextColor(context.getResources().getColor(R.color.no_edit));
			tv_phone.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(item.LinkMan)) {
				// A non-zero Sex on the address wins, and zero falls back to the profile's gender.
				// Gender 1 adds the sir suffix and any other value adds the lady suffix.
				int gender = item.Sex != 0 ? item.Sex
						: AppUtils.getProfile().PersonalInformation.Gender;
				Resources resources = RalsarioApplication.getInstance()
						.getResources();
				tv_name.setText(String.format("%s%s", item.LinkMan,
						gender == 1 ? resources.getString(R.string.sir)
								: resources.getString(R.string.lady)));
			} else {
				// With no LinkMan on the address, the profile's own name is used with the same
				// gender rule.
				int gender = item.Sex != 0 ? item.Sex
						: AppUtils.getProfile().PersonalInformation.Gender;
				Resources resources = RalsarioApplication.getInstance()
						.getResources();
				tv_name.setText(String.format(
						"%s%s",
						AppUtils.getProfile().PersonalInformation.Name,
						gender == 1 ? resources.getString(R.string.sir)
								: resources.getString(R.string.lady)));
			}
			// An empty address phone falls back to the profile's mobile number.
			if (TextUtils.isEmpty(item.Phone)) {
				tv_phone.setText(AppUtils.getProfile().PersonalInformation.Mobile);
			} else {
				tv_phone.setText(item.Phone);
			}
		}

		// The hint shows only when position 9 is also the last row, which happens only when the
		// list holds exactly ten addresses.
		if (position == 9 && position == dataList.size() - 1) {
			hintLayout.setVisibility(View.VISIBLE);
		} else {
			hintLayout.setVisibility(View.GONE);
		}

		// A new listener is made on each bind and captures this row's item, so a recycled view
		// edits the address it now shows.
		valuebutton.setOnClickListener(new AddressMoreClickListener(this, item));
	
	}

}
