/*
 * Lets the user pay part of the remaining amount of a product fee order, moving step by step
 * through a seek bar and an amount box that mirror each other. onCreate reads the order from the
 * intent extras and asks OrderSpiltInfoPresenter for the split info. getSpiltInfo scales the
 * server amounts, which are in units of 1/10000 of the shown value, into the bar range and then
 * calls initSeekBarProgress to link the bar and the box, with isEdit guarding against feedback
 * loops. Confirm sends payOrder; response type 7 starts the secure payer, whose result comes back
 * to mHandler as message 1 and leads to a delayed order query (222). Response type 18 opens the
 * success page, and returning from it reloads the split info.
 */
package com.evtalio.application.product.subscribe.spilt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseActivity;
import com.evtalio.application.product.pay.PayOrder;
import com.evtalio.application.product.pay.utils.BaseHelper;
import com.evtalio.application.product.pay.utils.MobileSecurePayer;
import com.evtalio.application.product.subscribe.IProductSubscribeView;
import com.evtalio.application.product.subscribe.PayOrderSuccessActivity;
import com.evtalio.application.product.subscribe.ProductSubscribePresenter;
import com.evtalio.application.product.subscribe.data.BankInfo;
import com.evtalio.application.product.subscribe.data.OrderQuery;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;

import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * 资产订单拆分
 */
public class ProductOrderSpiltActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        IProductSubscribeView, IOrderSpiltView {

