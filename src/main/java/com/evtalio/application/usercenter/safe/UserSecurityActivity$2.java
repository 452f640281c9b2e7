package com.evtalio.application.usercenter.safe;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.login.UserLoginActivity;

/**
 * Confirm button of the logout dialog. It ends the session and returns to the login screen.
 */
class UserSecurityActivity$2
  implements DialogInterface.OnClickListener
{
  final UserSecurityActivity securityActivity;
  final Activity activity;

  UserSecurityActivity$2(UserSecurityActivity securityActivity, Activity activity)
  {
    this.securityActivity = securityActivity;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    // Dismissed first so the dialog is not left attached to an activity that is about to finish.
    this.securityActivity.dismissDialog();
    Intent intent = new Intent();
    // The session is cleared before the login screen is opened.
    BaseApplication.getInstance().logout();
    intent.setClass(this.securityActivity, UserLoginActivity.class);
    // CLEAR_TOP removes activities above an existing login screen in the task. The passed activity
    // is also finished explicitly.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    this.securityActivity.startActivity(intent);
    this.activity.finish();
  }
}
