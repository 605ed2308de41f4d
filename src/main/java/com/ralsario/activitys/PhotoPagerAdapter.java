/*
 * Pages through the Photo activity's images using ImageViews the activity prepared. imageList and
 * imageViews are both indexed by page position, so they must have matching length and order.
 */
package com.ralsario.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsario.util.ImageLoader;

class PhotoPagerAdapter extends PagerAdapter {
    final Photo activity;

    public PhotoPagerAdapter(Photo activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) activity.imageViews.get(position));
    }

    @Override
    public int getCount() {
        // The page count comes from imageList alone.
        return activity.imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The image is loaded again each time a page is instantiated, into the prebuilt view at
        // that index.
        ImageLoader.loadPhotoImage(activity, (String) activity.imageList.get(position), (ImageView) activity.imageViews.get(position));
        container.addView((View) activity.imageViews.get(position));
        return activity.imageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is its view itself, so an identity comparison matches them.
        return arg0 == arg1;
    }

}
