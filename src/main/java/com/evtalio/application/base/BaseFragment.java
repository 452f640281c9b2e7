package com.evtalio.application.base;

import android.support.v4.app.Fragment;

/**
 * 应用内所有 Fragment 的共同父类
 */
public class BaseFragment extends Fragment {
}
