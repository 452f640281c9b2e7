package com.evtalio.application.client.track;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class RecordListFragment$$ViewInjector<T extends RecordListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_record, "field 'lvRecord'");
    target.lvRecord = finder.castView(view, R.id.lv_record, "field 'lvRecord'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'upToRefreshView'");
    target.upToRefreshView = finder.castView(view, R.id.pull_to_refresh, "field 'upToRefreshView'");
    view = finder.findRequiredView(source, R.id.btn_add_record, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add_record, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.empty_record_layout, "field 'emptyRecordLayout'");
    target.emptyRecordLayout = finder.castView(view, R.id.empty_record_layout, "field 'emptyRecordLayout'");
  }

  @Override public void reset(T target) {
    target.lvRecord = null;
    target.upToRefreshView = null;
    target.btnAdd = null;
    target.emptyRecordLayout = null;
  }
}
