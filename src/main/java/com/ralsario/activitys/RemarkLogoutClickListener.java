/*
 * Button listener for the dialog shown after a status-1 remark error. It ends the remark screen
 * with RESULT_OK (-1) and puts the error status in the "status" extra.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog;

class RemarkLogoutClickListener implements
		PublicDialog.OnSingleButtonClickListener {
	final RemarkCallback parent;
/**
 * Status of the failed request, returned as the "status" extra.
 */
final int resultCode;
	RemarkLogoutClickListener(RemarkCallback parent, int resultCode) {
		this.parent = parent;
		this.resultCode=resultCode;
	}

	@Override
	public void onSingleClick() {
		Intent intent = new Intent();
		intent.putExtra("status",resultCode);
		// -1 is Activity.RESULT_OK, so the caller tells this case apart by reading the "status"
		// extra.
		parent.activity.setResult(-1,intent);
		parent.activity.finish();

	}
}
