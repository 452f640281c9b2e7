/*
 * Implements the ButterKnife injector for ModifyPsdActivity. inject finds each view by id in the
 * source, casts it to the field's type and stores it on the target. It also gives the right
 * title-bar view a listener that calls the activity's onClick. reset sets the same five fields
 * back to null. findRequiredView fails when an id is missing from the layout, and the quoted
 * descriptions name the field or method in that failure message.
 */
package com.evtalio.application.usercenter.safe;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;
import com.evtalio.application.view.EditTextWithCheckBox;

public class ModifyPsdActivity$$ViewInjector<T extends ModifyPsdActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.titlebarCenter = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'"));
    // The right title view is looked up once and used both for its field and as the click source.
    View view = (View)finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onClick'");
    target.titlebarRight = ((TextView)finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'"));
    view.setOnClickListener(new ModifyPsdActivity$$ViewInjector$1(this, target));
    target.psdOldEdit = ((EditTextWithCheckBox)finder.castView((View)finder.findRequiredView(source, R.id.psd_old, "field 'psdOldEdit'"), R.id.psd_old, "field 'psdOldEdit'"));
    target.psdNewEdit = ((EditTextWithCheckBox)finder.castView((View)finder.findRequiredView(source, R.id.psd_new, "field 'psdNewEdit'"), R.id.psd_new, "field 'psdNewEdit'"));
    target.psdRepeatEdit = ((EditTextWithCheckBox)finder.castView((View)finder.findRequiredView(source, R.id.psd_repeat, "field 'psdRepeatEdit'"), R.id.psd_repeat, "field 'psdRepeatEdit'"));
  }

  @Override
  public void reset(T target)
  {
    // Only the view fields are cleared; the listener set on the right title view stays attached to
    // that view.
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.psdOldEdit = null;
    target.psdNewEdit = null;
    target.psdRepeatEdit = null;
  }
}
