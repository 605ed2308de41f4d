/*
 * Click handler for the left title button; it finishes the PictureActivity without passing on any
 * selection.
 */
package com.ralsario.photo;

import android.view.View;

class PictureCloseListener implements View.OnClickListener {
	final PictureActivity activity;

	PictureCloseListener(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
