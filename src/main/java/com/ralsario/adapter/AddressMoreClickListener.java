/*
 * Opens the address editor for one row's address. It first tells the hosting HomeAddressActivity
 * the address's city, then starts the editor for a result with request code 100. The intent
 * carries the address, the edit flag and the adapter's order-mode settings. The adapter's context
 * must be a HomeAddressActivity, because both calls cast it.
 */
package com.ralsario.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.activitys.EditAddressActivity;
import com.ralsario.activitys.HomeAddressActivity;
import com.ralsario.models.DSAddressItem;
import com.ralsario.util.AppPrefs;

class AddressMoreClickListener implements View.OnClickListener
{
	final AddressListAdapter adapter;
	final DSAddressItem item;
	
	AddressMoreClickListener(AddressListAdapter adapter, DSAddressItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		((HomeAddressActivity)adapter.context).setCityId(item.CityID);
		Intent intent = new Intent(adapter.context, EditAddressActivity.class);

		intent.putExtra("DSAddressItem", item);
		intent.putExtra("isEditAddress", true);
		// The current-address flag is set only in order mode, and only when the saved address has
		// an id that is neither empty nor "0" and equals this row's id.
		if (adapter.fromOrder && !TextUtils.isEmpty(AppPrefs.getAddressItem().AddressId)
				&& !TextUtils.equals(AppPrefs.getAddressItem().AddressId, "0")
				&& TextUtils.equals(AppPrefs.getAddressItem().AddressId, item.AddressId))
		{
			intent.putExtra("is_edit_currentAddress", true);
		}
		intent.putExtra("restaurantAreaIdOrder", adapter.restaurantAreaId);
		intent.putExtra("is_from_order", adapter.fromOrder);
		intent.putStringArrayListExtra("phoneList", adapter.phoneList);
		((HomeAddressActivity) adapter.context).startActivityForResult(intent, 100);

	}

}
