/*
 * Handles the result of uploading a new avatar from MyAccountActivity, and the loading dialog is
 * closed in both cases. A failure toasts a retry message and logs the string passed as url.
 * Success passes the returned image Url to the activity's loadHeadImage with false.
 */
package com.ralsario.activitys;

import com.ralsario.network.ListResultCallback;
import com.ralsario.models.response.DoUploadAvatarResp;
import com.ralsario.models.response.body.DoUploadAvatarBody;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import java.util.List;

/**
 * 用户头像上传监听类
 */
class UploadAvatarListener implements ListResultCallback {
	final MyAccountActivity activity;
	final SpotsDialog loadingDialog;

	UploadAvatarListener(MyAccountActivity activity, SpotsDialog loadingDialog) {
		this.activity = activity;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onListError(int error, String url) {
		DialogHelper.dismissDialog(loadingDialog);
		ToastUtil.showToast(activity.getApplicationContext(), "上传失败，请重试");
		DebugLog.log(url);
	}

	@Override
	public void onListLoaded(List<Object> list) {
		DialogHelper.dismissDialog(loadingDialog);
		// Without a list, first element or body, nothing more happens after the dialog closes. The
		// first element is cast to DoUploadAvatarResp.
		if ((list != null) && (list.get(0) != null)
				&& (((DoUploadAvatarResp) list.get(0)).Body != null)) {
			activity.loadHeadImage(false, ((DoUploadAvatarBody) ((DoUploadAvatarResp) list.get(0)).Body).Url);
		}
	}
}
