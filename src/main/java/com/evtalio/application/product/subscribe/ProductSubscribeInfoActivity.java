/*
 * Shows the identity, bank cards and questionnaire statuses for one subscription, and gates moving
 * on to ProductBuyActivity. onCreate reads the product, info and user extras and asks
 * ProductSubscribePresenter for the subscribe info. The presenter answers through the
 * IProductSubscribeView callbacks: for code 1, the data is shown if identity data exists,
 * otherwise real-name auth is requested. That auth uses a dialog whose submit goes back to the
 * presenter, and a successful auth (code 0) refetches the info. The next-step button checks the
 * questionnaire, the promise and the bank selection before starting the purchase screen.
 */
package com.evtalio.application.product.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.home.fragment.CustomerManageFragment;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.product.subscribe.promise.PromiseQuestionnaireActivity;
import com.evtalio.application.product.subscribe.promise.PromiseResultActivity;
import com.evtalio.application.questionnaire.QuestionnaireIndexActivity;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.MyDialog;
import com.evtalio.application.view.NetWorkErrorView;
import com.evtalio.application.view.XCDropDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ProductSubscribeInfoActivity extends SwipeBackActivity implements
        View.OnClickListener,
        IProductSubscribeView {

    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.title)
    View titleView;
    @InjectView(R.id.tv_nick_name)
    TextView tvNickName;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_id_card_customer)
    TextView tvIdCardCustomer;
    @InjectView(R.id.tv_id_card_company)
    TextView tvIdCardCompany;
    @InjectView(R.id.lv_bank_card)
    ListView lvBankCard;
    @InjectView(R.id.tv_question_status)
    TextView tvQuestionStatus;
    @InjectView(R.id.rl_question)
    RelativeLayout rlQuestion;
    @InjectView(R.id.tv_promise_status)
    TextView tvPromiseStatus;
    @InjectView(R.id.rl_promise)
    RelativeLayout rlPromise;
    private String userName;
    private int retryCount = 0;
    /**
     * Starts as the intent extra and is replaced by info_id on each successful fetch; getInfoId
     * still returns the intent value.
     */
    String infoId;
    String productId;
    /**
     * When 1, dialog submit goes through submitUserAuth; any other value goes through submitAuth.
     * It is also forwarded to the screens started from here.
     */
    int isUser = 0;
    /**
     * Built at field initialisation with this view, so it exists before onCreate triggers the
     * first fetch.
     */
    ProductSubscribePresenter presenter = new ProductSubscribePresenter(this);
    private EditText realNameEdit;
    private XCDropDownListView authTypeList;
    EditText idCardEdit;
    Button submitButton;
    Button closeButton;
    BindBankAdapter bankAdapter;
    private MyDialog authDialog;
    /**
     * Placeholder until the first fetch; showInfo replaces it, while the adapter starts on this
     * placeholder.
     */
    SubscribeInfo subscribeInfo = new SubscribeInfo();
    public static boolean isShowing = false;
    /**
     * Set when a result arrives with RESULT_OK. It stays true for every later showInfo call, which
     * then selects the last bank if that row is enabled.
     */
    private boolean autoSelectBank = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_subscribe_info);
        ButterKnife.inject(this);

        productId = getIntent().getStringExtra("extra_pid");
        userName = getIntent().getStringExtra("extra_user_name");
        infoId = getIntent().getStringExtra("extra_info_id");
        isUser = getIntent().getIntExtra("extra_is_user", 0);
        // Runs before the fetch so the adapter and list exist when the result arrives.
        initView();
        presenter.getSubscribeInfo(infoId, isUser, productId);
    }

    private void initView() {
        titlebarRight.setText(R.string.next_step);
        titlebarCenter.setText(R.string.subscribe_info);
        // Gives the adapter and the item-click check an empty list to work with before any data
        // arrives.
        subscribeInfo.bank_list = new ArrayList<>();
        bankAdapter = new BindBankAdapter(this, subscribeInfo);
        lvBankCard.setAdapter(bankAdapter);
        lvBankCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on rows whose select_enable is false are ignored; only enabled rows change
                // the selection.
                if (subscribeInfo.bank_list.get(position).select_enable) {
                    bankAdapter.changeSelected(position);
                    eLog.d("item click position=", position + "");
                }
            }

        });
    }

    @Override
    public void showLoading() {
        Utils.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        Utils.hideLoadingDialog();
    }

    /**
     * Code 0 is a successful auth submit and code 1 a subscribe-info fetch; other codes are
     * ignored.
     */
    @Override
    public void onNetWorkSuccess(int code, Object data) {
        switch (code) {
            case 0:
                // authDialog is set only by showAuthRealNameDialog, so code 0 relies on that
                // dialog having been shown.
                authDialog.dismiss();
                MobclickAgent.onEvent(this, "2008");
                presenter.getSubscribeInfo(infoId, isUser, productId);
                // Flags the customer list screen to reload the next time it checks.
                CustomerManageFragment.needRefresh = true;
                break;
            case 1://获取用户信息
                // This local shadows the field; the field is only replaced inside showInfo.
                SubscribeInfo subscribeInfo = (SubscribeInfo) data;
                infoId = subscribeInfo.info_id;
                // Shows the info when idcard exists and at least one of its number or real name is
                // non-empty. For example, idcard "" with real_name "" goes to auth instead.
                if (subscribeInfo.idcard != null && !(TextUtils.isEmpty(subscribeInfo.idcard.idcard)
                        && TextUtils.isEmpty(subscribeInfo.idcard.real_name))) {
                    showInfo(subscribeInfo);
                } else {
                    presenter.requestRealNameAuth();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showFailedError(int code, Object data) {
        switch (code) {
            case 1://获取用户信息
                // Sends the failure through the handler, which shows the network error view with a
                // reload that repeats the same fetch.
                handler.sendEmptyMessage(9999);
                break;
            default:
                break;
        }
    }

    @Override
    public void showFailedErrorMsg(int code, String msg) {

    }

    @Override
    public void showAuthRealNameDialog() {
        // A new dialog is built each time, replacing the previous reference that onNetWorkSuccess
        // and onClick dismiss.
        authDialog = new MyDialog();
        View view = View.inflate(this, R.layout.dialog_auth_realname, null);
        realNameEdit = (EditText) view.findViewById(R.id.et_real_name);
        authTypeList = (XCDropDownListView)view.findViewById(R.id.drop_down_list_view);
        // Two auth types: position 0 maps to "1" and position 1 to "2" in getAuthType.
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.idcard));
        items.add(getString(R.string.other_auth_card));
        authTypeList.setItemsData(items);
        idCardEdit = (EditText)view.findViewById(R.id.et_id_card);
        submitButton = (Button)view.findViewById(R.id.btn_submit);
        closeButton = (Button)view.findViewById(R.id.btn_close);

        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Not cancelable by back or outside touch, so only the close button or a successful auth
        // dismisses it.
        authDialog.setCanceledOnTouchOutside(false);
        authDialog.setCancelable(false);
        authDialog.show(this, view);
    }

    @Override
    public void getAllSpiltBankList(SubscribeInfo subscribeInfo) {

    }

    @Override
    public void showSpiltFailedError() {

    }

    @Override
    public String getRealName() {
        return realNameEdit.getText().toString().trim();
    }

    @Override
    public String getIdCard() {
        return idCardEdit.getText().toString().trim();
    }

    @Override
    public boolean isInputPatternRight() {
        // Checks in order: auth type, then name, then id number. The first failure shows its toast
        // and returns false.
        if (authTypeList.getItemSelectPosition() == -1) {
            Utils.showToast(getString(R.string.auth_type));
            return false;
        } else if (TextUtils.isEmpty(getRealName())) {
            Utils.showToast(getString(R.string.realname_empty));
            return false;
        } else if (TextUtils.isEmpty(getIdCard())) {
            Utils.showToast(getString(R.string.input_idcard));
            return false;
        }
        return true;
    }

    @Override
    public String getInfoId() {
        // Reads the intent extra, not the infoId field that fetch results update.
        return getIntent().getStringExtra("extra_info_id");
    }

    @Override
    public String getAuthType() {
        // Converts the zero-based selection to a one-based string, e.g. position 1 gives "2".
        // Position -1 would give "0", but isInputPatternRight rejects that case first.
        return (authTypeList.getItemSelectPosition() + 1) + "";
    }

    private void showInfo(final SubscribeInfo subscribeInfo) {
        // Names longer than six characters show the id in the company view, others in the customer
        // view. For example, a seven-character name uses tvIdCardCompany.
        if (subscribeInfo.idcard.real_name != null && subscribeInfo.idcard.real_name.length() > 6) {
            tvIdCardCompany.setVisibility(View.VISIBLE);
            tvIdCardCustomer.setVisibility(View.GONE);
            tvIdCardCompany.setText(subscribeInfo.idcard.idcard);
        } else {
            tvIdCardCompany.setVisibility(View.GONE);
            tvIdCardCustomer.setVisibility(View.VISIBLE);
            tvIdCardCustomer.setText(subscribeInfo.idcard.idcard);
        }
        // The field is replaced here so the next-step check and the questionnaire launch see the
        // latest data.
        this.subscribeInfo = subscribeInfo;
        tvName.setText(subscribeInfo.idcard.real_name);
        // Keeps the text before the first full-width parenthesis, e.g. "A（B）" shows "A".
        if (userName.contains("（")) {
            tvNickName.setText(userName.split("（")[0]);
        } else {
            tvNickName.setText(userName);
        }
        bankAdapter.setData(subscribeInfo);
        if (autoSelectBank) {
            // Picks the last bank, which assumes bank_list is non-empty whenever autoSelectBank is
            // set.
            if (subscribeInfo.bank_list.get(subscribeInfo.bank_list.size() - 1).select_enable) {
                bankAdapter.changeSelected(subscribeInfo.bank_list.size() - 1);
            }
        }
        // Any identity_type other than "1" or "2" leaves the promise row's visibility unchanged.
        if ("1".equals(subscribeInfo.identity_type)) {
            rlPromise.setVisibility(View.VISIBLE);
        }else if ("2".equals(subscribeInfo.identity_type)) {
            rlPromise.setVisibility(View.GONE);
        }

        if (subscribeInfo!=null && !TextUtils.isEmpty(subscribeInfo.invest_style)) {
            tvQuestionStatus.setText(subscribeInfo.invest_style);
        }
        if (subscribeInfo!=null && !TextUtils.isEmpty(subscribeInfo.is_write)) {
            tvPromiseStatus.setText(subscribeInfo.is_write);
        }
        // Each listener captures this call's data, and every showInfo call replaces both
        // listeners.
        rlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoQuestionnaire(subscribeInfo);
            }
        });
        rlPromise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPromise(subscribeInfo);
            }
        });
    }

    final void gotoPromise(SubscribeInfo subscribeInfo){
        Intent intent = new Intent();
        // A finished promise questionnaire opens the result screen with its image; otherwise the
        // questionnaire opens with the ids it needs.
        if (subscribeInfo.is_product_questionnaire) {
            intent.setClass(this,PromiseResultActivity.class);
            intent.putExtra("extra_product_questionnaire_image", subscribeInfo.product_questionnaire_image);
        }else {
            intent.setClass(this, PromiseQuestionnaireActivity.class);
            intent.putExtra("extra_pid", productId);
            intent.putExtra("extra_info_id", subscribeInfo.info_id);
            intent.putExtra("extra_user_name", userName);
            intent.putExtra("extra_is_user", isUser);
            intent.putExtra("extra_time", subscribeInfo.time);
        }
        startActivity(intent);
    }

    final void gotoQuestionnaire(SubscribeInfo subscribeInfo){
        Intent intent = new Intent();
        intent.setClass(this, QuestionnaireIndexActivity.class);
        // is_show_bg simply mirrors is_questionnaire.
        if (subscribeInfo.is_questionnaire) {
            intent.putExtra("is_show_bg", true);
        }else {
            intent.putExtra("is_show_bg", false);
        }
        intent.putExtra("is_from", "is_from_product");
        intent.putExtra("extra_info_id", infoId);
        intent.putExtra("extra_user_name", userName);
        intent.putExtra("extra_is_user", isUser);
        intent.putExtra("extra_pid", productId);
        startActivity(intent);
    }

    /**
     * Handles only the auth dialog's two buttons, which are registered in showAuthRealNameDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                authDialog.dismiss();
                // Closing the dialog also finishes this activity, so no screen is left without
                // identity data.
                finish();
                break;
            case R.id.btn_submit:
                if (isUser == 1) {
                    presenter.submitUserAuth();
                } else {
                    presenter.submitAuth();
                }
                break;
        }
    }

    @OnClick({R.id.titlebar_right})
    public void onClick() {
        // Gates in order: risk questionnaire done, then the promise questionnaire for
        // identity_type "1", then a non-empty bank list, then a chosen default bank.
        if (subscribeInfo != null && subscribeInfo.is_questionnaire) {
            if ("1".equals(subscribeInfo.identity_type) && !subscribeInfo.is_product_questionnaire) {
                Utils.showToast(getString(R.string.please_write_promise));
            } else {
                if (subscribeInfo.bank_list == null || subscribeInfo.bank_list.size() < 1) {
                    Utils.showToast(getString(R.string.please_add_bank));
                } else if (TextUtils.isEmpty(bankAdapter.getDefaultBankId())) {
                    Utils.showToast(getString(R.string.please_chose_bank));
                } else {
                    Intent intent = new Intent(this, ProductBuyActivity.class);
                    intent.putExtra("extra_pid", productId);
                    intent.putExtra("extra_info_id", infoId);
                    intent.putExtra("extra_bank_default_id", bankAdapter.getDefaultBankId());
                    startActivity(intent);
                }
            }
        } else {
            Utils.showToast(getString(R.string.please_write_question));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode alone, so any request returning RESULT_OK refetches and turns on
        // auto-selection of the last bank.
        switch (resultCode) {
            case RESULT_OK:
                eLog.i("onActResult", resultCode + "");
                autoSelectBank = true;
                presenter.getSubscribeInfo(infoId, isUser, productId);
                break;
        }
    }

    /**
     * Built at field initialisation on the main thread, so messages are handled there; 9999 comes
     * from showFailedError.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9999://加载失败，显示网络错误页并可重新加载
                    Utils.showNetWorkError(new NetWorkErrorView.onReloadClick() {
                        @Override
                        public void onReload() {
                            // The reload repeats the fetch with the current infoId, which may
                            // differ from the intent's after an earlier success.
                            presenter.getSubscribeInfo(infoId, isUser, productId);
                        }
                    }, BaseApplication.getMainGroupActivity(), titleView);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending 9999 messages so the error view is not shown after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
