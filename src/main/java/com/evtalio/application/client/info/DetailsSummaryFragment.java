/*
 * Shows one customer's summary. onResume asks DetailsPresenter to load the id held in
 * DetailsGroupActivity.customerInfoId. showDetails then fills the bound text views, keeps the auth
 * status and info for the getters, asks the host activity to refresh, and rebuilds the schedule
 * rows. Tapping a type-1 row opens a reminder dialog whose cancel and commit buttons call
 * UserCenterPresenter.modifyAccount. Closing the dialog reloads the details, and onGetData reloads
 * them again when that call answers.
 */
package com.evtalio.application.client.info;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.client.check.data.CustomerAuthInfo;
import com.evtalio.application.usercenter.IUserCenterView;
import com.evtalio.application.usercenter.UserCenterPresenter;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DetailsSummaryFragment extends BaseFragment implements
		IDetailsView, IUserCenterView {
	@InjectView(R.id.invest_total)
	TextView investTotal;
	@InjectView(R.id.invest_buy_money)
	TextView investBuyMoney;
	@InjectView(R.id.invest_buy_times)
	TextView investBuyTimes;
	@InjectView(R.id.customer_type)
	TextView customerType;
	@InjectView(R.id.customer_communication)
	TextView customerCommunication;
	@InjectView(R.id.customer_action)
	TextView customerAction;
	@InjectView(R.id.customer_update_time)
	TextView customerUpdateTime;
	@InjectView(R.id.ll_listview)
	LinearLayout llListView;
	@InjectView(R.id.invest_total_unit)
	TextView investTotalUnit;
	@InjectView(R.id.schedule_layout)
	LinearLayout scheduleLayout;
	@InjectView(R.id.schedule_top_divide)
	ImageView scheduleTopDivide;

	/**
	 * Built with this fragment as its view, so each loadDetails call ends in showDetails or
	 * showLoadError, followed by hideLoading.
	 */
	private DetailsPresenter presenter = new DetailsPresenter(this);
	
	private DetailsGroupActivity activity;

	/**
	 * Holds a copy of the latest dothings_list for showScheduleList to read. It is created in
	 * onViewCreated, before onResume starts the first load.
	 */
	private List<DetailsDothings> dothingsList;

	/**
	 * The reminder dialog currently open, or null; dismissRemindDialog acts only while it is
	 * non-null.
	 */
	private AlertDialog dialog;

	/**
	 * Taken from the last loaded Details and exposed through getAuthStatus; null until a load
	 * succeeds.
	 */
	private IconState authStatus;

	/**
	 * Set only when a response carries auth_info, so it keeps the previous value if a later
	 * response omits it.
	 */
	private CustomerAuthInfo authInfo;

	public IconState getAuthStatus() {
		return authStatus;
	}

	public CustomerAuthInfo getAuthInfo() {
		return authInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_detail_summary, null);
		// Fills the @InjectView fields from the inflated layout; onDestroyView undoes this through
		// ButterKnife.reset.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			onDestroy();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The cast requires the host to be a DetailsGroupActivity, because showDetails calls its
		// refreshAuthInfo and refreshHeader.
		activity = (DetailsGroupActivity)getActivity();
		dothingsList = new ArrayList<>();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads on every resume, so coming back from another screen refreshes the summary.
		presenter.loadDetails(DetailsGroupActivity.customerInfoId);
	}

	/**
	 * Same load as onResume, used after the reminder dialog closes and when modifyAccount answers.
	 */
	public void refreshDetails(){
		presenter.loadDetails(DetailsGroupActivity.customerInfoId);
	}
	
	@Override
	public void showDetails(Details details) {
		if(investTotal==null){
			// Views are gone, restart the app from the splash screen
			Intent mIntent = new Intent(BaseApplication.getMainGroupActivity(),
					SplashActivity.class);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			BaseApplication.getMainGroupActivity().startActivity(mIntent);
			BaseApplication.getMainGroupActivity().finish();
		}else{
			// Amounts of 10000 or more are shown in units of ten thousand: 25000 becomes 2.5 and
			// gets the larger unit label, while 9999 is formatted as it is and gets the plain
			// unit.
			if(details.total_asset>=10000){
				// Dividing by the float 10000.0f keeps the fraction; integer division would turn
				// 25000 into 2.
				float assetUnit = details.total_asset/10000.0f;
				investTotal.setText(Utils.numberFormat.format(assetUnit));
				investTotalUnit.setText("万元");
			}else{
				investTotal.setText(Utils.numberFormat.format(details.total_asset));
				investTotalUnit.setText("元");
			}
			investBuyMoney.setText(details.buyed_product_num);
			investBuyTimes.setText(details.bonus_times);
			customerType.setText(details.customer_type);
			customerCommunication.setText(details.detail);
			customerAction.setText(details.sale);
			customerUpdateTime.setText(details.update_time);
			authStatus = details.auth_status;
			// Copies sex onto the status object, so anyone calling getAuthStatus gets it along
			// with the flags; this needs auth_status to be present in the response.
			authStatus.sex = details.sex;
			if(details.auth_info != null){
				authInfo = details.auth_info;
				// is_auth arrives at the top level of Details and is copied onto the auth info
				// before the activity refreshes its auth display.
				authInfo.is_auth = details.is_auth;
				activity.refreshAuthInfo();
			}
			// The header refresh runs on every successful load, whether or not auth_info was
			// present.
			activity.refreshHeader();
			// A missing or empty list hides both the schedule block and its divider. Otherwise the
			// list is replaced rather than appended to, and the rows are rebuilt.
			if (details == null
					|| details.dothings_list == null
					|| details.dothings_list.size() == 0
					|| details.dothings_list.isEmpty()) {
				scheduleLayout.setVisibility(View.GONE);
				scheduleTopDivide.setVisibility(View.GONE);
			} else {
				dothingsList.clear();
				scheduleLayout.setVisibility(View.VISIBLE);
				scheduleTopDivide.setVisibility(View.VISIBLE);
				dothingsList.addAll(details.dothings_list);
				showScheduleList();
			}
		}
	}

	private void showScheduleList() {
		// Old rows are removed first, so repeated loads don't stack duplicate rows.
		llListView.removeAllViews();
		for (int i = 0; i < dothingsList.size(); i++) {
			View schedule = View.inflate(getActivity(),
					R.layout.schedule_item_layout, null);
			final LinearLayout scheduleItem = (LinearLayout) schedule
					.findViewById(R.id.schedule_item);
			final ImageView scheduleIcon = (ImageView) schedule
					.findViewById(R.id.schedule_icon);
			TextView scheduleText = (TextView) schedule
					.findViewById(R.id.schedule_text);
			TextView scheduleTime = (TextView) schedule
					.findViewById(R.id.schedule_time);
			TextView scheduleId = (TextView) schedule
					.findViewById(R.id.schedule_id);
			final DetailsDothings dothings = dothingsList.get(i);
			// Types 0 and 1 choose the row icon; any other value keeps the icon the layout
			// defines.
			switch (dothings.type) {
			case 0:
				scheduleIcon.setImageResource(R.drawable.schedule_toast_icon);
				break;
			case 1:
				scheduleIcon.setImageResource(R.drawable.schedule_task_icon);
				break;

			default:
				break;
			}
			scheduleText.setText(dothings.info);
			scheduleTime.setText(dothings.time);
			// remind_id is written into the row so the click handler can read it back from the
			// clicked view.
			scheduleId.setText(dothings.remind_id);
			// Alternate row backgrounds
			if (i % 2 == 0) {
				// Even indexes (0, 2, …) get fragment_bg and odd ones get white_normal_color,
				// painted on both the inner item and the row root.
				scheduleItem.setBackgroundColor(getResources().getColor(
						R.color.fragment_bg));
				schedule.setBackgroundColor(getResources().getColor(
						R.color.fragment_bg));
			} else {
				scheduleItem.setBackgroundColor(getResources().getColor(
						R.color.white_normal_color));
				schedule.setBackgroundColor(getResources().getColor(
						R.color.white_normal_color));
			}
			llListView.addView(schedule);
			// Only type 1 opens the reminder dialog; type 0 just sets its icon again.
			schedule.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (dothings.type) {
					case 0:
						scheduleIcon
								.setImageResource(R.drawable.schedule_toast_icon);
						break;
					case 1:
						scheduleIcon
								.setImageResource(R.drawable.schedule_task_icon);
						// v is this row's root, so the lookup finds this row's own schedule_id,
						// which holds the dothings.remind_id written above.
						String remindId = ((TextView) v.findViewById(R.id.schedule_id)).getText().toString().trim();
						showRemindDialog(dothings.info, dothings.time, remindId);
						break;

					default:
						break;
					}
				}
			});
		}
	}

	/**
	 * Takes this fragment as its IUserCenterView; the answer to modifyAccount comes back through
	 * onGetData.
	 */
	UserCenterPresenter userCenterPresenter = new UserCenterPresenter(this);
	
	/**
	 * cancelType and confirmType are the third argument that the dialog's cancel and commit
	 * buttons pass to modifyAccount.
	 */
	String cancelType = "2";
	
	String confirmType = "3";
	/**
	 * Builds a new dialog on each call. It is shown first and only then resized and given the
	 * custom layout, so those settings go to the live window.
	 */
	final void showRemindDialog(String info,String time,
			final String remindId) {
		if (dialog != null) {
			dialog = null;
		}
		dialog = new AlertDialog.Builder(getActivity())
		.create();
		dialog.show();
		WindowManager.LayoutParams lp = dialog
				.getWindow().getAttributes();
		// Width is the screen width minus 50dp and height is half the screen: on a 1080x1920
		// screen where 50dp is 150px, that gives 930 by 960.
		lp.width = Display.getWidth() - Display.dpToPx(50.0F);
		lp.height = Display.getHeight() / 2;
		dialog.getWindow().setAttributes(lp);
		View dialogView = LayoutInflater.from(getActivity())
				.inflate(R.layout.todo_dialog_layout, null);
		dialog.setContentView(dialogView);
		ImageView dialogClose = (ImageView) dialogView
				.findViewById(R.id.iv_dialog_close);
		TextView todoDialogCate = (TextView) dialogView
				.findViewById(R.id.todo_dialog_cate);
		ImageView todoDoingDialogCate = (ImageView) dialogView
				.findViewById(R.id.todo_doing_dialog_cate);
		TextView todoDialogTime = (TextView) dialogView
				.findViewById(R.id.todo_dialog_time);
		TextView todoDialogContent = (TextView) dialogView
				.findViewById(R.id.todo_dialog_content);
		LinearLayout todoDialogCancel = (LinearLayout) dialogView
				.findViewById(R.id.todo_dialog_cancel);
		LinearLayout todoDialogCommit = (LinearLayout) dialogView
				.findViewById(R.id.todo_dialog_commit);

		// INVISIBLE hides the text category but keeps its space, while the image category marker
		// shows the task icon.
		todoDialogCate.setVisibility(View.INVISIBLE);
		todoDoingDialogCate.setVisibility(View.VISIBLE);
		todoDoingDialogCate
				.setBackgroundResource(R.drawable.schedule_task_icon);

		todoDialogTime.setText(time);
		todoDialogContent.setText(info);
		// Lets long reminder content scroll inside the text view instead of overflowing the fixed
		// dialog height.
		todoDialogContent
				.setMovementMethod(ScrollingMovementMethod.getInstance());

		// Close only dismisses. Cancel and commit first send modifyAccount with the remind id and
		// then dismiss, and the dismissal triggers a reload.
		dialogClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissRemindDialog();
			}
		});
		todoDialogCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				userCenterPresenter.modifyAccount("remind_id", remindId, cancelType);
				dismissRemindDialog();
			}
		});

		todoDialogCommit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				userCenterPresenter
				.modifyAccount("remind_id", remindId, confirmType);
				dismissRemindDialog();
			}
		});
	}

	/**
	 * A second call finds dialog null and does nothing, so only the first dismissal reloads the
	 * details.
	 */
	final void dismissRemindDialog(){
		if(dialog!=null){
			dialog.dismiss();
			dialog = null;
			refreshDetails();
		}
	}
	@Override
	public void showLoadError() {
	}

	@Override
	public void showLoading() {
		// Uses the shared loading dialog in Utils, which hideLoading closes through
		// Utils.dismissLoadingDialog.
		Utils.showLoadingDialog(getActivity());
	}

	@Override
	public void hideLoading() {
		Utils.dismissLoadingDialog();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound views, which showDetails detects through a null investTotal.
		ButterKnife.reset(this);
	}

	/**
	 * The reload after dismissal can overtake modifyAccount, so the summary reloads once it answers.
	 */
	@Override
	public void onGetData(int what, Object object) {
		refreshDetails();
	}

	@Override
	public void showFailedError(int what) {
		
	}
}
