/*
 * Acts on a three-way choice from the Complaint screen: the first action opens the camera, the
 * second opens the album through ImagePickUtils, and the third does nothing.
 */
package com.ralsario.activitys;

import com.ralsario.util.ImagePickUtils;
import com.ralsario.util.TripleActionListener;

class ComplaintLoadingCallback implements TripleActionListener {

	final Complaint complaint;

	ComplaintLoadingCallback(Complaint mComplaint) {
		complaint = mComplaint;
	}

	@Override
	public void onFirstAction() {
		ImagePickUtils.openCamera(complaint);
	}

	@Override
	public void onSecondAction() {
		ImagePickUtils.openAlbum(complaint);
	}

	@Override
	public void onThirdAction() {

	}
}
