/*
 * Opens PictureActivity for the tapped bucket, passing along its image paths and the caller's
 * count of already checked images.
 */
package com.ralsario.photo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumActivity activity;

	AlbumItemClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(activity, PictureActivity.class);
		// pos indexes activity.buckets directly, which lines up because the grid adapter was built
		// from that same list.
		intent.putStringArrayListExtra("imageList",
				(ArrayList<String>) activity.buckets.get(pos).paths);
		// Forwards checkedImageCount unchanged, defaulting to 0, so PictureActivity can cap the
		// total selection.
		intent.putExtra("checkedImageCount",
				activity.getIntent().getIntExtra("checkedImageCount", 0));
		activity.startActivity(intent);
	}
}
