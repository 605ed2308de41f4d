/*
 * Clears the old-password field of the ChangePassword screen when the button of the error dialog
 * from ChangePasswordCallback is pressed.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class PasswordErrorDismissListener implements PublicDialog.OnSingleButtonClickListener {

	final ChangePasswordCallback parent;

	PasswordErrorDismissListener(ChangePasswordCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSingleClick() {
		parent.activity.oldPassword.setText("");
	}
}
