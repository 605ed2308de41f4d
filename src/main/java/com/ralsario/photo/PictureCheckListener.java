/*
 * Toggles one grid cell's selection. It adds or removes the cell's position in the adapter's
 * selectedImages, then redraws the check mark, its tag and the background.
 */
package com.ralsario.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

class PictureCheckListener implements View.OnClickListener {
	final int position;
	final String path;
	final PictureAdapter adapter;
	final TextView backgroundView;
	final ImageView checkView;

	PictureCheckListener(PictureAdapter adapter, ImageView checkView,
			int position, String path, TextView backgroundView) {
		this.adapter = adapter;
		this.checkView = checkView;
		this.position = position;
		this.path = path;
		this.backgroundView = backgroundView;
	}

	@Override
	public void onClick(View v) {
		// A null tag or a tag of 0 means the cell is currently unselected, so this click selects
		// it.
		boolean isChecked = checkView.getTag() == null || (int) checkView.getTag() == 0;
		if (isChecked) {
			// Rejects the pick once this screen's selections plus the previously checked images
			// reach nine. For example, checkedCount 3 with 6 selected shows the toast and leaves
			// the cell unchanged.
			if (adapter.selectedImages.values().size() + adapter.checkedCount >= 9) {
				ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.max_picture));
				return;
			} else {
				adapter.selectedImages.put(position, path);
			}
		} else if (adapter.selectedImages.containsKey(position)) {
			adapter.selectedImages.remove(position);
		}

		// After a successful add the total is at most nine, so this condition comes down to
		// isChecked. A deselect sets both resources to 0.
		int imageCheckResId = (isChecked && (adapter.selectedImages.values().size() + adapter.checkedCount <= 9)) ? R.drawable.icon_data_select
				: 0;

		int imageCheckBackgroundResId = (isChecked && (adapter.selectedImages.values().size() + adapter.checkedCount <= 9)) ? R.drawable.bgd_relatly_line
				: 0;

		checkView.setImageResource(imageCheckResId);
		checkView.setTag(imageCheckResId);
		backgroundView.setBackgroundResource(imageCheckBackgroundResId);
	}
}
