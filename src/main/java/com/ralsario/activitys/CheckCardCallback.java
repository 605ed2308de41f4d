/*
 * Handles the server's reply to a VIP card check. On error it clears the session cart's card and
 * discount, then shows the server's message. On success it stores each response's deduction as the
 * session card discount. It then shows a confirmation dialog whose button runs
 * CardSuccessClickListener.
 */
package com.ralsario.activitys;

import android.app.Activity;

import com.ralsario.models.response.CheckCardResp;
import com.ralsario.models.response.body.CheckCardBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class CheckCardCallback implements ListResultCallback {
	/**
	 * Card entry screen; CardSuccessClickListener reaches it through this field.
	 */
	final InputVipcardActivity activity;
	final SpotsDialog dialog;

	CheckCardCallback(InputVipcardActivity activity, SpotsDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onListError(int status, String message) {
		DialogHelper.dismissDialog(dialog);
		// A failed check leaves no card and a zero discount, so no stale deduction is applied to
		// the order.
		RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card = null;
		RalsaRioSession.getInstance().cardFavorable = 0;
		// No listener is passed, so the button only closes the dialog.
		DialogHelper.showSingleButtonDialog((Activity) activity, RalsaRioSession
				.getInstance().error(status, activity.getResources()),
				activity.getResources().getString(R.string.label_ok),
				(OnSingleButtonClickListener) null);
	}

	@Override
	public void onListLoaded(List<Object> list) {
		DialogHelper.dismissDialog(dialog);
		if (list == null || list.size() == 0) {
			// An empty reply clears the card, but cardFavorable keeps its previous value.
			RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card = null;
			return;
		}
		// Entries that are null or not card-check responses are skipped; each matching response
		// with a body sets the discount and shows its own dialog.
		for (Object item : list) {
			if (item != null && item instanceof CheckCardResp) {
				CheckCardResp checkCardResp = (CheckCardResp) item;
				if (checkCardResp.Body != null) {
					// Deduction is text; for example "12.5" gives a discount of 12.5. Text that is
					// not a number makes parseFloat throw NumberFormatException.
					RalsaRioSession.getInstance().cardFavorable = Float
							.parseFloat(((CheckCardBody) checkCardResp.Body).Deduction);
					// The message is the session cart's card value followed by the success prompt
					// string.
					DialogHelper
							.showSingleButtonDialog(
									activity,
									RalsaRioSession.getInstance()
											.getCurrentCart().shoppingCartInfo.Card
											+ activity.getResources()
													.getString(
															R.string.prompt_card_success),
									activity.getResources().getString(
											R.string.label_ok),
									new CardSuccessClickListener(this));
				}
			}
		}

	}

}
