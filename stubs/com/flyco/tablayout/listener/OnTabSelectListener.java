// Stand-in for the Flyco tab layout library (not served by any registry here): told when a tab of
// a SlidingTabLayout is tapped.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
