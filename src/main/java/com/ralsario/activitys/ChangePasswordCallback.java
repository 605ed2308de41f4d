/*
 * Handles the change-password reply for the ChangePassword screen. The session's handleMessages
 * turns the JSON array into a status code. A non-zero code shows a dialog whose OK button clears
 * the old-password field. Zero saves the new password in preferences, closes the screen and shows
 * a success toast.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;

class ChangePasswordCallback implements JsonArrayCallback {

	final ChangePassword activity;
	final SpotsDialog dialog;

	ChangePasswordCallback(ChangePassword activity, SpotsDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(VolleyError volleyError) {
		volleyError.printStackTrace();
		DialogHelper.dismissDialog(dialog);
	}

	@Override
	public void onArrayLoaded(JSONArray array) {
		DebugLog.log(array.toString());
		DialogHelper.dismissDialog(dialog);
		int code = RalsaRioSession.getInstance().handleMessages(array);
		if (code != 0) {
			String errorMsg = activity.getResources().getString(R.string.prompt_error_old_psw_error);
			// Codes 2 and 9 keep the wrong-old-password message, and every other non-zero code
			// uses the session's generic error text.
			if (code != 2 && code != 9) {
				errorMsg = RalsaRioSession.getInstance().error(code, activity.getResources());

			}
			/* 密码错误——先弹窗，然后再重置 */
			DialogHelper.showSingleButtonDialog(activity, errorMsg, activity.getResources().getString(R.string.label_ok), new PasswordErrorDismissListener(this));
		} else {
			// The trimmed text of the new-password field is saved under "Passwd", so the field
			// must still hold the value that was submitted.
			AppPrefs.setPrefString("Passwd", activity.newPassword.getText().toString().trim());
			try {
				activity.finish();
			} catch (Exception e) {
				// If finish throws, finishOnResume is set instead, and the success toast below is
				// still shown.
				activity.finishOnResume = true;
			}
			ToastUtil.showToast(activity.getApplicationContext(), "密码修改成功！");
		}
	}
}
