/*
 * Key handler for the reset-password page. Back on release leaves through exitPage(). Enter on
 * press submits as if the commit button were tapped, but only when both the verification code and
 * the new password are filled in.
 */
package com.ralsario.activitys;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.daojiagyttddrdesjgyh.R;

class ResetPasswordKeyListener implements View.OnKeyListener
{
    ResetPasswordKeyListener(ResetPasswordActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	final ResetPasswordActivity activity;

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
			// 点击返回键退出页面
			activity.exitPage();
		else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
			// 只有在必填项不为空时才响应事件
			if ((TextUtils.isEmpty(activity.verificationCodeEdit.getText()))
					|| (TextUtils.isEmpty(activity.newPasswordEdit.getText())))
			{
				// Returning false leaves the Enter event unconsumed, so nothing is submitted while
				// a field is empty.
				flag = false;
			}
			else{
				// The commit button is looked up by id and passed to onClick, so Enter uses the
				// same submit path as a tap.
				activity.onClick(activity.findViewById(R.id.btn_commit));
			}
		else
			flag = false;
		return flag;
	}
}
