/*
 * Connects ServiceModeFragment to its inflated layout. inject looks up each required view by id,
 * casts it into the matching target field and, for clickable views, attaches a
 * DebouncingOnClickListener that forwards to one of the target's two onClick overloads. reset
 * clears the view fields again so the fragment stops holding views once its view is torn down. The
 * four option views pass the clicked view to onClick(View), which uses the view's id to choose the
 * picker. go_complete calls the no-argument onClick.
 */
package com.evtalio.application.client.base;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;
import com.evtalio.application.view.client.VerticalScrollView;

public class ServiceModeFragment$$ViewInjector<T extends com.evtalio.application.client.base.ServiceModeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method bound to this id in that failure.
    view = finder.findRequiredView(source, R.id.add_daily, "field 'addDaily' and method 'onClick'");
    // castView gives the view the declared field type, reporting the id and field name if the cast
    // cannot be made.
    target.addDaily = finder.castView(view, R.id.add_daily, "field 'addDaily'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled, so a quick double tap opens only one picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // All four option views share this handler, and the target tells them apart by comparing
          // v's id with each mapped view's id.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.add_free_time, "field 'addFreeTime' and method 'onClick'");
    target.addFreeTime = finder.castView(view, R.id.add_free_time, "field 'addFreeTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.add_invest_style, "field 'addInvestStyle' and method 'onClick'");
    target.addInvestStyle = finder.castView(view, R.id.add_invest_style, "field 'addInvestStyle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.add_familiar, "field 'addFamiliar' and method 'onClick'");
    target.addFamiliar = finder.castView(view, R.id.add_familiar, "field 'addFamiliar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The remark field and both layouts are bound only as fields and get no click listener.
    view = finder.findRequiredView(source, R.id.add_remark, "field 'addRemark'");
    target.addRemark = finder.<EditText>castView(view, R.id.add_remark, "field 'addRemark'");
    view = finder.findRequiredView(source, R.id.service_mode_layout, "field 'serviceModeLayout'");
    target.serviceModeLayout = finder.<VerticalScrollView>castView(view, R.id.service_mode_layout, "field 'serviceModeLayout'");
    view = finder.findRequiredView(source, R.id.service_empty_layout, "field 'serviceEmptyLayout'");
    target.serviceEmptyLayout = finder.<LinearLayout>castView(view, R.id.service_empty_layout, "field 'serviceEmptyLayout'");
    // go_complete is required for its click handler only and is never stored in a field.
    view = finder.findRequiredView(source, R.id.go_complete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // This calls the no-argument overload, which opens the editing screen instead of a
          // picker.
          target.onClick();
        }
      });
  }

  /**
   * Only the seven stored fields are nulled, and the listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.addDaily = null;
    target.addFreeTime = null;
    target.addInvestStyle = null;
    target.addFamiliar = null;
    target.addRemark = null;
    target.serviceModeLayout = null;
    target.serviceEmptyLayout = null;
  }
}
