/*
 * Implements the ButterKnife injector for UserSecurityActivity. inject finds the two title-bar
 * views and the mobile-number text by id in the source, casts them to TextView and stores them on
 * the target. It also gives each of the three menu items its own debounced listener. The menu
 * items are looked up only to attach those listeners, so no field holds them, and reset clears
 * just the three view fields.
 */
package com.evtalio.application.usercenter.safe;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class UserSecurityActivity$$ViewInjector<T extends UserSecurityActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails if the id is absent from the layout, and uses the quoted description
    // in its message.
    target.titlebarCenter = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'"));
    target.titlebarRight = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'"), R.id.titlebar_right, "field 'titlebarRight'"));
    target.safeMobileText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.safe_mobile, "field 'safeMobileText'"), R.id.safe_mobile, "field 'safeMobileText'"));
    ((View)finder.findRequiredView(source, R.id.safe_modify_password, "method 'onClick'")).setOnClickListener(new UserSecurityActivity$$ViewInjector$1(this, target));
    ((View)finder.findRequiredView(source, R.id.safe_modify_gesture, "method 'onClick'")).setOnClickListener(new UserSecurityActivity$$ViewInjector$2(this, target));
    ((View)finder.findRequiredView(source, R.id.safe_logout, "method 'onClick'")).setOnClickListener(new UserSecurityActivity$$ViewInjector$3(this, target));
  }

  @Override
  public void reset(T target)
  {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.safeMobileText = null;
  }
}
