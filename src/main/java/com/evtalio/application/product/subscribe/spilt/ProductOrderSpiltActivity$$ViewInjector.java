/*
 * Binds the views and click handlers of ProductOrderSpiltActivity. inject looks up each required
 * view by resource id in the source, casts it to the field's declared type and stores it on the
 * target. It then routes taps on the change-bank and confirm views to target.onClick through
 * debouncing listeners. reset only nulls the view fields again, so the click listeners stay on the
 * views. inject must run before the activity touches any of these fields, as ButterKnife.inject in
 * onCreate does.
 */
package com.evtalio.application.product.subscribe.spilt;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class ProductOrderSpiltActivity$$ViewInjector<T extends com.evtalio.application.product.subscribe.spilt.ProductOrderSpiltActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description is only used to name the field in the error raised when the id is
        // missing from the layout or the view has the wrong type.
        target.titlebarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'");
        target.titlebarRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'"), R.id.titlebar_right, "field 'titlebarRight'");
        target.splitTotalMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.split_total_money, "field 'splitTotalMoney'"), R.id.split_total_money, "field 'splitTotalMoney'");
        target.orderSpiltEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.order_spilt_edit, "field 'orderSpiltEdit'"), R.id.order_spilt_edit, "field 'orderSpiltEdit'");
        target.seekbarProgressText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.seekbar_progress_text, "field 'seekbarProgressText'"), R.id.seekbar_progress_text, "field 'seekbarProgressText'");
        target.seekbarProgressMax = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.seekbar_progress_max, "field 'seekbarProgressMax'"), R.id.seekbar_progress_max, "field 'seekbarProgressMax'");
        target.seekbarMoney = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seekbar_money, "field 'seekbarMoney'"), R.id.seekbar_money, "field 'seekbarMoney'");
        target.splitBankName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.split_bank_name, "field 'splitBankName'"), R.id.split_bank_name, "field 'splitBankName'");
        target.splitBankCard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.split_bank_card, "field 'splitBankCard'"), R.id.split_bank_card, "field 'splitBankCard'");
        target.tvYear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'"), R.id.tv_year, "field 'tvYear'");
        target.tvHour = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'"), R.id.tv_hour, "field 'tvHour'");
        target.tvMin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'"), R.id.tv_min, "field 'tvMin'");
        target.tvSecond = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'"), R.id.tv_second, "field 'tvSecond'");
        target.timeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.split_time_layout, "field 'timeLayout'"), R.id.split_time_layout, "field 'timeLayout'");
        // One local is reused for both click bindings, since only the listener needs the view
        // afterwards.
        View view;
        // Both bindings call the same target.onClick, which tells the two apart by view id.
        view = (View) finder.findRequiredView(source, R.id.split_change_bank, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.order_spilt_confirm, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the fields are cleared; the views keep their click listeners, which still point at the
     * target.
     */
    @Override public void reset(T target) {
        target.titlebarCenter = null;
        target.titlebarRight = null;
        target.splitTotalMoney = null;
        target.orderSpiltEdit = null;
        target.seekbarProgressText = null;
        target.seekbarProgressMax = null;
        target.seekbarMoney = null;
        target.splitBankName = null;
        target.splitBankCard = null;
        target.tvYear = null;
        target.tvHour = null;
        target.tvMin = null;
        target.tvSecond = null;
        target.timeLayout = null;
    }
}
