package com.evtalio.application.view.banner.listener;

/**
 * Told the data position of a tapped banner page.
 */
public interface OnItemClickListener {
    void onBannerClick(int position);
}
