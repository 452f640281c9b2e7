/*
 * Lets the user pick one bank card from a list and returns it to the screen that started this
 * activity. On create, the layout is bound and the info id and real name are read from the
 * launching intent. ProductSpiltBankPresenter then loads the card list, and the results arrive in
 * getAllSpiltBankList, which refills the adapter. Tapping an enabled card marks it and stores it
 * as the spilt_bank_selected extra on the launching intent, and the confirm button hands that
 * intent back with RESULT_OK. When a later activity returns RESULT_OK, the list is reloaded and
 * the newest card can be preselected.
 */
package com.evtalio.application.product.subscribe.spilt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseActivity;
import com.evtalio.application.product.subscribe.BindBankAdapter;
import com.evtalio.application.product.subscribe.IProductSubscribeView;
import com.evtalio.application.product.subscribe.data.BankInfo;
import com.evtalio.application.product.subscribe.data.IdCard;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;

import java.util.ArrayList;

public class ProductSpiltBankActivity extends BaseActivity implements IProductSubscribeView {
    @InjectView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.lv_spilt_bank_card)
    ListView lvSpiltBankCard;
    /**
     * Holds getIntent(). The selected card is written onto this object, and the same object is
     * returned as the activity result.
     */
    private Intent intent;
    BindBankAdapter adapter;
    private BankInfo selectedBank;
    private String infoId,realName;
    /**
     * Set once any started activity returns RESULT_OK. It enables preselecting the last card in
     * getAllSpiltBankList and stays set for later reloads.
     */
    private boolean bankChanged =false;
    /**
     * Starts with an empty bank list so the adapter and the click handler have a list before the
     * first load finishes. getAllSpiltBankList replaces this object.
     */
    SubscribeInfo subscribeInfo = new SubscribeInfo();
    private ProductSpiltBankPresenter presenter = new ProductSpiltBankPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spilt_bank);
        ButterKnife.inject(this);
        initView();
    }


    private void initView(){
        infoId =getIntent().getStringExtra("extra_info_id");
        realName =getIntent().getStringExtra("extra_real_name");
        titlebarCenter.setText("更换银行卡");
        titlebarRight.setText("确定");
        titlebarLeft.setVisibility(View.VISIBLE);
        titlebarRight.setVisibility(View.VISIBLE);
        intent =getIntent();
        subscribeInfo.bank_list=new ArrayList<>();
        // The load starts before the adapter exists. This works because the presenter posts its
        // result to a Handler on this thread, so getAllSpiltBankList runs only after initView has
        // returned.
        presenter.loadBankList(infoId);
        adapter = new BindBankAdapter(this,subscribeInfo);
        lvSpiltBankCard.setAdapter(adapter);
        lvSpiltBankCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on cards whose select_enable is false are ignored, so such cards cannot
                // become the selection this way.
                if (subscribeInfo.bank_list.get(position).select_enable) {
                    adapter.changeSelected(position);
                    selectBank(position);
                    eLog.debug("item click position=", position + "");
                }
            }
        });
    }

    /**
     * Records the card and writes it onto the result intent. It does not call
     * adapter.changeSelected, so callers mark the row themselves where they need it.
     */
    final void selectBank(int position){
        selectedBank =subscribeInfo.bank_list.get(position);
        intent.putExtra("spilt_bank_selected", selectedBank);
    }

    @OnClick({R.id.titlebar_left,
            R.id.titlebar_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.titlebar_right:
                // Confirming without a selection only shows a toast and keeps the screen open.
                if (selectedBank==null) {
                    Toast.makeText(this, "请选择更换的银行卡", Toast.LENGTH_SHORT).show();
                }else {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        Utils.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        Utils.dismissLoadingDialog();
    }

    @Override
    public void onNetWorkSuccess(int what, Object object) {

    }

    @Override
    public void showFailedError(int what, Object object) {

    }

    @Override
    public void showFailedErrorMsg(int what, String msg) {

    }

    @Override
    public void showAuthRealNameDialog() {

    }

    @Override
    public void getAllSpiltBankList(SubscribeInfo info) {
        // The whole SubscribeInfo is replaced, so the info id and an IdCard holding the real name
        // from the launching intent are filled back in before the adapter sees the data.
        subscribeInfo=info;
        subscribeInfo.info_id = infoId;
        subscribeInfo.idcard=new IdCard();
        subscribeInfo.idcard.real_name = realName;
        adapter.setData(subscribeInfo);
        // With exactly one card, that card is selected automatically, without checking
        // select_enable or calling changeSelected.
        if (subscribeInfo.bank_list.size() == 1) {
            selectBank(0);
        }
        // after a card was added, preselect the last card in the list
        if (bankChanged && !info.bank_list.isEmpty()
                && info.bank_list.get(info.bank_list.size() - 1).select_enable) {
            // For example, after a card is added, a reload that returns three cards with the third
            // one enabled marks index 2 and makes it the result.
            adapter.changeSelected(info.bank_list.size() - 1);
            selectBank(info.bank_list.size() - 1);
        }
    }

    @Override
    public void showSpiltFailedError() {

    }

    @Override
    public String getRealName() {
        return null;
    }

    @Override
    public String getIdCard() {
        return null;
    }

    @Override
    public boolean isInputPatternRight() {
        return false;
    }

    @Override
    public String getInfoId() {
        return null;
    }

    @Override
    public String getAuthType() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a RESULT_OK from any request reloads the list.
        switch (resultCode){
            case RESULT_OK:
                bankChanged = true;
                presenter.loadBankList(infoId);
                break;
        }
    }
}
