/*
 * Records the complaint type the user picks: the chosen text goes into the type field and its
 * position is kept as the selected index.
 */
package com.ralsario.activitys;

import com.ralsario.util.ResultCallback;

class ComplaintTypeCallback implements ResultCallback {
	final Complaint complaint;

	ComplaintTypeCallback(Complaint mComplaint) {
		complaint = mComplaint;
	}

	@Override
	public void onResult(String t, int position) {
		complaint.mComplaint_type.setText(t);
		complaint.selectedTypeIndex = position;
	}
}
