/*
 * Handles the JSON reply to the password-reset submit, and both outcomes dismiss the loading
 * dialog. A status of 0 from parseResponseStatus logs an analytics event and sends message 1 to
 * the handler, which shows success, saves the account and finishes. Any other status shows a
 * failure toast, and request failures show the session error.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.android.volley.VolleyError;
import com.ralsario.RalsarioApplication;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;

class ResetPasswordResponseCallback implements JsonArrayCallback
{

	ResetPasswordResponseCallback(ResetPasswordActivity activity, SpotsDialog dialog)
	{
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	final ResetPasswordActivity activity;
	final SpotsDialog dialog;
	@Override
	public void onFailure(VolleyError error)
	{
		DialogHelper.dismissDialog(dialog);
		AppUtils.showSessionError();
	}

	@Override
	public void onArrayLoaded(JSONArray array)
	{
		DialogHelper.dismissDialog(dialog);
		int response = activity.parseResponseStatus(array);
		if (response == 0)
		{
			// 友盟统计密码重置成功的事件
			MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ResetPassword_ClickSubmit");
			// obtainMessage returns a Message already targeted at this handler; what = 1 selects
			// its success branch.
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
		else
		{
			ToastUtil.showToast(activity, "密码重置失败");
		}
	}
}
