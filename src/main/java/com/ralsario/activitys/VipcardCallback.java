/*
 * Handles the reply to loading the VIP card list on the card entry screen. Each matching response
 * with a body replaces the screen's card list and refreshes it. Error status 1 marks the session
 * logged out and clears the profile name. It also clears the cart's remark, invoice, discount,
 * coupon and card fields. It then shows the error with a button that closes the screen. Other
 * errors only show the message.
 */
package com.ralsario.activitys;

import android.app.Activity;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.Profile;
import com.ralsario.models.response.GetCardListResp;
import com.ralsario.models.response.body.GetCardListBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class VipcardCallback implements ListResultCallback {
	/**
	 * Card entry screen whose cards field and refreshCardList method are used;
	 * VipcardLogoutClickListener also reaches it through here.
	 */
	final InputVipcardActivity activity;
	final SpotsDialog dialog;

	VipcardCallback(InputVipcardActivity activity, SpotsDialog dialog) {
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
			RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.donation.Description = "";
			// Setting mode 0 along with an empty description drops any applied discount from the
			// cart.
			RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.donation.Mode = 0;
			RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.isRepalyCard = false;
			// 清空优惠券，会员卡信息。
			RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Coupon = "";
			// Card is set to an empty string here, while CheckCardCallback sets it to null on
			// failure.
			RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card = "";
			DialogHelper.showSingleButtonDialog(activity, RalsaRioSession
					.getInstance().error(status,
							RalsarioApplication.getInstance().getResources()),
					activity.getResources().getString(R.string.label_ok),
					new VipcardLogoutClickListener(this,status));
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
		// replaces the cards and refreshes the list.
		for (Object item : list) {
			if (item != null && item instanceof GetCardListResp) {
				GetCardListResp getCardListResp = (GetCardListResp) item;
				if (getCardListResp.Body != null) {
					activity.cards = ((GetCardListBody) getCardListResp.Body).CardItems;
					activity.refreshCardList();
				}
			}
		}

	}

}
