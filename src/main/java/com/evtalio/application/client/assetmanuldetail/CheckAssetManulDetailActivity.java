/*
 * Shows one stored historical asset read-only and lets the user delete it or open it for editing.
 * The pid from the intent drives loadAsset on the presenter, and results come back through
 * onRequestSuccess keyed by code: 10204 fills the fields and 10203 confirms the deletion. Editing
 * happens in EditAssetManulDetailActivity under request code 933. When that screen returns OK with
 * extra_need_update true, this screen marks its own result and reloads. Both a deletion and a
 * reported edit set an OK result with need_update for the activity that opened this one.
 */
package com.evtalio.application.client.assetmanuldetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Utils;

/**
 * 历史资产查看页面
 */
public class CheckAssetManulDetailActivity extends SwipeBackActivity implements IManulAssetView {

    @InjectView(R.id.titlebar_center) TextView titlebarCenter;
    @InjectView(R.id.titlebar_right) TextView titlebarRight;
    @InjectView(R.id.manul_product_name) EditText manulProductName;
    @InjectView(R.id.manul_invest_money) EditText manulInvestMoney;
    @InjectView(R.id.manul_fund_deadline) EditText manulFundDeadline;
    @InjectView(R.id.manul_product_type) TextView manulProductType;
    @InjectView(R.id.manul_buy_time) TextView manulBuyTime;
    @InjectView(R.id.manul_delete) RelativeLayout manulDelete;

    private String pid;
    ManulAsset asset;
    private DialogManager dialogManager;

    ManulAssetPresenter presenter = new ManulAssetPresenter(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_manul_detail);
        ButterKnife.inject(this);
        dialogManager = new DialogManager(this);
        initViews();
    }

    /**
     * Reuses the form layout as a display. The text fields lose focus so they cannot be typed
     * into, hints are cleared so empty values show blank, and the picker arrows on type and date
     * are removed.
     */
    private void initViews() {
        titlebarCenter.setText("资产配置详情");
        titlebarRight.setText("编辑");
        manulDelete.setVisibility(View.VISIBLE);
        manulProductName.setFocusable(false);
        manulInvestMoney.setFocusable(false);
        manulFundDeadline.setFocusable(false);
        manulProductName.setHint("");
        manulInvestMoney.setHint("");
        manulFundDeadline.setHint("");
        manulProductType.setHint("");
        manulBuyTime.setHint("");
        manulProductType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        manulBuyTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        pid = getIntent().getStringExtra("extra_pid");
        // The result arrives in onRequestSuccess with code 10204, which is the only place asset gets set.
        presenter.loadAsset(pid);
    }

    @OnClick({R.id.manul_delete, R.id.titlebar_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manul_delete:
                // The confirm action does nothing if the asset has not loaded yet, because the id
                // to delete comes from it.
                dialogManager.showConfirmDialog(
                        "确认删除此条资产配置？", "确定",
                        "取消", false, new DialogManager.onDialogClick() {
                            @Override public void onConfirm() {
                                if (asset == null) {
                                    return;
                                }
                                presenter.deleteAsset(asset.id);
                            }

                            @Override public void onCancle() {

                            }
                        });
                break;
            case R.id.titlebar_right:
                Intent intent = new Intent();
                intent.setClass(this, EditAssetManulDetailActivity.class);
                // Passes whichever asset is currently held, which is null until the load
                // completes.
                intent.putExtra("extra_manul_asset", asset);
                startActivityForResult(intent, 933);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only for request code 933 with an OK result, non-null data and a true
        // extra_need_update.
        if (requestCode == 933 && resultCode == RESULT_OK
                && data != null) {
            boolean needUpdate = data.getBooleanExtra("extra_need_update", false);
            if (needUpdate) {
                setResultUpdated();
                presenter.loadAsset(pid);
            }
        }
    }

    @Override public void showLoading() {
        Utils.showLoading(this ,false);
    }

    @Override public void hideLoading() {
        Utils.hideLoading();
    }

    @Override public void onRequestFailure(int errorCode) {

    }

    /**
     * Any code other than 10204 and 10203 is ignored, and failures are ignored as well.
     */
    @Override public void onRequestSuccess(int resultCode, ManulAsset asset) {
        switch (resultCode) {
            case 10204:
                this.asset = asset;
                showAssetDetail();
                break;
            case 10203:
                setResultUpdated();
                Utils.showToast("已删除");
                finish();
                break;
        }
    }

    private void setResultUpdated() {
        Intent result = new Intent();
        result.putExtra("need_update", true);
        setResult(RESULT_OK, result);
    }

    private void showAssetDetail() {
        manulProductName.setText(asset.product_name);
        // The stored amount is divided by 10000 using integer division, so "1250000" shows as 125
        // and "15000" shows as 1. This reverses the ×10000 the add screen applies.
        manulInvestMoney.setText(String.valueOf(Integer.parseInt(asset.invest_money)/10000));
        manulFundDeadline.setText(asset.fund_time);
        // The label is looked up by fund_type in the same history_assets config that supplies the
        // add screen's type picker.
        manulProductType.setText(BaseApplication.infoConfig.history_assets.get(asset.fund_type).toString());
        manulBuyTime.setText(asset.buy_time);
    }
}
