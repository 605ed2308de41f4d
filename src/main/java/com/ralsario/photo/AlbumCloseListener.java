/*
 * Click handler that closes the AlbumActivity it was built with; it is used for the title bar's
 * left button.
 */
package com.ralsario.photo;

import android.view.View;

class AlbumCloseListener implements View.OnClickListener {
	final AlbumActivity activity;

	AlbumCloseListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
