package com.evtalio.application.usercenter.safe;

import android.content.DialogInterface;

/**
 * Cancel button of the logout dialog. It closes the dialog and clears the activity's field without
 * logging out.
 */
class UserSecurityActivity$1
  implements DialogInterface.OnClickListener
{
  final UserSecurityActivity securityActivity;

  UserSecurityActivity$1(UserSecurityActivity securityActivity)
  {
    this.securityActivity = securityActivity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    this.securityActivity.dismissDialog();
  }
}