    /**
     * Filled by the generated ViewInjector, which is why these fields are package-private rather
     * than private.
     */
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.split_total_money)
    TextView splitTotalMoney;
    @InjectView(R.id.order_spilt_edit)
    EditText orderSpiltEdit;
    @InjectView(R.id.seekbar_progress_text)
    TextView seekbarProgressText;
    @InjectView(R.id.seekbar_progress_max)
    TextView seekbarProgressMax;
    @InjectView(R.id.seekbar_money)
    SeekBar seekbarMoney;
    @InjectView(R.id.split_bank_name)
    TextView splitBankName;
    @InjectView(R.id.split_bank_card)
    TextView splitBankCard;
    @InjectView(R.id.tv_year)
    TextView tvYear;
    @InjectView(R.id.tv_hour)
    TextView tvHour;
    @InjectView(R.id.tv_min)
    TextView tvMin;
    @InjectView(R.id.tv_second)
    TextView tvSecond;
    @InjectView(R.id.split_time_layout)
    LinearLayout timeLayout;

    /**
     * The two request codes tell the bank picker and the success page apart in onActivityResult.
     */
    public static final int SPILT_REQUEST_CODE = 101_01;
    public static final int SPILT_PAY_SUCCESS_CODE = 101_02;
    public static final String SPILT_PAY_MONEY_CODE = "spilt_pay_money_code";

    /**
     * Screen width in pixels, used to compute fDensity for placing the progress label.
     */
    private double width;
    private DisplayMetrics displaysMetrics;
    /**
     * True while the text watcher is driving the bar, so onProgressChanged does not write the bar
     * value back into the box being typed in.
     */
    boolean isEdit = false;
    /**
     * Total as a fraction of display units (e.g. 100.5), while barMaxVal is its whole part (100)
     * and is used as the seek bar max.
     */
    float barMaxFloatVal;
    int barMaxVal;
    private int barProgressVal;
    /**
     * Amount already paid, in bar units; the bar is never left below it.
     */
    int barPayed;
    /**
     * Pixels per progress unit, used as the label's left margin factor.
     */
    private double fDensity;
    private TextWatcher spiltWatcher;
    /** 剩余资产金额 */
    int surplusVal;

    /**
     * The wake lock is held between onResume and onPause to keep the screen on.
     */
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;

    private String info_id;
    private String order_fee_id;
    private String orderId;
    private String bankId;
    /**
     * Passed through unchanged to the success page.
     */
    private boolean isOrderOrAsset = true;
    private boolean isFromAchieve = false;
    /**
     * Count of earlier payments: at 2 the amount is locked to the full remainder, at 3 or more
     * payClick sends nothing, and any non-zero value hides the deadline.
     */
    private int payTimes;
    /**
     * Amount to pay in server units, preset to the remainder and overwritten by payClick.
     */
    private int orderMoney;
    /** 拆分过期时间 */
    private long over_time;
    private String real_name;
    private String status;

    private String bankName;
    private String bankCard;

    /**
     * Set by pay response type 7, then read by lianlianPay and by the order query in message 222.
     */
    PayOrder mOrder;
    DialogManager mDialog;
    private OrderQuery orderQuery;

    /**
     * Formats with up to four decimals and no trailing zeros: 12.5 gives "12.5" and 3.0 gives "3".
     */
    DecimalFormat df = new DecimalFormat("#.####");
    /**
     * Created during construction on the main thread, so every case runs on the UI thread; it
     * receives the payer result (what 1) as well as the internal dialog (111) and query (222)
     * messages.
     */
    private Handler mHandler = createHandler();

    /**
     * Both presenters report back to this activity through the view interfaces it implements.
     */
    private OrderSpiltInfoPresenter presenter = new OrderSpiltInfoPresenter(this);
    ProductSubscribePresenter orderPresenter = new ProductSubscribePresenter(this);

    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                // Query messages (222) carry no obj, which makes strRet null there; it is only
                // used in case 1.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    // 支付结果
                    case 1:
                        // The payer result is JSON whose "json" field holds a second JSON string
                        // with ret_code and ret_msg.
                        JSONObject objContent = BaseHelper.parseJson(strRet);
                        JSONObject objResult = BaseHelper.parseJson(objContent.optString("json"));
                        String retCode = objResult.optString("ret_code");
                        String retMsg = objResult.optString("ret_msg");
                        // 成功
                        if ("0000".equals(retCode)) {
                            // Success is not taken from the payer alone; checkPay confirms it by
                            // querying the order on the server.
                            checkPay();
                        } else if ("2008".equals(retCode)) {
                            // Code 2008 shows a dialog only when result_pay is PROCESSING; any
                            // other 2008 result shows nothing.
                            String result = objContent.optString("result_pay");
                            // 处理中
                            if ("PROCESSING".equalsIgnoreCase(result)) {
                                String msgStr = retMsg + getString(R.string.ret_status) + retCode;
                                showMsgDialog(msgStr);
                            }
                        } else {
                            // 失败
                            String msgStr = retMsg + getString(R.string.ret_status) + retCode;
                            showMsgDialog(msgStr);
                        }
                        break;
                    // 查询订单
                    case 222: {
                        // The query answer comes back through onNetWorkSuccess as type 18.
                        orderPresenter.queryOrder(mOrder.getOutside_goodsorder());
                        break;
                    }
                    // 显示消息对话框
                    case 111:
                        // Empty text is skipped, so no blank dialog is shown.
                        String dialogInfo = msg.obj.toString();
                        if (!TextUtils.isEmpty(dialogInfo)) {
                            mDialog.showMessageDialog(dialogInfo);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_spilt);
        ButterKnife.inject(this);
        // A missing extra_over_time gives 0, which leaves the deadline views unfilled in
        // formatterDate.
        info_id = getIntent().getStringExtra("extra_info_id");
        order_fee_id = getIntent().getStringExtra("extra_order_fee_id");
        over_time = getIntent().getLongExtra("extra_over_time", 0);
        real_name = getIntent().getStringExtra("extra_real_name");
        orderId = getIntent().getStringExtra("extra_order_id");
        isOrderOrAsset = getIntent().getBooleanExtra("extra_order_or_asset", true);
        status = getIntent().getStringExtra("extra_status");
        isFromAchieve = getIntent().getBooleanExtra("extra_from_achievement", false);

        initView();
        // Loads asynchronously; the rest of the setup happens in getSpiltInfo when the answer
        // arrives.
        presenter.loadSpiltInfo(order_fee_id);
    }

    private void initView() {
        powerManager = (PowerManager)getSystemService(android.content.Context.POWER_SERVICE);
        // Created here, but acquired only in onResume and released in onPause.
        wakeLock=this.powerManager.newWakeLock(android.os.PowerManager.FULL_WAKE_LOCK,"My Lock");

        titlebarCenter.setText("产品费用订单");
        titlebarRight.setVisibility(View.GONE);

        displaysMetrics = getResources().getDisplayMetrics();
        width = displaysMetrics.widthPixels;
        // Touching the bar while the box has focus hides the keyboard and drops focus, so the text
        // watcher (which only reacts when focused) stops and the bar drives the box. Returning
        // false still lets the bar handle the touch.
        seekbarMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (orderSpiltEdit.isFocused()){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(orderSpiltEdit.getWindowToken(),0);
                    orderSpiltEdit.setFocusable(false);
                    orderSpiltEdit.setFocusableInTouchMode(false);
                }
                return false;
            }
        });
        // Tapping the box gives it focus again. Text with a decimal point (such as "80.5" from the
        // max path) is cleared and the bar is reset to barPayed, because typed input is parsed as
        // a whole number.
        orderSpiltEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSpiltEdit.setFocusable(true);
                orderSpiltEdit.setFocusableInTouchMode(true);
                orderSpiltEdit.requestFocus();
                if (orderSpiltEdit.getText().toString().trim().contains(".")){
                    seekbarMoney.setProgress(barPayed);
                    seekbarProgressText.setText(barPayed+"");
                    orderSpiltEdit.setText("");
                }
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(orderSpiltEdit,InputMethodManager.SHOW_FORCED);
            }
        });
    }

    private void initSeekBarProgress() {
        // On the first call the listener is attached only after this setProgress, so this first
        // move does not run onProgressChanged.
        seekbarMoney.setProgress(barPayed);
        seekbarMoney.setOnSeekBarChangeListener(this);
        seekbarProgressText.setText(barPayed +"");

        // Example: a 1080 px width with 60 dp equal to 180 px and barMaxVal 100 gives 9 px per
        // unit, so barPayed 20 puts the label 180 px from the left.
        fDensity = (width - Display.dpToPx(60.0f)) / barMaxVal;

        // 设置滑块progress文本距离
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int)(barPayed *fDensity);
        seekbarProgressText.setLayoutParams(layoutParams);
        // The box starts at "0", meaning nothing extra is chosen yet; the watcher ignores it while
        // the box is unfocused.
        orderSpiltEdit.setText("0");
        orderSpiltEdit.setSelection(orderSpiltEdit.getText().length());

        // With a remainder under one display unit, or a third payment, the amount is locked to the
        // whole remainder: surplusVal 5000 shows "0.5".
        if (payTimes == 2 || surplusVal < 10000){
            orderSpiltEdit.setEnabled(false);
            seekbarMoney.setEnabled(false);
            seekbarMoney.setProgress(barMaxVal);
            orderSpiltEdit.setText(df.format(surplusVal/10000f));
            seekbarProgressMax.setText(barMaxFloatVal+"");
            seekbarProgressMax.setVisibility(View.VISIBLE);
            seekbarProgressText.setVisibility(View.GONE);
        }

        // Removing the previous watcher stops watchers from piling up when this method runs again
        // after a reload.
        orderSpiltEdit.removeTextChangedListener(spiltWatcher);
        spiltWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (orderSpiltEdit.isFocused()) {
                    // An empty box counts as 0 for the bar; only the local s changes, not the
                    // text.
                    if (s.length() == 0) {
                        s = "0";
                    } else {
                        orderSpiltEdit.setSelection(s.length());
                    }
                    if (!s.toString().contains(".")) {
                        // Typed amounts add on top of the paid part: barPayed 20 and "30" move the
                        // bar to 50. isEdit stops onProgressChanged from rewriting the box.
                        int value = Integer.parseInt(s.toString()) + barPayed;
                        isEdit = true;
                        seekbarMoney.setProgress(value);
                        // The bar clamps at its max, so an oversized entry is replaced by the
                        // exact remaining value: max 100.5 and paid 20 give "80.5".
                        if (value > barMaxVal){
                            Toast.makeText(ProductOrderSpiltActivity.this,"超过待支付金额的最大值",Toast.LENGTH_SHORT).show();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(orderSpiltEdit.getWindowToken(),0);
                            orderSpiltEdit.setText(df.format(barMaxFloatVal - barPayed));
                            seekbarProgressMax.setText(df.format(barMaxFloatVal));
                            seekbarProgressMax.setVisibility(View.VISIBLE);
                            seekbarProgressText.setVisibility(View.GONE);
                        }
                    } else if (surplusVal !=
                            Math.round(Float.parseFloat(orderSpiltEdit.getText().toString().trim())*10000)){
                        seekbarMoney.setProgress(barPayed);
                        seekbarProgressText.setText(barPayed+"");
                        orderSpiltEdit.setText("");
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so isEdit only covers the setProgress made inside
                // onTextChanged.
                isEdit = false;
            }
        };
        orderSpiltEdit.addTextChangedListener(spiltWatcher);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        barProgressVal = progress;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The label follows the thumb at progress times fDensity pixels.
        layoutParams.leftMargin = (int)(barProgressVal *fDensity);
        seekbarProgressText.setVisibility(View.VISIBLE);
        seekbarProgressText.setLayoutParams(layoutParams);
        seekbarProgressText.setText(barProgressVal +"");
        seekbarProgressMax.setVisibility(View.GONE);

        if (!isEdit) {
            // A drag writes the new amount into the box: progress 50 with 20 paid gives "30".
            orderSpiltEdit.setText((barProgressVal - barPayed) + "");
            // Trying to go below the paid part snaps back; that setProgress re-enters this method
            // with barPayed and the box is set to "0".
            if (barProgressVal<barPayed){
                seekbarMoney.setProgress(barPayed);
                seekbarProgressText.setText(barPayed+"");
                layoutParams.leftMargin = (int)(barPayed *fDensity);
                seekbarProgressText.setLayoutParams(layoutParams);
                orderSpiltEdit.setText("0");
            }

            // At the max, the exact fractional total is shown and the box gets the fractional
            // remainder, such as 100.5 − 20 = "80.5", rather than the whole-unit difference.
            if (barProgressVal == barMaxVal){
                seekbarProgressMax.setText(barMaxFloatVal+"");
                seekbarProgressMax.setVisibility(View.VISIBLE);
                seekbarProgressText.setVisibility(View.GONE);
                orderSpiltEdit.setText(df.format(barMaxFloatVal - barPayed));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void getSpiltInfo(SpiltInfo spiltInfo) {
        // Server amounts are in 1/10000 units: total_money 1005000 gives 100.5.
        barMaxFloatVal = spiltInfo.total_money/10000.0f;
        barProgressVal = (int)(spiltInfo.remainder_money/10000.0f);

        barPayed = (int)(spiltInfo.payed_money/10000f);
        // Rounding to four decimals before truncating keeps float error from losing a unit:
        // 99.99999 formats as "100" and gives 100.
        barMaxVal = (int)Float.parseFloat(df.format(barMaxFloatVal));

        splitTotalMoney.setText(df.format(barMaxFloatVal));

        // surplusVal stays in server units and is the upper limit that payClick checks.
        surplusVal = spiltInfo.remainder_money;

        seekbarMoney.setMax(barMaxVal);

        bankName = spiltInfo.bankname;
        bankCard = spiltInfo.card_no;
        payTimes = spiltInfo.pay_times;
        orderMoney = spiltInfo.remainder_money;

        // The bar setup comes last, because it needs barMaxVal, barPayed, payTimes and surplusVal
        // set above.
        refreshView(spiltInfo.bank_id);
        formatterDate();
        initSeekBarProgress();
    }

    @Override
    public void getAllSpiltBankList(SubscribeInfo subscribeInfo) {

    }

    /** ----------------------------------------- on click -------------------------------------- */
    @OnClick({R.id.order_spilt_confirm, R.id.split_change_bank})
    public void onClick(View view) {
        // The id switch covers both injected click bindings.
        switch (view.getId()) {
            // 拆分更换银行卡
            case R.id.split_change_bank:
                Intent intent = new Intent();
                intent.setClass(this, ProductSpiltBankActivity.class);
                intent.putExtra("extra_info_id", info_id);
                intent.putExtra("extra_real_name", real_name);
                // The picked card comes back in onActivityResult under SPILT_REQUEST_CODE.
                startActivityForResult(intent, SPILT_REQUEST_CODE);
                break;
            case R.id.order_spilt_confirm:
                payClick();
                break;
        }
    }

    private void payClick() {
        String amountInput = orderSpiltEdit.getText().toString().trim();
        // The box can be empty after the watcher clears a decimal entry that does not match.
        if (TextUtils.isEmpty(amountInput)){
            Utils.showToast("请选择或输入投资金额");
            return;
        }
        // The input is converted back to base money units. For example, "12.5" becomes 125000,
        // which is sent as the order amount; it may not exceed the remainder (surplusVal).
        orderMoney = (int)(Float.parseFloat(amountInput)*10000);
        // The check uses the untruncated value, while orderMoney above has already been truncated
        // toward zero.
        if (Float.parseFloat(amountInput)*10000 > surplusVal){
            Utils.showToast("输入金额大于可投资金额");
            return;
        }else if (payTimes<3){
            orderPresenter.payOrder(orderId,order_fee_id,String.valueOf(orderMoney),bankId);
        }else {
            Utils.showToast("未获取到订单数据，请返回重试");
        }
    }

    final void showMsgDialog(String msg) {
        Message msgDialog = new Message();
        msgDialog.what = 111;
        msgDialog.obj = msg;
        // The dialog is shown 200 ms later by handler case 111, using the mDialog that onResume
        // creates.
        mHandler.sendMessageDelayed(msgDialog, 200);
    }

    final void checkPay() {
        // Shows loading, then queries the order 3 seconds later through case 222 rather than at
        // once.
        Utils.showLoading(this,false);
        Message checkPayMsg = new Message();
        checkPayMsg.what = 222;
        mHandler.sendMessageDelayed(checkPayMsg, 3000);
    }

    /**
     * 支付成功 (购买成功) 跳转页面
     */
    private void paySuccess() {
        Intent intent = new Intent();
        intent.setClass(this, PayOrderSuccessActivity.class);
        intent.putExtra("order", orderQuery);
        // surplusVal still holds the remainder from before this payment, because the split info
        // has not been reloaded yet.
        intent.putExtra(SPILT_PAY_MONEY_CODE, surplusVal);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_order_or_asset", isOrderOrAsset);
        intent.putExtra("extra_status", status);
        // 成就计划
        intent.putExtra("extra_from_achievement", isFromAchieve);
        // Returning from this page reloads the split info in onActivityResult.
        startActivityForResult(intent, SPILT_PAY_SUCCESS_CODE);
    }

    private void formatterDate() {
        // The deadline is only shown before the first split payment.
        if (payTimes != 0){
            timeLayout.setVisibility(View.GONE);
        }else {
            if (over_time > 0) {
                String time = Utils.formatTime(over_time, "yyyy-MM-dd HH:mm:ss");
                // Splitting "yyyy-MM-dd HH:mm:ss" on ":" gives three pieces; the first ends with
                // the two-digit hour after the date and a space, so its last two characters are
                // taken.
                String[] tValue = time.split(":");

                tvSecond.setText(tValue[2]);
                tvMin.setText(tValue[1]);
                tvHour.setText(tValue[0].substring(tValue[0].length() - 2));
                tvMin.setText(time.split(":")[1]);
                tvYear.setText("请于  " + Utils.formatTime(over_time, "yyyy-MM-dd"));
            }
        }
    }

    private void refreshView(String bankId) {
        splitBankName.setText(bankName);
        splitBankCard.setText(bankCard);
        // Kept for payOrder, so the card that was last shown is the one used for payment.
        this.bankId = bankId;
    }


    /** ------------------------------- SDK pay ------------------------------- */
    private void lianlianPay() {
        // mOrder is turned into JSON and handed to the payer with mHandler and code 1, so the
        // result arrives in handler case 1.
        hideLoading();
        String content4Pay = BaseHelper.toJson(mOrder);
        eLog.log("content4Pay=", content4Pay);

        boolean bRet = new MobileSecurePayer().pay(content4Pay, mHandler, 1, this, true);
        eLog.log("payPresenter,bRet=", String.valueOf(bRet));
    }

    /** -------------------------------- activity fx --------------------------------------- */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the release in onPause.
        wakeLock.acquire();
        if (mDialog != null) {
            mDialog = null;
        }
        // A fresh DialogManager is built on each resume, bound to this activity.
        mDialog = new DialogManager(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending dialog and query messages so they do not run while stopped; a pending
        // payer result (what 1) is not removed.
        if (null != mHandler) {
            mHandler.removeMessages(111);
            mHandler.removeMessages(222);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mDialog) {
            mDialog.dismissDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the picker replaces the shown card and the bankId used for payment.
        if (requestCode == SPILT_REQUEST_CODE && data != null){
            BankInfo bankInfo = (BankInfo) data.getSerializableExtra("spilt_bank_selected");
            bankName = bankInfo.bank_name;
            bankCard = bankInfo.card_no;
            refreshView(bankInfo.bank_id);
            Toast.makeText(this,"银行卡更换成功", Toast.LENGTH_SHORT).show();
        }else if (requestCode == SPILT_PAY_SUCCESS_CODE){
            presenter.loadSpiltInfo(order_fee_id);
            initSeekBarProgress();
        }
    }

    @Override
    public void showFailedError(int type, Object msg) {
    }

    @Override
    public void showFailedErrorMsg(int type, String status) {

    }

    @Override
    public void showFailedError() {

    }

    @Override
    public void showSpiltFailedError() {

    }

    @Override
    public void showLoading() {
        // Used by the presenters around requests; lianlianPay hides it before handing over to the
        // payer.
        Utils.showProgress(this);
    }

    @Override
    public void hideLoading() {
        Utils.hideProgress();
    }

    @Override
    public void showAuthRealNameDialog() {

    }

    @Override
    public String getRealName() {
        // The view getters return null or false, because this screen collects no real-name, ID or
        // card input.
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

    public String getBankCardNum() {
        return null;
    }

    public String getBankBranchName() {
        return null;
    }

    @Override
    public String getAuthType() {
        return null;
    }
    /** ----------------------------------- net work response ------------------------------------ */
    @Override
    public void onNetWorkSuccess(int type, Object msg) {
        // Type 7 is the created pay order, which starts the SDK payment; type 18 is the order
        // query result, which opens the success page. Exceptions are only printed.
        switch (type){
            case 7:// 支付订单
                mOrder = (PayOrder)msg;
                try {
                    lianlianPay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 18:// 查询订单
                orderQuery = (OrderQuery)msg;
                try {
                    // 拆分订单支付成功
                    paySuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
