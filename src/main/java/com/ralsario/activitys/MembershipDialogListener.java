/*
 * Handles the buttons of the dialog Register shows when a mobile number is already taken. The left
 * button clears the number and reopens the keyboard on it. The right button hands the number back
 * and closes Register.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.widget.PublicDialog;

class MembershipDialogListener implements PublicDialog.OnButtonClickListener
{

	MembershipDialogListener(RegisterMembershipCallback parent)
	{
		super();
		this.parent = parent;
	}

	final RegisterMembershipCallback parent;
	@Override
	public void onLeftClick()
	{
		parent.register.mMobileEditText.setText("");
		KeyboardUtils.showKeyboard(parent.register, parent.register.mMobileEditText);
	}

	@Override
	public void onRightClick()
	{
		Intent intent = new Intent(parent.register, Login.class);
		intent.putExtra("phone", FormatUtil.removeSpaces(parent.register.mMobileEditText.getText().toString()));
		// Result code 100 and the space-stripped phone go back to the activity that started
		// Register, which then finishes.
		parent.register.setResult(100, intent);
		parent.register.finish();
	}
}
