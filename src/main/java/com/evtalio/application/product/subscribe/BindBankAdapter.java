/*
 * Binds the bank cards of a SubscribeInfo to list rows, tracks one selected card by its position
 * and exposes that card's bank id. With an empty card list the adapter reports a single row that
 * shows only the add-bank entry. Otherwise each row shows a card's image, number and location, and
 * a check mark when it is the selected, selectable card. The add-bank entry appears only under the
 * last row, and only when adding is enabled. setData and changeSelected replace state and refresh
 * the list, and tapping the add-bank entry opens AddBankActivity for a result.
 */
package com.evtalio.application.product.subscribe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseActivity;
import com.evtalio.application.product.subscribe.data.BankInfo;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.umeng.analytics.MobclickAgent;

public class BindBankAdapter extends BaseAdapter {

	BaseActivity mActivity;
	SubscribeInfo subscribeInfo;
	private LayoutInflater inflater;

	/**
	 * Index into bank_list of the chosen card; -1 means none is chosen.
	 */
	int mSelect = -1;

	public BindBankAdapter(BaseActivity activity, SubscribeInfo subscribeInfo) {
		this.mActivity = activity;
		this.subscribeInfo = subscribeInfo;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(SubscribeInfo subscribeInfo){
		this.subscribeInfo = subscribeInfo;
		notifyDataSetChanged();
	}
	
	/**
	 * Refreshes only on a real change, so tapping the already selected row does not rebind the
	 * list.
	 */
	public void changeSelected(int position) {
		if (position != mSelect) {
			mSelect = position;
			notifyDataSetChanged();
		}
	}

	/**
	 * Gives "" when nothing is chosen, otherwise the bank_id of the card at mSelect in the current
	 * bank_list.
	 */
	public String getDefaultBankId() {
		eLog.info("mSelect=", mSelect + "");
		if (mSelect == -1) {
			return "";
		} else {
			return subscribeInfo.bank_list.get(mSelect).bank_id;
		}
	}

	// With no bank cards a single "add bank" item is shown
	@Override
	public int getCount() {
		return subscribeInfo.bank_list.size() == 0 ? 1
				: subscribeInfo.bank_list.size();
	}

	@Override
	public Object getItem(int position) {
		// The lone add-bank row of an empty list has no backing card, hence null.
		return subscribeInfo.bank_list.size() == 0 ? null
				: subscribeInfo.bank_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankHolder holder = null;
		// Views are looked up once per inflated row and cached in the tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			holder = new BankHolder();
			convertView = inflater.inflate(R.layout.view_bind_bank_item, null);
			holder.addBankLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_add_bank);
			holder.bankLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_bank);
			holder.bankImage = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_bank);
			holder.bankNumText = (TextView) convertView
					.findViewById(R.id.tv_bank_num);
			holder.bankNameText = (TextView) convertView
					.findViewById(R.id.tv_bank_name);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(holder);
		} else {
			holder = (BankHolder) convertView.getTag();
		}

		if (subscribeInfo.bank_list.size() == 0) {
			holder.addBankLayout.setVisibility(View.VISIBLE);
			holder.bankLayout.setVisibility(View.GONE);
		} else {
			// A single selectable card becomes selected without a tap, but only once a row has been bound.
			if (subscribeInfo.bank_list.size() == 1
					&& subscribeInfo.bank_list.get(0).select_enable) {
				mSelect = 0;
			}
			BankInfo info = subscribeInfo.bank_list.get(position);
			if (info.select_enable) {
				holder.bankLayout.setBackgroundResource(R.drawable.bank_selected_bg);
				if (mSelect == position) {
					holder.checkIcon.setVisibility(View.VISIBLE);
				}else {
					holder.checkIcon.setVisibility(View.GONE);
				}
				
			} else {
				holder.checkIcon.setVisibility(View.GONE);
				holder.bankLayout.setBackgroundResource(R.drawable.bank_unselected_bg);
			}

			// Recycled rows keep earlier visibility, so both parts are reset on every bind before
			// the add-bank entry is narrowed: with 3 cards and addbank_enable true, rows 0 and 1
			// hide it and row 2 shows it.
			holder.bankLayout.setVisibility(View.VISIBLE);
			holder.addBankLayout.setVisibility(View.VISIBLE);
			if (subscribeInfo.bank_list.size() - 1 == position) {
				if (subscribeInfo.addbank_enable) {
					holder.addBankLayout.setVisibility(View.VISIBLE);
				} else {
					holder.addBankLayout.setVisibility(View.GONE);
				}
			} else {
				holder.addBankLayout.setVisibility(View.GONE);
			}
			holder.bankImage.setImageURI(Uri.parse(info.bank_img));
			holder.bankNumText.setText(info.card_no);
			holder.bankNameText.setText(info.province + " " + info.city + " "
					+ info.subbranch);
		}
		// The same listener instance is attached on every bind, covering both the empty-list row
		// and the last card row.
		holder.addBankLayout.setOnClickListener(addClick);
		return convertView;
	}

	View.OnClickListener addClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Without a network the add screen is not opened and only a toast is shown.
			if (!Utils.isNetworkAvailable(mActivity)) {
				Utils.showToast(mActivity.getString(R.string.net_no_connection));
			} else {
				MobclickAgent.onEvent(mActivity, "2009");
				Intent intent = new Intent();
				intent.setClass(mActivity, AddBankActivity.class);
				intent.putExtra("extra_subscribe_info", subscribeInfo);
				// The result comes back to mActivity's onActivityResult under request code 100.
				mActivity.startActivityForResult(intent, 100);
			}

		}
	};

	class BankHolder {
		TextView bankNameText;
		TextView bankNumText;
		SimpleDraweeView bankImage;
		RelativeLayout addBankLayout;
		RelativeLayout bankLayout;
		ImageView checkIcon;
	}

}
