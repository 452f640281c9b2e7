// Stand-in for android-pdfview's OnPageChangeListener (not served): page is numbered from 1.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
