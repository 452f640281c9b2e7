/*
 * Shows a full-width popup menu with three choices for changing the portrait image, and turns each
 * tap into an action on the host activity. showMenu inflates the menu layout, routes clicks on all
 * three text items to this object's onClick, and shows the popup at the bottom of the anchor's
 * window. onClick either launches the camera to write into CropImagePresenter.photoFile, opens the
 * gallery picker, or only closes the menu. Each branch calls setIsNeedLock on the activity and
 * closes the popup first. showMenu must run before any click, because dismissMenu reads
 * popupWindow.
 */
package com.evtalio.application.usercenter.portrait;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseActivity;

public class ChangePortraitPresenter implements OnClickListener {

	/**
	 * Created anew by each showMenu call and set back to null by dismissMenu after it is
	 * dismissed.
	 */
	private PopupWindow popupWindow;

	private Context context;
	private BaseActivity activity;

	private TextView takePhotoText, changePhotoText, cancelText;

	private Intent intent;

	public ChangePortraitPresenter(BaseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public void showMenu(View anchor) {
		View popupView = LayoutInflater.from(context).inflate(
				R.layout.portrait_menu, null);
		takePhotoText = (TextView) popupView.findViewById(R.id.menu_take_photo);
		changePhotoText = (TextView) popupView
				.findViewById(R.id.menu_change_photo);
		cancelText = (TextView) popupView.findViewById(R.id.menu_cancel);
		takePhotoText.setOnClickListener(this);
		changePhotoText.setOnClickListener(this);
		cancelText.setOnClickListener(this);

		// Width fills the parent and height wraps the menu; the final true makes the window
		// focusable.
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setAnimationStyle(R.style.MenuAnimationFade);
		// The background drawable is what lets the outside-touchable setting take effect, so a tap
		// outside the popup closes it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Gravity.BOTTOM with zero offsets places the menu flush with the bottom of the window
		// that holds the anchor.
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_take_photo:
			activity.setIsNeedLock(false);
			dismissMenu();
			// The camera writes the full image to this file URI, so the result handler reads the
			// photo from the shared file rather than from the returned intent.
			Uri uri = Uri.fromFile(CropImagePresenter.photoFile);
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

			intent.putExtra("camerasensortype", 0);
			// 进入之前自动对焦
			intent.putExtra("autofocus", true);

			// 全屏
			intent.putExtra("fullScreen", false);
			// 显示回播，简单编辑等图标
			intent.putExtra("showActionIcons", false);
			// Request code 10002 marks a camera result; the gallery branch below uses 10003, so
			// the result callback can tell the two paths apart.
			activity.startActivityForResult(intent, 10002);
			break;
		case R.id.menu_change_photo:
			activity.setIsNeedLock(false);

			dismissMenu();
			intent = new Intent(Intent.ACTION_PICK,
					Media.EXTERNAL_CONTENT_URI);
			intent.setDataAndType(Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, 10003);
			break;
		case R.id.menu_cancel:
			activity.setIsNeedLock(true);
			dismissMenu();
			break;
		}
	}

	private void dismissMenu() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

}
