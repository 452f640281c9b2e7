package com.evtalio.application.view;

/**
 * Told each scroll change of a MyHorizontalScrollView.
 */
public interface ScrollViewListener {
    void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
}
