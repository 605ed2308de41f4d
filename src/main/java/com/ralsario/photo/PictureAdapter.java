/*
 * Binds image paths to grid cells that have a check mark and a highlight background. The selection
 * is kept in a map from grid position to path. Each bind creates a PictureCheckListener for its
 * cell, and that listener updates the map and the cell's views directly. getSelectedImages returns
 * the map's paths for PictureDoneListener.
 */
package com.ralsario.photo;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsario.adapter.base.BaseListAdapter;
import com.ralsario.adapter.base.BaseViewHolder;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureAdapter extends BaseListAdapter<String> {

	/**
	 * Images already chosen elsewhere. PictureCheckListener adds this to the map size when it
	 * enforces the limit of nine.
	 */
	int checkedCount;

	/**
	 * Keyed by grid position, so each position is selected at most once. Because this is a
	 * HashMap, the returned paths are not in grid order.
	 */
	Map<Integer, String> selectedImages = new HashMap<Integer, String>();

	public PictureAdapter(Context context, List<String> datalist,
			int resourceId, int checkedCount) {
		super(context, datalist, resourceId);
		this.checkedCount = checkedCount;
	}

	public ArrayList<String> getSelectedImages() {
		// Returns a new list, so later changes to the map do not alter it.
		return new ArrayList<String>(selectedImages.values());
	}

	@Override
	public void convert(BaseViewHolder helper, String item, int position) {
		ImageView imageView = (ImageView) helper.getView(R.id.image);
		ImageView imageCheckView = (ImageView) helper.getView(R.id.checked);
		TextView relativeLayout = (TextView) helper.getView(R.id.item_selected_bg);

		Glide.with(context)
		.load(item)
		.centerCrop()
		.into(imageView);
		
		// Both resources come from the map rather than the view, so a recycled cell shows the
		// right state for its new position. A value of 0 clears the image and the background.
		int imageCheckedResId = (selectedImages.containsKey(position)) ? R.drawable.icon_data_select
				: 0;

		int imageCheckedBgId = (selectedImages.containsKey(position)) ? R.drawable.bgd_relatly_line
				: 0;

		imageCheckView.setImageResource(imageCheckedResId);
		// PictureCheckListener reads the tag to pick select or deselect.
		imageCheckView.setTag(imageCheckedResId);
		relativeLayout.setBackgroundResource(imageCheckedBgId);

		// The click listener is set on the picture itself, not on the check mark view.
		imageView.setOnClickListener(new PictureCheckListener(this,imageCheckView, position, item, relativeLayout));
	}
}
