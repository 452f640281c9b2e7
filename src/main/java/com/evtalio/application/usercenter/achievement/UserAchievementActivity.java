/*
 * Shows the user's achievement records as a paged, pull-to-refresh list under a summary of total
 * money and total deals, and acts as the view that UserCenterPresenter reports back to. initView
 * asks for page 1. The presenter answers through onGetData, which updates the totals, appends the
 * rows and moves page forward, or through showFailedError. Pulling down clears the list and
 * reloads from page 1; pulling up asks for the next page until page passes totalPages. Tapping a
 * row opens ProductOrderActivity with request code 821, and on return the list is refreshed when
 * the result asks for it or needUpdate is set.
 */
package com.evtalio.application.usercenter.achievement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.product.subscribe.ProductOrderActivity;
import com.evtalio.application.usercenter.IUserCenterView;
import com.evtalio.application.usercenter.UserCenterPresenter;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.NetWorkErrorView;
import com.evtalio.application.view.UpToRefreshView;
import com.evtalio.application.view.swipe.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class UserAchievementActivity extends SwipeBackActivity
        implements IUserCenterView, UpToRefreshView.OnFooterRefreshListener, UpToRefreshView.OnHeaderRefreshListener {

    @InjectView(R.id.titlebar_center) TextView titlebarCenter;
    @InjectView(R.id.titlebar_right) TextView titlebarRight;
    @InjectView(R.id.tv_total_money) TextView tvTotalMoney;
    @InjectView(R.id.tv_total_deal) TextView tvTotalDeal;
    @InjectView(R.id.lv_achievement) SwipeMenuListView lvAchievement;
    @InjectView(R.id.pull_to_refresh) UpToRefreshView pullToRefresh;
    @InjectView(R.id.title) View titleView;
    @InjectView(R.id.empty_achievement_layout) LinearLayout emptyAchievementLayout;
    @InjectView(R.id.tv_total_money_unit) TextView tvTotalMoneyUnit;
    /**
     * This is the next page to request. onGetData raises it only after a non-empty page, so it
     * stays one past the last page that was loaded.
     */
    int page = 1;
    /**
     * This comes from the most recent response and is 0 before the first one. A footer pull at
     * that point sees 1 > 0 and stops.
     */
    private int totalPages;
    /**
     * These are the rows of all loaded pages in order. The adapter reads this list directly, so
     * every change to it is followed by notifyDataSetChanged.
     */
    private List<Achievement> achievements = new ArrayList<Achievement>();
    private AchievementAdapter adapter = new AchievementAdapter();
    UserCenterPresenter presenter = new UserCenterPresenter(this);
    /**
     * getView sets this to true when it draws a row with status "0", "3" or "7". Nothing in this
     * class sets it back to false, so from then on every activity result causes a refresh.
     */
    private boolean needUpdate = false;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // loading failed: show the network error view with a reload action
                case 9999:
                    Utils.showNetWorkErrorView(new NetWorkErrorView.onReloadClick() {
                        @Override
                        public void onReload() {
                            // The retry asks for the current page value, which is still 1 when the
                            // first load failed, because page only advances on success.
                            presenter.loadAchievementIndex(page);
                        }
                    }, BaseApplication.getMainGroupActivity(), titleView);

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_achievement);
        // Injection has to come after setContentView so that the ids can be found in the inflated
        // layout.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        titlebarRight.setVisibility(View.GONE);
        titlebarCenter.setText(R.string.my_achievement);
        emptyAchievementLayout.setVisibility(View.GONE);
        // The list stays hidden until onGetData receives a non-empty page.
        pullToRefresh.setVisibility(View.GONE);
        lvAchievement.setAdapter(adapter);
        pullToRefresh.setOnHeaderRefreshListener(this);
        pullToRefresh.setOnFooterRefreshListener(this);
        presenter.loadAchievementIndex(page);
    }

    @Override
    public void onHeaderRefresh(UpToRefreshView view) {
        refresh();
    }

    /**
     * Resets paging and drops the loaded rows before requesting page 1, so the new data replaces
     * the old rows instead of adding to them. The adapter is notified of the cleared rows at once.
     */
    private void refresh() {
        page = 1;
        achievements.clear();
        adapter.notifyDataSetChanged();
        presenter.loadAchievementIndex(page);
    }

    @Override
    public void onFooterRefresh(UpToRefreshView view) {
        // For example, with pages = 3, loading pages 1 to 3 leaves page at 4. Since 4 > 3, no
        // request is sent and a "no more" toast is shown.
        if (page > totalPages) {
            // No request is made here, so the footer spinner has to be ended by hand.
            pullToRefresh.onRefreshComplete();
            Utils.showToast("没有更多了");
        } else {
            presenter.loadAchievementIndex(page);
        }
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
    public void onGetData(int requestCode, Object data) {
        // The refresh indicator is ended first, whatever type of data arrives.
        pullToRefresh.onRefreshComplete();
        if (data instanceof AchievementIndex) {
            AchievementIndex achievementIndex = (AchievementIndex)data;
            totalPages = achievementIndex.pages;
            // For example, total_money = 25000 is divided down to 2.5 before formatting and gets
            // the ten-thousand-yuan unit. A value of 9999 is formatted as it is, with the yuan
            // unit.
            if (achievementIndex.total.total_money >= 10000) {
                tvTotalMoney.setText(Utils.moneyFormat.format(achievementIndex.total.total_money / 10000.00f));
                tvTotalMoneyUnit.setText("万元");
            } else {
                tvTotalMoney.setText(Utils.moneyFormat.format(achievementIndex.total.total_money));
                tvTotalMoneyUnit.setText("元");
            }
            tvTotalDeal.setText(String.valueOf(achievementIndex.total.total_order));
            // A null list changes neither the visibility nor page. An empty list hides the list
            // view, shows the empty layout and does not advance page.
            if (achievementIndex.list != null) {
                if (achievementIndex.list.size() > 0) {
                    pullToRefresh.setVisibility(View.VISIBLE);
                    emptyAchievementLayout.setVisibility(View.GONE);
                    achievements.addAll(achievementIndex.list);
                    adapter.notifyDataSetChanged();
                    // page advances only after rows were appended, so a failed or empty response
                    // leaves the next request on the same page.
                    page++;
                } else {
                    pullToRefresh.setVisibility(View.GONE);
                    emptyAchievementLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showFailedError(int failType) {
        pullToRefresh.onRefreshComplete();
        // The network error view appears only when no rows are shown yet. When rows exist, a
        // failure only ends the spinner, and pulling up asks for the same page again.
        if (achievements.size() == 0 && titleView != null) {
            handler.sendEmptyMessage(9999);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops any pending 9999 message, so the error view is not shown after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 821: request code used when opening ProductOrderActivity
        if (requestCode == 821 && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("need_update", false) || needUpdate) {
            // This is reached either through the 821 result carrying need_update, or through
            // needUpdate alone: && binds tighter than ||, so needUpdate triggers a refresh
            // whatever the request or result code.
            refresh();
        }
    }

    /**
     * The adapter keeps no data of its own and reads the activity's achievements list on every
     * call.
     */
    class AchievementAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return achievements.size();
        }

        @Override
        public Object getItem(int position) {
            return getAchievement(position);
        }

        public Achievement getAchievement(int position) {
            return achievements.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position, so ids change when rows are cleared and
            // reloaded.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new view gets its ViewHolder stored in the tag, and a reused
            // view fetches the holder back from the tag instead of looking up its views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(UserAchievementActivity.this).inflate(R.layout.item_achievement, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            final Achievement achievement = getAchievement(position);
            // Rows use the same 10000 split as the totals, but take the unit text from string
            // resources.
            if (achievement.invest_money >= 10000) {
                holder.tvMoney.setText(Utils.moneyFormat.format(achievement.invest_money / 10000.00f));
                holder.tvWan.setText(getString(R.string.unit_wan));
            } else {
                holder.tvMoney.setText(Utils.moneyFormat.format(achievement.invest_money));
                holder.tvWan.setText(getString(R.string.unit_yuan));
            }
            // Only the current last row gets the bottom background. After a page is appended,
            // notifyDataSetChanged rebinds the rows, so the old last row returns to the middle
            // background.
            if (position == achievements.size() - 1) {
                holder.ll_item_achievement.setBackgroundResource(R.drawable.bg_ll_bottom);
            } else {
                holder.ll_item_achievement.setBackgroundResource(R.drawable.bg_ll_middle_normal);
            }
            holder.tvTime.setText(achievement.add_time);
            holder.tvProductName.setText(achievement.product_name);
            holder.tvCustomer.setText(achievement.real_name);
            // Because views are recycled, each branch sets the icon visibility and both colours.
            // Without the else branch, a reused row would keep an earlier row's pay icon and
            // colours.
            if ("0".equals(achievement.status) || "3".equals(achievement.status)) {
                //未支付
                holder.ivPayStatus.setImageResource(R.drawable.iv_not_pay);
                holder.ivPayStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setTextColor(getResources().getColor(R.color.color_F6620D));
                holder.tvMoney.setTextColor(getResources().getColor(R.color.color_F6620D));
                needUpdate = true;
            } else if ("7".equals(achievement.status)) {
                //部分支付
                holder.ivPayStatus.setImageResource(R.drawable.iv_part_pay);
                holder.ivPayStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setTextColor(getResources().getColor(R.color.color_cf382c));
                holder.tvMoney.setTextColor(getResources().getColor(R.color.color_cf382c));
                needUpdate = true;
            } else {
                holder.ivPayStatus.setVisibility(View.GONE);
                holder.tvMoney.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                holder.tvStatus.setTextColor(getResources().getColor(R.color.color_333333));
            }
            holder.tvStatus.setText(achievement.status_str);
            // A new listener is set on each bind so that a recycled view opens the achievement it
            // currently shows, not the one it was first created for.
            convertView.setOnClickListener(new MyOnClick(achievement));
            return convertView;
        }

        /**
         * This captures the row's achievement at bind time and starts the order screen for it.
         */
        class MyOnClick implements View.OnClickListener {

            private Achievement achievement;

            public MyOnClick(Achievement achievement) {
                this.achievement = achievement;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserAchievementActivity.this, ProductOrderActivity.class);
                intent.putExtra("extra_order_id", achievement.order_id);
                intent.putExtra("extra_status", achievement.status);
                intent.putExtra("extra_order_or_asset", false);
                intent.putExtra("extra_from_achievement", true);
                // The request code 821 matches the check in onActivityResult, which decides
                // whether to refresh on return.
                startActivityForResult(intent, 821);
            }
        }

        /**
         * The generated ViewHolder injector fills these fields when the constructor calls
         * ButterKnife.inject with the row view.
         */
        class ViewHolder {
            @InjectView(R.id.ll_item_achievement) LinearLayout ll_item_achievement;
            @InjectView(R.id.tv_money) TextView tvMoney;
            @InjectView(R.id.tv_money_wan) TextView tvWan;
            @InjectView(R.id.tv_status) TextView tvStatus;
            @InjectView(R.id.tv_time) TextView tvTime;
            @InjectView(R.id.tv_product_name) TextView tvProductName;
            @InjectView(R.id.tv_customer) TextView tvCustomer;
            @InjectView(R.id.iv_pay_status) ImageView ivPayStatus;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
