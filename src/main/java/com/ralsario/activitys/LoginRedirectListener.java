/*
 * Opens LoginActivity from the City screen when the button of the code 1 error dialog from
 * CityAreaCallback is pressed.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class LoginRedirectListener implements PublicDialog.OnSingleButtonClickListener {
	final CityAreaCallback parent;

	LoginRedirectListener(CityAreaCallback mParent) {
		parent = mParent;
	}

	@Override
	public void onSingleClick() {
		Intent mIntent = new Intent(parent.city, LoginActivity.class);
		parent.city.startActivity(mIntent);
	}
}
