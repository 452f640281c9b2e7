/*
 * Lets the user change their password. The right title-bar button reads the old, new and repeated
 * passwords and checks them. If they pass, it hands the old and new values to
 * UserCenterPresenter.modifyProfile. As an IUserCenterView, the activity is called back by the
 * presenter to show or hide a progress dialog. On data it shows a success toast and closes the
 * screen.
 */
package com.evtalio.application.usercenter.safe;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.usercenter.IUserCenterView;
import com.evtalio.application.usercenter.UserCenterPresenter;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.EditTextWithCheckBox;

public class ModifyPsdActivity extends CustomerBaseActivity implements
		IUserCenterView {

	private UserCenterPresenter presenter;

	@InjectView(R.id.titlebar_center)
	TextView titlebarCenter;
	@InjectView(R.id.titlebar_right)
	TextView titlebarRight;

	@InjectView(R.id.psd_old)
	EditTextWithCheckBox psdOldEdit;
	@InjectView(R.id.psd_new)
	EditTextWithCheckBox psdNewEdit;
	@InjectView(R.id.psd_repeat)
	EditTextWithCheckBox psdRepeatEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safe_modify_password);
		// Injection must come before the text and hint calls below, because until then the view
		// fields are null.
		ButterKnife.inject(this);
		titlebarCenter.setText(R.string.modify_psd_title);
		titlebarRight.setText(R.string.title_right_finish);

		psdOldEdit.setHint("请输入旧密码");
		psdNewEdit.setHint("请输入新密码");
		psdRepeatEdit.setHint("请输入确认密码");
	}

	@OnClick(R.id.titlebar_right)
	public void onClick() {
		Utils.hideSoftInput(this);
		String oldPsd = psdOldEdit.getText();
		String newPsd = psdNewEdit.getText();
		String repeatPsd = psdRepeatEdit.getText();

		// Checks run in a fixed order and stop at the first failure, so at most one toast shows:
		// empty old, empty new, empty repeat, then new and repeat not matching.
		if (TextUtils.isEmpty(oldPsd)) {
			Utils.showToast("请输入客户旧密码");
			return;
		}
		if (TextUtils.isEmpty(newPsd)) {
			Utils.showToast("请输入客户新密码");
			return;
		}
		if (TextUtils.isEmpty(repeatPsd)) {
			Utils.showToast("请输入客户确认密码");
			return;
		}
		if (!newPsd.equals(repeatPsd)) {
			Utils.showToast(getString(R.string.password_different));
			return;
		}

		// A true result from setEditCheck stops the submit. All three fields are checked against
		// the same rule text, and only after the emptiness and match checks pass.
		if (psdOldEdit.setEditCheck(oldPsd, psdOldEdit,
				"密码6—16位，只能输入数字、字母、下划线，须同时包含数字和字母"))
			return;

		if (psdNewEdit.setEditCheck(newPsd, psdNewEdit,
				"密码6—16位，只能输入数字、字母、下划线，须同时包含数字和字母"))
			return;
		if (psdRepeatEdit.setEditCheck(repeatPsd, psdRepeatEdit,
				"密码6—16位，只能输入数字、字母、下划线，须同时包含数字和字母"))
			return;

		// A new presenter is made on each submit that passes the checks, with this activity as its
		// view.
		presenter = new UserCenterPresenter(this);
		presenter.modifyProfile(oldPsd, newPsd);
	}

	@Override
	public void showLoading() {
		Utils.showProgressDialog(this);

	}

	@Override
	public void hideLoading() {
		Utils.dismissProgressDialog();

	}

	@Override
	public void onGetData(int tag, Object data) {
		// Any data callback counts as success, whatever the tag or data.
		Utils.showToast("密码修改成功");
		finish();

	}

	@Override
	public void showFailedError(int error) {

	}

}
