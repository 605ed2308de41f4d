/*
 * Handles the buttons of the not-registered dialog in the reset-password flow. The left button
 * does nothing, and the right one opens Register with the entered phone.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.util.FormatUtil;
import com.ralsario.widget.PublicDialog;

class RegisterDialogListener implements PublicDialog.OnButtonClickListener
{

	RegisterDialogListener(ResetPasswordMembershipCallback parent)
	{
		super();
		this.parent = parent;
	}

	final ResetPasswordMembershipCallback parent;
	@Override
	public void onLeftClick()
	{

	}

	@Override
	public void onRightClick()
	{
		Intent registerIntent = new Intent(parent.activity, Register.class);
		// Register is started plainly, not for result, and ResetPasswordActivity is not finished.
		String mobileStr = FormatUtil.formatPhone(parent.activity.mobileEdit.getText().toString().trim());
		registerIntent.putExtra("phone", mobileStr);
		parent.activity.startActivity(registerIntent);
	}
}
