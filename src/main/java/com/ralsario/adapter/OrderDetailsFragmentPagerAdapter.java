/*
 * Serves a fixed list of fragments to a ViewPager, with titles[i] as the title of page i. The page
 * count comes from the fragment list, so titles needs at least that many entries or getPageTitle
 * throws. FragmentPagerAdapter keeps the pages it creates in the fragment manager, so getItem is
 * normally called only the first time a page is needed.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class OrderDetailsFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private String[] titles;

    private Context context;
    private Context hostContext;

    public OrderDetailsFragmentPagerAdapter(FragmentManager fm, Context context,
                                            ArrayList<Fragment> fragments, String[] titles) {
        // The manager passed to super is the one that keeps and reattaches the page fragments.
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
