/*
 * Serves GuideActivity's fragment list to the guide pager, so the page count and the items always
 * follow that list.
 */
package com.ralsario.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class GuidePagerAdapter extends FragmentStatePagerAdapter
{
    final GuideActivity activity;
    
    GuidePagerAdapter(GuideActivity activity, FragmentManager fm)
    {
        super(fm);
        this.activity = activity;
    }
    
    @Override
    public int getCount()
    {
        return activity.fragments.size();
    }
    
    @Override
    public Fragment getItem(int position)
    {
        return this.activity.fragments.get(position);
    }
    
    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE makes the pager treat every item as gone on notifyDataSetChanged, so the
        // fragments are rebuilt from the list.
        return POSITION_NONE;
    }
}
