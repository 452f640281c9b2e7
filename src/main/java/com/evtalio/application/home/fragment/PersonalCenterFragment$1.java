package com.evtalio.application.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SplashActivity;

class PersonalCenterFragment$1 implements Runnable {
  final PersonalCenterFragment fragment;

  PersonalCenterFragment$1(PersonalCenterFragment fragment) {
    this.fragment = fragment;
  }

  public void run() {
    // If the views were already reset, nothing is drawn. Instead, SplashActivity is started with
    // the back stack cleared above it, and the main activity finishes.
    if (fragment.sdvUserIcon == null || fragment.tvRealName == null) {
      Intent intent = new Intent(BaseApplication.getMainGroupActivity(), SplashActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      BaseApplication.getMainGroupActivity().startActivity(intent);
      BaseApplication.getMainGroupActivity().finish();
      return;
    }
    // The current user is re-read on every run, so the rest of the fragment sees the latest copy.
    fragment.user = BaseApplication.getUserInfo();
    if (!TextUtils.isEmpty(fragment.user.u_avatar)) {
      fragment.sdvUserIcon.setImageURI(Uri.parse(fragment.user.u_avatar));
    }
    if (TextUtils.isEmpty(fragment.user.real_name)) {
      fragment.tvRealName.setVisibility(View.GONE);
    } else {
      fragment.tvRealName.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(fragment.user.sex)) {
      fragment.ivSex.setVisibility(View.GONE);
    } else {
      fragment.ivSex.setVisibility(View.VISIBLE);
      fragment.ivSex.setBackgroundResource("女".equals(fragment.user.sex) ? R.drawable.iv_sex_female : R.drawable.iv_sex_male);
    }
    fragment.tvRealName.setText(fragment.user.real_name);
    fragment.tvName.setText(fragment.user.user_name);
    fragment.tvRank.setText(fragment.user.user_title);
    // Badge rule: 0 hides the badge, 1 to 99 show the number, and anything above shows "99+" (150
    // shows "99+").
    if (fragment.user.unread_num != 0) {
      if (fragment.user.unread_num > 99) {
        fragment.unreadText.setText("99+");
      } else {
        fragment.unreadText.setText(fragment.user.unread_num + "");
      }
      fragment.unreadText.setVisibility(View.VISIBLE);
    } else {
      fragment.unreadText.setVisibility(View.GONE);
    }
  }
}
