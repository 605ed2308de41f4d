package com.ralsario.activitys;

import com.ralsario.util.ImagePickUtils;
import com.ralsario.util.TripleActionListener;

class ComplaintLoadingCallback implements TripleActionListener {

	final Complaint complaint;

	ComplaintLoadingCallback(Complaint mComplaint) {
		complaint = mComplaint;
	}

	@Override
	public void showLoading() {
		ImagePickUtils.showLoading(complaint);
	}

	@Override
	public void hideLoading() {
		ImagePickUtils.hideLoading(complaint);
	}

	@Override
	public void onEmpty() {

	}
}
