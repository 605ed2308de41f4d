/*
 * Runs when the "card accepted" dialog's single button is pressed on the VIP card entry screen. If
 * the session cart has no card, the user goes back to the card input. The input is focused, the
 * keyboard toggled and the cursor moved to the end. Otherwise the keyboard is hidden, the donation
 * description cleared, and the screen closes with result 2000.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.widget.PublicDialog;

class CardSuccessClickListener implements
		PublicDialog.OnSingleButtonClickListener {
	final CheckCardCallback parent;

	CardSuccessClickListener(CheckCardCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSingleClick() {
		// The decision rests on the session cart's card field, not on what the input box holds.
		if (RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card == null) {
			parent.activity.cardInput.requestFocus();
			InputMethodManager imm = (InputMethodManager) parent.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, 0);
			// Moving the cursor to the end of the card text lets the user keep typing after what
			// is already there.
			Selection.setSelection(parent.activity.cardInput.getText(),
					parent.activity.cardInput.length());
		} else {
			View view = parent.activity.getWindow().getCurrentFocus();
			// With no focused view there is no window token, so the keyboard is left alone.
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) parent.activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.donation.Description = "";
			// 2000 is the result code the calling screen receives when the card has been applied.
			parent.activity.setResult(2000);
			parent.activity.finish();
		}

	}
}
