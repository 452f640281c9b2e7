/*
 * Binds the property list, its pull-to-refresh container, the empty-state layout and two button
 * layouts of the fragment's layout to its fields, and routes clicks on both buttons to the
 * fragment's onClick.
 */
package com.evtalio.application.client.asset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;
import com.evtalio.application.view.UpToRefreshView;

/**
 * Binds the views and click handlers of {@link DetailsPropertyFragment}.
 */
public class DetailsPropertyFragment$$ViewInjector<T extends DetailsPropertyFragment> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so the fragment layout must contain all five ids or injection
     * fails.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.property_listview, "field 'propertyListView'");
        target.propertyListView = finder.castView(view, R.id.property_listview, "field 'propertyListView'");
        view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefreshView'");
        target.pullToRefreshView = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefreshView'");
        view = finder.findRequiredView(source, R.id.empty_property_layout, "field 'emptyPropertyLayout'");
        target.emptyPropertyLayout = finder.castView(view, R.id.empty_property_layout, "field 'emptyPropertyLayout'");
        // The same view is stored in the field and given the listener, so the field and the click
        // handler refer to one view.
        view = finder.findRequiredView(source, R.id.ll_property_add, "field 'll_property_add' and method 'onClick'");
        target.ll_property_add = finder.castView(view, R.id.ll_property_add, "field 'll_property_add'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap runs onClick once; onClick then picks the action
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_property_save, "field 'll_property_save' and method 'onClick'");
        target.ll_property_save = finder.castView(view, R.id.ll_property_save, "field 'll_property_save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * The fragment calls reset from onDestroyView, and showPropertyList and showLoadError test
     * these null fields to detect a destroyed view.
     */
    @Override public void reset(T target) {
        target.propertyListView = null;
        target.pullToRefreshView = null;
        target.emptyPropertyLayout = null;
        target.ll_property_add = null;
        target.ll_property_save = null;
    }
}
