/*
 * Dispatches reset-password steps by message code to the activity passed in through WeakHandler.
 * Code 1 reports success, saves the account with an empty password and finishes. Code 2 is one
 * countdown tick, and code 3 requests a new SMS code. Code 4 checks the typed code against the
 * stored one and, on a match, writes the mobile into the profile and submits the reset.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.RalsarioApplication;
import com.ralsario.common.WeakHandler;
import com.ralsario.models.Profile;
import com.ralsario.util.AppUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.zip.CRC32;

class ResetPasswordHandler extends WeakHandler<ResetPasswordActivity>
{

	public ResetPasswordHandler(ResetPasswordActivity activity)
	{
		super(activity);
	}

	@Override
	protected void onMessage(ResetPasswordActivity activity, Message msg)
	{
		switch (msg.what)
		{
			case 1:
				ToastUtil.showToast(activity.getApplicationContext(), "密码重置成功");
				MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ResetPassword_SubmitSuccess");
				// 保存已登录过的用户名
				AppUtils.saveAccount(FormatUtil.removeSpaces(activity.mobileEdit.getText().toString()), "");
				// 关闭返回
				activity.finish();
				break;
			case 2:
				// Example: the callback sets 60 and each tick subtracts 1, so the 60th tick, about
				// a minute later, reaches 0. That tick stops further ticks and restores the
				// button. Until then the button shows the remaining count and the next tick is
				// posted 1000 ms later.
				activity.countdownSeconds--;
				if (activity.countdownSeconds == 0)
				{
					activity.handler.removeCallbacks(activity.countdownRunnable);
					activity.getCodeButton.setEnabled(true);
					activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.color_public_red));
					activity.getCodeButton.setText(activity.getResources().getString(R.string.get_message));
				}
				else
				{
					activity.getCodeButton.setText("已发送（" + activity.countdownSeconds + "）");
					activity.handler.postDelayed(activity.countdownRunnable, 1000);
				}
				break;
			case 3:
				activity.requestAuthCode();
				break;
			case 4:
				// The typed code's default-charset bytes are hashed with CRC32, and the unsigned
				// 32-bit result is compared as a long with authCodeValue. The stored value must
				// therefore be in the same CRC32 form.
				CRC32 crc32 = new CRC32();
				crc32.update(activity.verificationCodeEdit.getText().toString().getBytes());
				long crString = crc32.getValue();
				if (activity.authCodeValue == crString)
				{
					// 综合判断后要求重置密码
					Profile profile = AppUtils.getProfile();
					// The space-stripped mobile is written into the cached profile before
					// resetPassword() runs.
					profile.PersonalInformation.Mobile = FormatUtil.removeSpaces(activity.mobileEdit.getText().toString());
					AppUtils.saveProfile(profile);
					activity.resetPassword();
				}
				else
				{
					ToastUtil.showToast(activity, "验证码错误，请重新输入");
				}
				break;
		}
	}
	
}
