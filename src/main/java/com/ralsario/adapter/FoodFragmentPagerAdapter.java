/*
 * Feeds a ViewPager a fixed list of fragments with one title per page, returning each position's
 * fragment and title straight from the list and array given to the constructor.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.LinkedList;

public class FoodFragmentPagerAdapter extends FragmentPagerAdapter
{

    private Context baseContext;
    private Context context;
    private LinkedList<Fragment> fragments;
    private String[] titles;

    public FoodFragmentPagerAdapter(FragmentManager fm, Context mContext, LinkedList<Fragment> mlist, String[] titles1)
    {
        super(fm);
        context = mContext;
        fragments = mlist;
        titles = titles1;
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // titles needs at least as many entries as fragments has, or this throws
        // ArrayIndexOutOfBoundsException for the extra pages.
        return titles[position];
    }
}
