/*
 * Handles the result of saving edited account info for ModifyAccountInfoActivity. Both outcomes
 * first close the loading dialog given at construction. A failure shows a toast, and success hands
 * control back through finishWithResult.
 */
package com.ralsario.activitys;

import com.ralsario.network.ListResultCallback;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import java.util.List;

/**
 * 个人信息保存响应监听器
 */
class AccountInfoSaveListener implements ListResultCallback {
	final ModifyAccountInfoActivity activity;
	final SpotsDialog loadingDialog;

	AccountInfoSaveListener(ModifyAccountInfoActivity activity, SpotsDialog loadingDialog) {
		this.activity = activity;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onListError(int errorCode, String message) {
		DialogHelper.dismissDialog(loadingDialog);
		// The toast text is the session's error(...) lookup of the code; the message argument is
		// not shown.
		ToastUtil.showToast(activity, RalsaRioSession.getInstance().error(errorCode, activity.getResources()));
	}

	@Override
	public void onListLoaded(List<Object> list) {
		DialogHelper.dismissDialog(loadingDialog);

		activity.finishWithResult();
	}
}
