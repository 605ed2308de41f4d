/*
 * Handles the reply to loading remark tags for the order remark screen. Each matching response
 * with a body stores its tags on the screen and rebinds the tag views. Error status 1 marks the
 * session logged out. It clears the profile name and the cart's remark, invoice, discount, coupon
 * and card fields. It then shows the error with a button that closes the screen. Other errors only
 * show the message.
 */
package com.ralsario.activitys;

import android.app.Activity;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.Profile;
import com.ralsario.models.response.GetRemarkListResp;
import com.ralsario.models.response.body.GetRemarkListBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class RemarkCallback implements ListResultCallback {
	/**
	 * Remark screen whose labels field and bindRemarkViews method are used;
	 * RemarkLogoutClickListener also reaches it through here.
	 */
	final InputRemarkActivity activity;
	final SpotsDialog dialog;

	RemarkCallback(InputRemarkActivity activity, SpotsDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onListError(int status, String message) {
		DialogHelper.dismissDialog(dialog);
		// Status 1 is the only status that changes login or cart state.
		if (status == 1) {
			RalsaRioSession.getInstance().isLogined = false;
			Profile profile = AppUtils.getProfile();
			profile.PersonalInformation.Name = "";

			// The cleared name is saved back, so the stored profile also loses it, not just this
			// copy.
			AppUtils.saveProfile(profile);

			RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Remark = "";
			RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Invoice = "";
			// Setting mode 0 along with an empty description drops any applied discount from the
			// cart.
			RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.donation.Description = "";
			RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.donation.Mode = 0;
			RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.isRepalyCard = false;
			// 清空优惠券，会员卡信息。
			RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Coupon = "";
			RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card = "";
			DialogHelper.showSingleButtonDialog(activity, RalsaRioSession
					.getInstance().error(status,
							RalsarioApplication.getInstance().getResources()),
					activity.getResources().getString(R.string.label_ok),
					new RemarkLogoutClickListener(this,status));
			// Returning here keeps the plain error dialog below from also being shown.
			return;
		}
		// Any other error only shows the message; the screen stays open.
		DialogHelper.showSingleButtonDialog(
				(Activity) activity,
				RalsaRioSession.getInstance().error(status,
						RalsarioApplication.getInstance().getResources()),
				activity.getResources().getString(R.string.label_ok),
				(OnSingleButtonClickListener) null);

	}

	@Override
	public void onListLoaded(List<Object> list) {
		DialogHelper.dismissDialog(dialog);
		if (list == null || list.size() == 0) {
			return;
		}
		// Entries that are null, of another type or without a body are skipped; each valid one
		// replaces the labels and rebinds.
		for (Object resps : list) {
			if (resps != null && resps instanceof GetRemarkListResp) {
				GetRemarkListResp getRemarkListResp = (GetRemarkListResp) resps;
				if (getRemarkListResp.Body != null) {
					activity.labels = ((GetRemarkListBody) getRemarkListResp.Body).Tags;
					activity.bindRemarkViews();
				}
			}
		}

	}

}
