/*
 * Button listener for the dialog shown after a status-1 card list error. It sets RESULT_OK (-1)
 * with the status in the "status" extra, then hides the keyboard and closes the card screen.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class VipcardLogoutClickListener implements
		PublicDialog.OnSingleButtonClickListener {
	final VipcardCallback parent;
	/**
	 * Status of the failed request, returned as the "status" extra.
	 */
	final int resultCode;
	VipcardLogoutClickListener(VipcardCallback parent, int resultCode) {
		this.parent = parent;
		this.resultCode=resultCode;
	}

	@Override
	public void onSingleClick() {
		Intent intent = new Intent();
		intent.putExtra("status",resultCode);
		parent.activity.setResult(-1,intent);
		// The result is set before finishing, so the caller receives it when the screen closes.
		parent.activity.dismissKeyboardAndFinish();

	}
}
