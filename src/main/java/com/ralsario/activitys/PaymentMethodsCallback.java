/*
 * Saves the PaymentMethods value of the first loaded payment-method response into app preferences
 * under the key PaymentMethods. Load errors write nothing, so any value stored earlier stays in
 * place.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.GetPaymentMethodListResponse;
import com.ralsario.models.response.body.GetPaymentMethodListResponseBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppPrefs;

import java.util.List;

class PaymentMethodsCallback implements ListResultCallback {
		final FoodNew activity;

		PaymentMethodsCallback(FoodNew foodnew) {
			activity = foodnew;
		}

		@Override
		public void onListError(int i, String s) {
		}

		@Override
		public void onListLoaded(List<Object> list) {
			AppPrefs.setPrefString("PaymentMethods",
					((GetPaymentMethodListResponseBody) ((GetPaymentMethodListResponse) list.get(0)).Body).PaymentMethods);
		}
	}
