/*
 * PagerAdapter over a prebuilt list of views shared with GalleryActivity, which removes entries
 * from that same list when the user deletes an image.
 */
package com.ralsario.photo;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class GalleryPagerAdapter extends PagerAdapter {

	List<View> views;
	final GalleryActivity activity;

	public GalleryPagerAdapter(GalleryActivity activity, List<View> views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	/**
	 * 位置不能确定
	 */
	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE for every page makes notifyDataSetChanged drop and re-add all
		// pages, which is what lets a deleted image disappear.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Views are created up front, so instantiating a page only attaches the existing view at
		// that index. That view is returned as the page key that isViewFromObject compares
		// against.
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
