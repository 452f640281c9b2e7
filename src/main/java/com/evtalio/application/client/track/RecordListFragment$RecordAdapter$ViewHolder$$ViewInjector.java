package com.evtalio.application.client.track;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class RecordListFragment$RecordAdapter$ViewHolder$$ViewInjector<T extends RecordListFragment.RecordAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_year, "field 'llYear'");
    target.llYear = finder.castView(view, R.id.ll_year, "field 'llYear'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_progress_stage, "field 'tvProgressStage'");
    target.tvProgressStage = finder.castView(view, R.id.tv_progress_stage, "field 'tvProgressStage'");
    view = finder.findRequiredView(source, R.id.tagview, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.tagview, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.tv_sale_action, "field 'tvSaleAction'");
    target.tvSaleAction = finder.castView(view, R.id.tv_sale_action, "field 'tvSaleAction'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_operation_record, "field 'tvOperationrecord'");
    target.tvOperationrecord = finder.castView(view, R.id.tv_operation_record, "field 'tvOperationrecord'");
    view = finder.findRequiredView(source, R.id.iv_arrow_year, "field 'ivYear'");
    target.ivYear = finder.castView(view, R.id.iv_arrow_year, "field 'ivYear'");
    view = finder.findRequiredView(source, R.id.iv_end, "field 'ivEnd'");
    target.ivEnd = finder.castView(view, R.id.iv_end, "field 'ivEnd'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.view_empty, "field 'empty'");
  }

  @Override public void reset(T target) {
    target.llYear = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvDay = null;
    target.tvProgressStage = null;
    target.tagView = null;
    target.tvSaleAction = null;
    target.tvDetail = null;
    target.tvOperationrecord = null;
    target.ivYear = null;
    target.ivEnd = null;
    target.empty = null;
  }
}
