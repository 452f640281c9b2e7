/*
 * Shows one customer asset. The ids read from the launching intent go to the presenter on every
 * onResume, and the result fills the header texts and the order list adapter. A row with status 0,
 * 3 or 7 opens the order screen for a result, which sets hasNopayDeal. finish then returns
 * need_update when the adapter drew no unpaid row since the last reload. Load failures reach the
 * handler, which shows a network error view whose reload repeats the same request.
 */
package com.evtalio.application.client.assetdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.product.subscribe.ProductOrderActivity;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.NetWorkErrorView;

/**
 * 资产详情
 */
public class AssertDetailActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, IAssetDetailView {

    /**
     * Order status codes shared with the adapter; status 7 is compared as a literal in both
     * classes.
     */
    public static final String STATUS_NOT_PAY ="0";
    public static final String STATUS_HAS_PAY ="1";
    public static final String STATUS_APPOINTMENT ="3";
    /**
     * Ties the request started in onItemClick to the check in onActivityResult.
     */
    public static final int REQUEST_CODE = 998;
    public static final String EXTRA_STATUS = "extra_status";
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.tv_asset_detail_name)
    TextView tvName;
    @InjectView(R.id.tv_asset_detail_total)
    TextView tvTotal;
    @InjectView(R.id.tv_asset_detail_investor)
    TextView tvInvestor;
    @InjectView(R.id.tv_asset_detail_card_info)
    TextView tvCardInfo;
    @InjectView(R.id.lv_asset_detial_order)
    ListView lvOrder;
    /**
     * Recreated in each onResume and dismissed in onDestroy; onNetWorkSuccess uses it for the
     * empty-list message.
     */
    private DialogManager mDialog;

    String pid;
    String info_id;
    private AssetDetailAdapter adapter;

    /**
     * Created with the activity, so showFailedError can be called from any thread and the error
     * view is still shown on this handler's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9999:
                    // 网络错误时显示错误页，点击后重新加载
                    Utils.showNetWorkErrorView(new NetWorkErrorView.onReloadClick() {
                        @Override
                        public void onReload() {
                            presenter.loadDetail(info_id, pid);
                        }
                    }, BaseApplication.getInstance(), tvName);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_detail);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        pid = getIntent().getStringExtra("extra_pid");
        info_id = getIntent().getStringExtra("extra_info_id");
        titlebarCenter.setText(R.string.asset_detail);
        titlebarRight.setVisibility(View.GONE);
        // assetsDetail here is the empty instance from its field initializer, so its order_list is
        // null and the adapter starts with no rows until setData.
        adapter = new AssetDetailAdapter(this,assetsDetail);
        lvOrder.setAdapter(adapter);
        lvOrder.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from the order screen. The
        // success callback arrives through a posted Runnable, so mDialog below is set before
        // onNetWorkSuccess uses it.
        presenter.loadDetail(info_id,pid);
        if(mDialog!=null){
            mDialog = null;
        }
        mDialog = new DialogManager(this);
    }

    AssetDetailPresenter presenter = new AssetDetailPresenter(this);
    /**
     * Set only in onActivityResult and read only in finish.
     */
    private boolean hasNopayDeal= false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDialog!=null){
            mDialog.dismissDialog();
        }
        // Drops a pending 9999 message so the error view is not shown after destroy.
        handler.removeCallbacksAndMessages(null);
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
    public void showFailedError() {
        handler.sendEmptyMessage(9999);
    }

    private AssetsDetail assetsDetail = new AssetsDetail();

    @Override
    public void onNetWorkSuccess(Object data) {
        assetsDetail = (AssetsDetail) data;
        tvName.setText(assetsDetail.sale_name);
        tvInvestor.setText(assetsDetail.real_name);
        tvCardInfo.setText(assetsDetail.card_no);
        // Amounts of 10000 or more are shown in units of ten thousand. For example, 25000 gives
        // 25000/10000f = 2.5, which is formatted by Utils.decimalFormat and followed by 万元; 9999
        // stays in 元.
        if(assetsDetail.subscribe_money>=10000){
            tvTotal.setText(Utils.decimalFormat.format(assetsDetail.subscribe_money/10000f)+"万元");
        }else{
            tvTotal.setText(Utils.decimalFormat.format(assetsDetail.subscribe_money)+"元");
        }

        // setData also clears the adapter's unpaid flag, which finish reads.
        adapter.setData(assetsDetail.order_list);
        if(assetsDetail.order_list.size()==0){
            mDialog.showMessageDialogAndFinish(this,getString(R.string.no_order));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Row position i indexes order_list directly because setData handed the adapter this same
        // list.
        OrderListBean orderListBean = assetsDetail.order_list.get(i);
        // Only statuses 0, 3 and 7, the rows the adapter marks with an arrow, open the order
        // screen; other rows ignore the click.
        if(STATUS_NOT_PAY.equals(orderListBean.status) || STATUS_APPOINTMENT.equals(orderListBean.status) || "7".equals(orderListBean.status)){
            Intent intent = new Intent(this, ProductOrderActivity.class);
            intent.putExtra("extra_order_id",orderListBean.order_id);
            intent.putExtra(EXTRA_STATUS,orderListBean.status);
            intent.putExtra("extra_order_or_asset",false);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code sets the flag, whatever resultCode is.
        if(requestCode ==REQUEST_CODE){
            hasNopayDeal =true;
        }
    }

    @Override
    public void finish() {
        // Returns need_update only when an order screen was opened and the rows drawn since the
        // last reload show no unpaid order. Set before finish() hands the result back.
        if(adapter!=null && hasNopayDeal && !adapter.getHasNopay()){
            setResult();
        }
        super.finish();
    }

    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("need_update",true);
        setResult(Activity.RESULT_OK,intent);
    }

}
