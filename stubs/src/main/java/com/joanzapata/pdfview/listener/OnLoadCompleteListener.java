// Stand-in for android-pdfview's OnLoadCompleteListener (not served): called once the file is open.
package com.joanzapata.pdfview.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
