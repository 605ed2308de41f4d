/*
 * Loads the complaint types for the Complaint screen. The first reply's feedback items are kept in
 * feedbackTypes, and each item's Desc is appended to complaintTypeNames. Errors are ignored, so
 * both fields stay as they were.
 */
package com.ralsario.activitys;

import com.ralsario.models.FeedbackTypeItem;
import com.ralsario.models.response.GetFeedbackTypesResp;
import com.ralsario.models.response.body.GetFeedbackTypesBody;
import com.ralsario.network.ListResultCallback;

import java.util.List;

class FeedbackTypesCallback implements ListResultCallback {

	final Complaint complaint;

	FeedbackTypesCallback(Complaint mComplaint) {
		complaint = mComplaint;
	}

	@Override
	public void onListError(int errorCode, String msg) {
	}

	@Override
	public void onListLoaded(List<Object> items) {
		if (items != null && items.get(0) != null) {
			if (((GetFeedbackTypesResp) items.get(0)).Body != null) {
				if (((GetFeedbackTypesBody) ((GetFeedbackTypesResp) items.get(0)).Body).FeedbackTypeItems != null) {
					complaint.feedbackTypes = ((GetFeedbackTypesBody) ((GetFeedbackTypesResp) items.get(0)).Body).FeedbackTypeItems;
					for (int i = 0; i < complaint.feedbackTypes.size(); i++) {
						// Names are appended rather than replaced, so index i of
						// complaintTypeNames matches feedbackTypes only if the list was empty
						// before this call.
						complaint.complaintTypeNames.add(((FeedbackTypeItem) complaint.feedbackTypes.get(i)).Desc);
					}
				}
			}
		}

	}
}
