/*
 * When done is tapped, starts OrderComments with the selected paths under imageList and finishes
 * PictureActivity.
 */
package com.ralsario.photo;

import android.content.Intent;
import android.view.View;

import com.ralsario.activitys.OrderComments;

import java.util.ArrayList;

class PictureDoneListener implements View.OnClickListener {

	final PictureActivity activity;

	PictureDoneListener(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,OrderComments.class);
		// Read at click time, so it includes every tick made on this screen.
		ArrayList<String> paths = activity.adapter.getSelectedImages();
		intent.putStringArrayListExtra("imageList", paths);
		activity.startActivity(intent);
		activity.finish();
	}
}
