/*
 * Works with CheckMembershipCallback, whose login screen is reached through the parent field. The
 * left button clears both input fields and reopens the keyboard on the account field. The right
 * button opens registration with the formatted phone number.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

/**
 * 未注册提示弹窗的各按钮的点击事件监听器
 */
class UnregisteredDialogClickListener implements
		OnButtonClickListener {
	final CheckMembershipCallback parent;

	UnregisteredDialogClickListener(CheckMembershipCallback checkMembershipCallback) {
		this.parent = checkMembershipCallback;
	}

	@Override
	public void onLeftClick() {
		parent.login.mAccountEditText.setText("");
		parent.login.mPasswordEditText.setText("");
		// The keyboard opens on the account field, so the user can type a new number at once.
		KeyboardUtils.showKeyboard(parent.login, parent.login.mAccountEditText);
	}

	@Override
	public void onRightClick() {
		Intent intent = new Intent(parent.login, Register.class);
		// Registration gets the number under the "phone" key, formatted the same way as in the
		// dialog text.
		intent.putExtra("phone", FormatUtil.formatPhone(parent.login.mAccountEditText
				.getText().toString().trim()));
		parent.login.startActivity(intent);

	}
}
