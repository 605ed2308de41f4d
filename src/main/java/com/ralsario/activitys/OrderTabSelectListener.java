/*
 * Keeps the tab strip and pager in step: selecting a tab moves mViewPager to the same index, and
 * reselecting the current tab does nothing.
 */
package com.ralsario.activitys;

import com.flyco.tablayout.listener.OnTabSelectListener;

class OrderTabSelectListener implements OnTabSelectListener {
    final OrderDetailsNewActivity activity;

    OrderTabSelectListener(OrderDetailsNewActivity activity) { this.activity = activity; }

    public void onTabSelect(int position) {
        activity.mViewPager.setCurrentItem(position);
    }

    public void onTabReselect(int position) {}
}
