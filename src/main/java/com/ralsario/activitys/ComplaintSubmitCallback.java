/*
 * Handles the complaint submit reply, and both paths dismiss the spinner first. Any error shows a
 * fixed network-failure toast. Success shows a dialog whose OK button closes the Complaint screen
 * through ComplaintFinishListener.
 */
package com.ralsario.activitys;

import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class ComplaintSubmitCallback implements ListResultCallback {

	final SpotsDialog dialog;
	final Complaint complaint;

	ComplaintSubmitCallback(Complaint mComplaint, SpotsDialog mDialog) {
		complaint = mComplaint;
		dialog = mDialog;
	}

	@Override
	public void onListError(int errorCode, String msg) {
		DialogHelper.dismissDialog(dialog);
		// The toast text is the same whatever errorCode and msg hold.
		ToastUtil.showToast(complaint.getApplicationContext(), "网络连接失败");
	}

	@Override
	public void onListLoaded(List<Object> items) {
		DialogHelper.dismissDialog(dialog);
		DialogHelper.showSingleButtonDialog(complaint, complaint.getResources().getString(R.string.prompt_complaint_operation_success),
				complaint.getResources().getString(R.string.label_ok), new ComplaintFinishListener(this));
	}
}
