/*
 * Swaps which home tab fragment is visible inside R.id.fragment_group. Each switchFragment call
 * begins a new transaction on the activity's support fragment manager, hides the three given
 * fragments, adds the shown one only on first use, shows it and commits. Hidden fragments stay
 * added, so their state survives tab switches.
 */
package com.evtalio.application.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evtalio.application.R;
import com.evtalio.application.utils.eLog;

public class MainChangePresenter {
    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    /**
     * Holds only the most recent transaction; each call replaces it.
     */
    private FragmentTransaction transaction;

    /**
     * 默认构造方法
     *
     * @param activity FragmentActivity
     */
    public MainChangePresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 主页切换
     */
    public void switchFragment(Fragment showFragment, Fragment hideFragment1, Fragment hideFragment2, Fragment hideFragment3) {
        fragmentManager = activity.getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Adding an already added fragment makes the manager throw, so later switches only show
        // it.
        if (!showFragment.isAdded()) { // 先判断是否被add过
            eLog.debug("devuser", "!show.isAdded()" + showFragment);
            transaction
                    .hide(hideFragment1)
                    .hide(hideFragment2)
                    .hide(hideFragment3)
                    .add(R.id.fragment_group, showFragment)
                    .show(showFragment); // 隐藏当前的fragment，显示下一个
        } else {
            eLog.debug("devuser", "show.isAdded()" + showFragment);
            transaction
                    .hide(hideFragment1)
                    .hide(hideFragment2)
                    .hide(hideFragment3)
                    .show(showFragment); // 隐藏当前的fragment，显示下一个
        }
        // commit schedules the transaction on the main thread rather than running it immediately.
        transaction.commit();
    }
}
