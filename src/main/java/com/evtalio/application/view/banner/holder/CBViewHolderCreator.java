package com.evtalio.application.view.banner.holder;

/**
 * Gives the banner a new Holder for each page it builds.
 */
public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
