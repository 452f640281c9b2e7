package com.evtalio.application.usercenter.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.login.User;
import com.evtalio.application.usercenter.IUserCenterView;
import com.evtalio.application.usercenter.UserCenterPresenter;
import com.evtalio.application.usercenter.portrait.ChangePortraitPresenter;
import com.evtalio.application.usercenter.portrait.CropImagePresenter;
import com.evtalio.application.utils.Utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的资料: shows the stored user, changes the avatar (camera 10002 or album 10003, crop 10001,
 * then /user/uploadAvatar) and leads to UserAuthActivity.
 */
public class UserMineActivity extends SwipeBackActivity implements IUserCenterView, View.OnClickListener {

    private SimpleDraweeView avatarImage;
    private TextView userNameText, realNameText, mobileText, titleText;
    private UserCenterPresenter presenter = new UserCenterPresenter(this);
    private CropImagePresenter cropImagePresenter = new CropImagePresenter();
    private ChangePortraitPresenter changePortraitPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mine);
        avatarImage = (SimpleDraweeView) findViewById(R.id.mine_avatar);
        userNameText = (TextView) findViewById(R.id.mine_user_name);
        realNameText = (TextView) findViewById(R.id.mine_real_name);
        mobileText = (TextView) findViewById(R.id.mine_mobile);
        titleText = (TextView) findViewById(R.id.mine_title);
        findViewById(R.id.mine_avatar_row).setOnClickListener(this);
        findViewById(R.id.mine_auth).setOnClickListener(this);
        changePortraitPresenter = new ChangePortraitPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        User user = BaseApplication.getUserInfo();
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.u_avatar)) {
            avatarImage.setImageURI(Uri.parse(user.u_avatar));
        }
        userNameText.setText(user.user_name);
        realNameText.setText(user.real_name);
        mobileText.setText(user.mobile);
        titleText.setText(user.user_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_avatar_row:
                changePortraitPresenter.showMenu(v);
                break;
            case R.id.mine_auth:
                startActivity(new Intent(this, UserAuthActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10001:
                setIsNeedLock(true);
                Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (bitmap != null) {
                    try {
                        cropImagePresenter.saveBitmap(bitmap);
                        presenter.uploadAvatar(RequestBody.create(MediaType.parse("image/jpg"), CropImagePresenter.imageFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Utils.showToast("头像上传失败");
                    }
                }
                break;
            case 10002:
                if (resultCode == RESULT_OK) {
                    cropImagePresenter.startCrop(this, Uri.fromFile(CropImagePresenter.photoFile));
                }
                break;
            case 10003:
                if (data != null) {
                    cropImagePresenter.startCrop(this, data.getData());
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {
        Utils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        Utils.hideLoading();
    }

    @Override
    public void showFailedError(int code) {
        Utils.showToast("头像上传失败");
    }

    @Override
    public void onGetData(int action, Object data) {
        Utils.showToast("头像上传成功");
        showUser();
    }
}
