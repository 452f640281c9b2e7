/*
 * Binds the views of a DetailsGroupActivity to its fields and wires its two click handlers. inject
 * looks each view up by resource id through the ButterKnife Finder, casts it to the field's
 * declared type and assigns it to the target. It also attaches debounced listeners that forward
 * taps on the name-change icon and the customer item row to the activity's methods. reset undoes
 * the field half of inject by nulling every field it assigned.
 */
package com.evtalio.application.client.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.view.PagerSlidingTabStrip;

/**
 * Typed on T so the same binder serves DetailsGroupActivity and any subclass, since every field
 * written is declared on DetailsGroupActivity.
 */
public class DetailsGroupActivity$$ViewInjector<T extends DetailsGroupActivity> implements ButterKnife.Injector<T>
{
    /**
     * findRequiredView fails with an exception naming the quoted field or method when the id is
     * absent from the layout, and castView fails the same way when the view has the wrong class. A
     * layout that drops or retypes any of these ids therefore fails here, not later at first use.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        target.ivAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.custom_detail_image, "field 'ivAvatar'"), R.id.custom_detail_image, "field 'ivAvatar'");
        target.detailName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.custom_detail_name, "field 'detailName'"), R.id.custom_detail_name, "field 'detailName'");
        target.detailRealName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.custom_detail_real_name, "field 'detailRealName'"), R.id.custom_detail_real_name, "field 'detailRealName'");
        target.detailNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.custom_detail_phone, "field 'detailNumber'"), R.id.custom_detail_phone, "field 'detailNumber'");
        target.detailsTabs = (PagerSlidingTabStrip) finder.castView((View) finder.findRequiredView(source, R.id.details_tabs, "field 'detailsTabs'"), R.id.details_tabs, "field 'detailsTabs'");
        target.detailsViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.details_viewpager, "field 'detailsViewpager'"), R.id.details_viewpager, "field 'detailsViewpager'");
        target.titlebarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'");
        target.titlebarRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'"), R.id.titlebar_right, "field 'titlebarRight'");
        target.ivHeadLock = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_lock, "field 'ivHeadLock'"), R.id.iv_head_lock, "field 'ivHeadLock'");
        target.ivHeadCard = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_card, "field 'ivHeadCard'"), R.id.iv_head_card, "field 'ivHeadCard'");
        target.ivHeadIdentity = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_identity, "field 'ivHeadIdentity'"), R.id.iv_head_identity, "field 'ivHeadIdentity'");
        target.ivHeadPhone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_phone, "field 'ivHeadPhone'"), R.id.iv_head_phone, "field 'ivHeadPhone'");
        target.genderView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.head_detail_gender, "field 'genderView'"), R.id.head_detail_gender, "field 'genderView'");
        // One lookup serves both the changeView field and the onChangeName handler, which is why
        // the description names both: a missing view is reported against both uses.
        View view = (View) finder.findRequiredView(source, R.id.iv_change_name, "field 'changeView' and method 'onChangeName'");
        target.changeView = (ImageView) finder.castView(view, R.id.iv_change_name, "field 'changeView'");
        // DebouncingOnClickListener drops a second tap that arrives in quick succession, so a
        // double tap calls onChangeName only once and cannot stack two rename dialogs.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onChangeName();
            }
        });
        ((View) finder.findRequiredView(source, R.id.customer_item_layout, "method 'onChildItemClick'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                // The customer item row gets only a listener and no field, so reset has nothing to
                // clear for it.
                target.onChildItemClick();
            }
        });
    }

    /**
     * Nulls exactly the 14 fields that inject assigned. The two click listeners stay attached to
     * their views.
     */
    @Override
    public void reset(T target)
    {
        target.ivAvatar = null;
        target.detailName = null;
        target.detailRealName = null;
        target.detailNumber = null;
        target.detailsTabs = null;
        target.detailsViewpager = null;
        target.titlebarCenter = null;
        target.titlebarRight = null;
        target.ivHeadLock = null;
        target.ivHeadCard = null;
        target.ivHeadIdentity = null;
        target.ivHeadPhone = null;
        target.genderView = null;
        target.changeView = null;
    }
}
