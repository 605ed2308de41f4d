/*
 * Activity-level transform listener for the image viewer. Starting a transform hides the main
 * background, and completion with mode 0 or 2 finishes the activity; other modes do nothing.
 */
package com.ralsario.activitys;

import com.ralsario.widget.imageview.SmoothImageView.TransformListener;

/**
 * @package com.ralsario.activitys
 */
class SpaceImageTransformListener implements TransformListener {
	final SpaceImageDetailActivity activity;

	SpaceImageTransformListener(SpaceImageDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTransformComplete(int mode) {
		if (mode == 2 || mode == 0) {
			activity.finish();
		}
	}

	@Override
	public void onTransformStart() {
		activity.setMainViewBackground(false);
	}

}
