/*
 * Binds each AlbumBucket to a grid cell: Glide loads the cover file, and a label shows the
 * bucket's name and image count.
 */
package com.ralsario.photo;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsario.adapter.base.BaseListAdapter;
import com.ralsario.adapter.base.BaseViewHolder;
import com.daojiagyttddrdesjgyh.R;

import java.io.File;
import java.util.List;

public class AlbumBucketAdapter extends BaseListAdapter<AlbumBucket> {

	public AlbumBucketAdapter(Context context, List<AlbumBucket> datalist,
			int resourceId) {
		super(context, datalist, resourceId);
	}

	@Override
	public void convert(BaseViewHolder helper, AlbumBucket item, int position) {
		// thumbnail(0.5f) shows a half-size copy first while the full image loads.
		Glide.with(context)
		.load(new File(item.coverPath))
		.thumbnail(0.5f)
		.into((ImageView) helper.getView(R.id.image));
		
		((TextView) helper.getView(R.id.name)).setText(item.name + "\r\n"
				+ item.paths.size());
	}
}
