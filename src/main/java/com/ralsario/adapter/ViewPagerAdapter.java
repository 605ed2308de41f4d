/*
 * Pages through a fixed list of views that are already built. instantiateItem adds the view at a
 * position to the pager and returns that same view as the page key, which is why isViewFromObject
 * compares by identity. destroyItem removes the view and stores its position in the public
 * position field. Saving and restoring state do nothing, so nothing carries over when the pager is
 * recreated.
 */
package com.ralsario.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public ViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    public int position;

    @Override
    public void destroyItem(View view, int position, Object object) {
        this.position = position;
        ((ViewPager) view).removeView(pages.get(position));
    }

    @Override
    public void finishUpdate(View view) {

    }

    @Override
    public int getCount() {
        // A null page list yields zero pages instead of throwing.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(pages.get(position), 0);
        // The page view itself serves as the key that isViewFromObject checks.
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View view) {

    }
}
