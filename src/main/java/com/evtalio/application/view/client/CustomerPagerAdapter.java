/*
 * Supplies a pager with a list of fragments and a parallel titles array: position n gives
 * fragments.get(n) and titles[n]. The page count comes from the fragment list, so titles needs at
 * least as many entries as there are fragments.
 */
package com.evtalio.application.view.client;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.base.MyFragmentPagerAdapter;

import java.util.List;

public class CustomerPagerAdapter extends MyFragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private String[] titles;

    public CustomerPagerAdapter(FragmentManager fm, String[] titles, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
