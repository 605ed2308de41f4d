/*
 * Pager adapter for the full-screen image viewer, backed by the activity's prebuilt
 * SmoothImageView list instead of creating views. Each page gets its source bounds, a 72x72
 * thumbnail load, a click listener that starts the exit transform and a transform listener that
 * loads the full image. The page count is the size of that view list.
 */
package com.ralsario.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsario.models.ImageInfo;
import com.ralsario.util.ImageLoader;
import com.ralsario.widget.imageview.SmoothImageView;
import com.daojiagyttddrdesjgyh.R;

/**
 * @package com.ralsario.activitys
 */
class SpaceImagePagerAdapter extends PagerAdapter {

	final SpaceImageDetailActivity activity;

	SpaceImagePagerAdapter(SpaceImageDetailActivity activity) {
		super();
		this.activity = activity;
	}

	// create of image
	public View createImageView(ViewGroup container, final int position) {

		// Views are taken from the activity list by position, so instantiateItem and destroyItem
		// only add and remove the same instance.
		final SmoothImageView imageView = (SmoothImageView) activity.imageViews.get(position);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// Size and screen location are copied into shared activity fields before being passed on,
		// so those fields end up holding the values of the most recently created page.
		if (activity.imageViewInfos != null && activity.imageViewInfos.size() > 0) {
			ImageInfo imageInfo = activity.imageViewInfos.get(position);
			activity.imageWidth = activity.imageViewInfos.get(position).width;
			activity.imageHeight = activity.imageViewInfos.get(position).height;
			activity.locationX = imageInfo.locationX;
			activity.locationY = imageInfo.locationY;
			imageView.setOriginalInfo(activity.imageWidth, activity.imageHeight, activity.locationX, activity.locationY);
		}

		// Until the small image has loaded, the default album icon is shown.
		if (!activity.loadSmallSuccess) {
			imageView.setImageResource(R.drawable.photo_album_default_icon);
		}
		// isClickInto is cleared after one use, so only the first page created while it is set
		// runs the enter animation.
		if (activity.isClickInto) {
			imageView.transformIn();
			activity.isClickInto = false;
		}

		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		imageView.setOnClickListener(new ImageClickListener(this, imageView, position));
		String imageUrl = activity.imageUrlBase + activity.imageUrls.get(position);
		String thumbUrl = ImageLoader.buildThumbnailUrl(imageUrl, 72, 72);
		ImageLoader.loadAlbumThumb(activity, thumbUrl, imageView);

		imageView.setOnTransformListener(new ImageTransformListener(this, imageUrl, imageView));
		container.addView(activity.imageViews.get(position), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return activity.imageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.imageViews.get(position));
	}

	@Override
	public int getCount() {
		return activity.imageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createImageView(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
