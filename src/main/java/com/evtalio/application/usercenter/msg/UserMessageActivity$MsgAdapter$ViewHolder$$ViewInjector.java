/*
 * Binds the five views of one message row to a ViewHolder by id, and clears them in reset. The
 * ViewHolder constructor calls ButterKnife.inject with the inflated row as source, so each
 * recycled row is looked up once. Each lookup uses findRequiredView and then castView, so a row
 * layout lacking any of these ids fails at binding time.
 */
package com.evtalio.application.usercenter.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class UserMessageActivity$MsgAdapter$ViewHolder$$ViewInjector<T extends UserMessageActivity.MsgAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_msg_cate, "field 'tvMsgCate'");
        target.tvMsgCate = finder.castView(view, R.id.tv_msg_cate, "field 'tvMsgCate'");
        view = finder.findRequiredView(source, R.id.iv_msg_point, "field 'ivMsgPoint'");
        target.ivMsgPoint = finder.castView(view, R.id.iv_msg_point, "field 'ivMsgPoint'");
        // The tv_msg_title view is bound to the field tvMsgTittle, spelled as it is declared in
        // ViewHolder.
        view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tvMsgTittle'");
        target.tvMsgTittle = finder.castView(view, R.id.tv_msg_title, "field 'tvMsgTittle'");
        view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'tvMsgTime'");
        target.tvMsgTime = finder.castView(view, R.id.tv_msg_time, "field 'tvMsgTime'");
        view = finder.findRequiredView(source, R.id.tv_msg_content, "field 'tvMsgContent'");
        target.tvMsgContent = finder.castView(view, R.id.tv_msg_content, "field 'tvMsgContent'");
    }

    /**
     * Nulls each field, so the holder keeps no view references after reset.
     */
    @Override public void reset(T target) {
        target.tvMsgCate = null;
        target.ivMsgPoint = null;
        target.tvMsgTittle = null;
        target.tvMsgTime = null;
        target.tvMsgContent = null;
    }
}
