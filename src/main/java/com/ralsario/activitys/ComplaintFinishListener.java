/*
 * Closes the Complaint screen when the single button of the success dialog from
 * ComplaintSubmitCallback is pressed.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class ComplaintFinishListener implements PublicDialog.OnSingleButtonClickListener {

	final ComplaintSubmitCallback parent;

	ComplaintFinishListener(ComplaintSubmitCallback mParent) {
		parent = mParent;
	}

	@Override
	public void onSingleClick() {
		parent.complaint.finish();
	}
}
