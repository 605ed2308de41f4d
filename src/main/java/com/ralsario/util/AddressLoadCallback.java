/*
 * Counts the delivery addresses in the address-list response and stores that count in
 * LocationHelper.
 */
package com.ralsario.util;

import com.ralsario.models.response.GetAddressListResp;
import com.ralsario.models.response.body.GetAddressListBody;
import com.ralsario.network.ListResultCallback;

import java.util.List;

final class AddressLoadCallback implements ListResultCallback {

	@Override
	public void onListLoaded(List<Object> responeses) {
		// Only the first response in the list is read. A null list, body or address list sets the
		// count to zero.
		if (responeses != null && (((GetAddressListResp) responeses.get(0)).Body != null)
				&& ((GetAddressListBody) ((GetAddressListResp) responeses.get(0)).Body).AddressItems != null) {
			LocationHelper.setDeliveryAddressNum(((GetAddressListBody) ((GetAddressListResp) responeses.get(0)).Body).AddressItems.size());
		} else {
			LocationHelper.setDeliveryAddressNum(0);
		}
	}

	@Override
	public void onListError(int statusCode, String statusMsg) {

	}
}
