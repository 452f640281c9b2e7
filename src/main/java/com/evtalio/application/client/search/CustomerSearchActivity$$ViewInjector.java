/*
 * Binds the search screen's views to the activity's fields by resource id and wires the search
 * button to the activity's onClick. Butter Knife's findRequiredView fails when an id is absent, so
 * each of these ids must exist in the inflated layout. The button uses Butter Knife's debouncing
 * listener, which drops taps that arrive in quick succession.
 */
package com.evtalio.application.client.search;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;
import com.evtalio.application.view.client.ClearEditTextView;
import com.evtalio.application.view.tagview.TagView;

public class CustomerSearchActivity$$ViewInjector<T extends com.evtalio.application.client.search.CustomerSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.searchView = finder.castView((View) finder.findRequiredView(source, R.id.search_content, "field 'searchView'"), R.id.search_content, "field 'searchView'");
    target.tagView = finder.castView((View) finder.findRequiredView(source, R.id.search_tagview, "field 'tagView'"), R.id.search_tagview, "field 'tagView'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.search_listView, "field 'listView'"), R.id.search_listView, "field 'listView'");
    ((View) finder.findRequiredView(source, R.id.search_btn, "method 'onClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls the injected view fields so the activity stops referencing them after unbinding. The
   * listener set on the search button is not removed here.
   */
  @Override public void reset(T target) {
    target.searchView = null;
    target.tagView = null;
    target.listView = null;
  }
}
