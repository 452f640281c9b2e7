package com.evtalio.application.view.tagview;

/**
 * Called after a click on a clickable tag has toggled it; checked is its new state. The TagView
 * redraws the tag after the call, so the listener may change its colours.
 */
public interface OnTagClickListener {
    void onTagClick(Tag tag, int position, boolean checked);
}
