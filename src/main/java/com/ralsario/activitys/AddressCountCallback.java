/*
 * Stores in LocationHelper how many delivery addresses the first loaded address-list response
 * holds, and stores zero when the list, its Body or its AddressItems is null. Load errors are
 * ignored and nothing is written.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.GetAddressListResp;
import com.ralsario.models.response.body.GetAddressListBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.LocationHelper;

import java.util.List;

class AddressCountCallback implements ListResultCallback {
		final FoodNew activity;

		AddressCountCallback(FoodNew foodnew) {
			activity = foodnew;
		}

		@Override
		public void onListError(int i, String s) {
		}

		@Override
		public void onListLoaded(List<Object> list) {
			// The null checks run level by level, so a response whose Body or AddressItems is null
			// gives a count of zero.
			if (list != null && ((GetAddressListResp) list.get(0)).Body != null
					&& ((GetAddressListBody) ((GetAddressListResp) list.get(0)).Body).AddressItems != null)
				LocationHelper.setDeliveryAddressNum(((GetAddressListBody) ((GetAddressListResp) list.get(0)).Body).AddressItems.size());
			else
				LocationHelper.setDeliveryAddressNum(0);
		}
	}
