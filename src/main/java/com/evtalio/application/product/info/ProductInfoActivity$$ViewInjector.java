/*
 * Binds each view field of ProductInfoActivity to the view with the matching id in source, and
 * reset clears those fields. The inject method must run before the activity reads any of these
 * fields, because they stay null until then.
 */
package com.evtalio.application.product.info;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class ProductInfoActivity$$ViewInjector<T extends ProductInfoActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws when the id is missing from source, so a layout
        // without any of these ids fails at inject time rather than later with a null field. The
        // quoted field name is only used in that error message.
        view = finder.findRequiredView(source, R.id.video_player, "field 'videoContainer'");
        target.videoContainer = finder.castView(view, R.id.video_player, "field 'videoContainer'");
        view = finder.findRequiredView(source, R.id.play_btn, "field 'ivPlay'");
        target.ivPlay = finder.castView(view, R.id.play_btn, "field 'ivPlay'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_collected_money, "field 'tvCollectedMoney'");
        target.tvCollectedMoney = finder.castView(view, R.id.tv_collected_money, "field 'tvCollectedMoney'");
        view = finder.findRequiredView(source, R.id.tv_left_money, "field 'tvLeftMoney'");
        target.tvLeftMoney = finder.castView(view, R.id.tv_left_money, "field 'tvLeftMoney'");
        view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction'");
        target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'");
        view = finder.findRequiredView(source, R.id.sdv_video_preview, "field 'sdvVideoPreview'");
        target.sdvVideoPreview = finder.castView(view, R.id.sdv_video_preview, "field 'sdvVideoPreview'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
        target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
        view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
        target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
        // No castView here because titleView is declared as a plain View, so the found view is
        // assigned directly.
        view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
        target.titleView = view;
        view = finder.findRequiredView(source, R.id.product_info_tabs, "field 'productTabs'");
        target.productTabs = finder.castView(view, R.id.product_info_tabs, "field 'productTabs'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'playClose'");
        target.playClose = finder.castView(view, R.id.iv_close, "field 'playClose'");
        view = finder.findRequiredView(source, R.id.fl_bg, "field 'flBg'");
        target.flBg = finder.castView(view, R.id.fl_bg, "field 'flBg'");
    }

    /**
     * Sets every bound field back to null, field for field with inject, so the activity holds no
     * view references after the views are released.
     */
    @Override public void reset(T target) {
        target.videoContainer = null;
        target.ivPlay = null;
        target.tvProductName = null;
        target.tvCollectedMoney = null;
        target.tvLeftMoney = null;
        target.btnAction = null;
        target.sdvVideoPreview = null;
        target.mViewPager = null;
        target.titlebarCenter = null;
        target.titlebarRight = null;
        target.titleView = null;
        target.productTabs = null;
        target.playClose = null;
        target.flBg = null;
    }
}
