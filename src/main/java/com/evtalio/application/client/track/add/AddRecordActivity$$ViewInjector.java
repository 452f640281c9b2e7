/*
 * Binds the views of the add-record layout to AddRecordActivity's fields and wires their clicks,
 * as ButterKnife's injector for that activity. inject looks up each view by resource ID in source
 * through the finder, casts it to the field's type and stores it on target, attaching a click
 * listener wherever a handler method is bound. reset clears the same fields again. inject must run
 * after the layout has been set on the activity; reset undoes only the field assignments, not the
 * listeners.
 */
package com.evtalio.application.client.track.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;
import com.evtalio.application.view.tagview.TagView;

public class AddRecordActivity$$ViewInjector<T extends AddRecordActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous listeners below capture it and call back into it on
   * every click. findRequiredView fails when an ID is absent from source, and the quoted
   * description names the field or method in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagview, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.tagview, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onBackClick'");
    target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a quick
    // double tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onClick'");
    target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        // Several views share onClick(v), and the activity tells them apart by v's ID, so the
        // clicked view itself must be passed through.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tv_real_name, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_progress_stage, "field 'tvProgressStage'");
    target.tvProgressStage = finder.castView(view, R.id.tv_progress_stage, "field 'tvProgressStage'");
    view = finder.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate'");
    target.tvSelectDate = finder.castView(view, R.id.tv_select_date, "field 'tvSelectDate'");
    view = finder.findRequiredView(source, R.id.ll_sale_action_container, "field 'llSaleActionContainer'");
    target.llSaleActionContainer = finder.castView(view, R.id.ll_sale_action_container, "field 'llSaleActionContainer'");
    view = finder.findRequiredView(source, R.id.tv_sale_detail, "field 'tvSaleDetail'");
    target.tvSaleDetail = finder.castView(view, R.id.tv_sale_detail, "field 'tvSaleDetail'");
    view = finder.findRequiredView(source, R.id.tv_to_do, "field 'tvToDo'");
    target.tvToDo = finder.castView(view, R.id.tv_to_do, "field 'tvToDo'");
    view = finder.findRequiredView(source, R.id.rl_progress, "field 'rlProgress' and method 'onClick'");
    target.rlProgress = finder.castView(view, R.id.rl_progress, "field 'rlProgress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_finish_date, "field 'llFinishDate' and method 'onClick'");
    target.llFinishDate = finder.castView(view, R.id.ll_finish_date, "field 'llFinishDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // ll_sale_cation and ll_to_do are bound only for their clicks and get no field, which is why
    // reset does not touch them.
    view = finder.findRequiredView(source, R.id.ll_sale_cation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_to_do, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each of the 14 fields that inject assigned, so the activity stops referring to those
   * views; the click listeners remain attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.tagView = null;
    target.titlebarLeft = null;
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.tvName = null;
    target.tvRealName = null;
    target.tvPhone = null;
    target.tvProgressStage = null;
    target.tvSelectDate = null;
    target.llSaleActionContainer = null;
    target.tvSaleDetail = null;
    target.tvToDo = null;
    target.rlProgress = null;
    target.llFinishDate = null;
  }
}
