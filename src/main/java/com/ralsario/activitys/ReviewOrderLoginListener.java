/*
 * Starts the login screen from the review activity when the login dialog's single button is
 * pressed. It starts the screen for a result with request code 2 and passes the isWhere and
 * from_aff flags.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class ReviewOrderLoginListener implements OnSingleButtonClickListener {

	final ReviewOrderActivity activity;
	
	ReviewOrderLoginListener(ReviewOrderActivity activity) {

		this.activity = activity;
	}
	
	@Override
	public void onSingleClick() {
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		intent.putExtra("isWhere", true);
		intent.putExtra("from_aff", true);
		activity.startActivityForResult(intent, 2);
	}
}
