/*
 * Applies the share-package info loaded for an order. It stores whether ShareStatus is 1 in
 * dialogShowing and the package in packageItem, which HongbaoShareListener later reports. The send
 * button is shown, and the share content prepared, only when sharing is on and the order's
 * PaymentStatus is not 1, 2 or 4. Load errors are ignored.
 */
package com.ralsario.fragment;

import android.view.View;

import com.ralsario.activitys.OrderDetailsNewActivity;
import com.ralsario.models.response.GetSharePackageInfoResp;
import com.ralsario.models.response.body.GetSharePackageInfoRespBody;
import com.ralsario.network.ListResultCallback;

import java.util.List;

class SharePackageCallback implements ListResultCallback {
	final OrderDetailsFragment outerFragment;

	SharePackageCallback(OrderDetailsFragment orderdetailsfragment) {
		outerFragment = orderdetailsfragment;
	}

	@Override
	public void onListError(int errorCode, String errorMessage) {
	}

	@Override
	public void onListLoaded(List<Object> results) {
		// A null response, body or ShareItems returns here, leaving dialogShowing, packageItem and
		// the button's visibility as they were.
		if (results == null || results.get(0) == null
				|| ((GetSharePackageInfoResp) results.get(0)).Body == null
				|| ((GetSharePackageInfoResp) results.get(0)).Body.ShareItems == null) {
			return;
		}
		GetSharePackageInfoRespBody getsharepackageinforespbody = ((GetSharePackageInfoResp) results.get(0)).Body;
		outerFragment.dialogShowing = getsharepackageinforespbody.ShareStatus == 1;
		outerFragment.packageItem = getsharepackageinforespbody.PackageItem;
		if (outerFragment.orderDetail.PaymentStatus != 1
				&& outerFragment.orderDetail.PaymentStatus != 2
				&& outerFragment.orderDetail.PaymentStatus != 4
				&& outerFragment.dialogShowing
				&& getsharepackageinforespbody.ShareItems != null) {
			outerFragment.dialogManager
					.shareInvite(null, null, null,
							null, getsharepackageinforespbody.ShareItems);
			// The share dialog opens immediately only when the hosting activity reports
			// isFromReview; the cast requires the fragment to sit in an OrderDetailsNewActivity.
			if (((OrderDetailsNewActivity) outerFragment.getActivity())
					.isFromReview()) {
				outerFragment.showShareDialog(
						((OrderDetailsNewActivity) outerFragment.getActivity())
								.isFromReview(),
						false);
			}
			outerFragment.mSendHongbao.setVisibility(View.VISIBLE);
		} else {
			outerFragment.mSendHongbao.setVisibility(View.GONE);
		}
	}
}
