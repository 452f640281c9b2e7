/*
 * Shows a product's purchase form and submits an order for an amount that the user picks digit by
 * digit on scrolling wheels. onCreate reads the product, bank and info ids from the intent and
 * asks the presenter for product details. The presenter answers through onNetWorkSuccess, which
 * stores the BuyProduct, builds the wheels, fills the labels and chooses which payment groups to
 * show. Wheel changes write into the digit fields and payment clicks set the selected codes.
 * onConfirmClick rebuilds the amount from those fields, validates it against the product and calls
 * presenter.submitOrder. A successful submit opens ProductOrderActivity, and failures arrive in
 * showFailedError.
 */
package com.evtalio.application.product.subscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.home.fragment.ProductFragment;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.product.subscribe.data.BuyProduct;
import com.evtalio.application.product.subscribe.data.OrderId;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.spinnerwheel.AbstractWheel;
import com.evtalio.application.view.spinnerwheel.OnWheelChangedListener;
import com.evtalio.application.view.spinnerwheel.WheelVerticalView;
import com.evtalio.application.view.spinnerwheel.adapters.AbstractWheelTextAdapter;

public class ProductBuyActivity extends SwipeBackActivity implements
        IProductSubscribeView {
    /**
     * These ids come from the launching intent in onCreate and are null if an extra is absent.
     * They are passed unchanged to both loadProductDetail and submitOrder.
     */
    String productId;
    String bankDefaultId;
    String infoId;

    @InjectView(R.id.ll_scroll_number)
    LinearLayout scrollLayout;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.buy_product_confirm)
    TextView tvProductConfirm;

    @InjectView(R.id.buy_fund_name)
    TextView buyFundName;
    @InjectView(R.id.buy_surplus_part)
    TextView buySurplusPart;
    @InjectView(R.id.buy_total_part)
    TextView buyTotalPart;
    @InjectView(R.id.buy_subscribe_cost)
    TextView buySubscribeCost;
    @InjectView(R.id.buy_manager_cost)
    TextView buyManagerCost;
    @InjectView(R.id.buy_redeem_cost)
    TextView buyRedeemCost;
    @InjectView(R.id.buy_invest_person)
    TextView buyInvestPerson;
    @InjectView(R.id.buy_invest_card)
    TextView buyInvestCard;
    @InjectView(R.id.buy_invest_min)
    TextView buyInvestMin;
    @InjectView(R.id.buy_increase_invest)
    TextView buyIncreaseInvest;
    @InjectView(R.id.buy_attention)
    TextView buyAttention;
    @InjectView(R.id.buy_surplus_part_unit)
    TextView buySurplusPartUnit;
    @InjectView(R.id.buy_total_part_unit)
    TextView buyTotalPartUnit;

    @InjectView(R.id.buy_type_pos)
    RadioButton buyTypePos;
    @InjectView(R.id.buy_type_offline)
    RadioButton buyTypeOffline;
    @InjectView(R.id.buy_type_pos_only)
    RadioButton buyTypePosOnly;
    @InjectView(R.id.buy_type_offline_only)
    RadioButton buyTypeOfflineOnly;
    @InjectView(R.id.buy_type_pos_other)
    RadioButton buyTypePosOther;
    @InjectView(R.id.buy_type_offline_other)
    RadioButton buyTypeOfflineOther;
    @InjectView(R.id.buy_type_pos_only_other)
    RadioButton buyTypePosOnlyOther;
    @InjectView(R.id.buy_type_offline_only_other)
    RadioButton buyTypeOfflineOnlyOther;
    @InjectView(R.id.scroll_number_unit)
    TextView scrollNumberUnit;
    @InjectView(R.id.rg_payment)
    RadioGroup rgPayment;

    /**
     * These hold the payment codes sent to submitOrder, either "lianlian" or "offline". The empty
     * default is what onConfirmClick treats as no choice made.
     */
    private String selectedPayment = "";
    private String selectedOtherPayment = "";

    @InjectView(R.id.rg_payment_only_pos)
    RadioGroup rgPaymentOnlyPos;
    @InjectView(R.id.rg_payment_only_offline)
    RadioGroup rgPaymentOnlyOffline;
    @InjectView(R.id.rg_payment_other)
    RadioGroup rgPaymentOther;
    @InjectView(R.id.rg_payment_only_pos_other)
    RadioGroup rgPaymentOnlyPosOther;
    @InjectView(R.id.rg_payment_only_offline_other)
    RadioGroup rgPaymentOnlyOfflineOther;
    @InjectView(R.id.ll_other_payment)
    LinearLayout llOtherPayment;

    /**
     * Null until the detail response arrives. While it is null, onConfirmClick returns without
     * validating or submitting.
     */
    private BuyProduct product = null;
    /**
     * Each field holds the current value of one amount wheel, with digit0 as the lowest place. In
     * the 万元 layout only digit0–digit3 are read, and each counts units of 10000. In the 元 layout
     * all six are plain decimal places.
     */
    int digit0;
    int digit1;
    int digit2;
    int digit3;
    int digit4;
    int digit5;

    private DialogManager dialogManager;

    /**
     * The presenter is built with this activity as its view, so showLoading, onNetWorkSuccess and
     * showFailedError are called back here.
     */
    ProductSubscribePresenter presenter = new ProductSubscribePresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_buy);
        ButterKnife.inject(this);

        titlebarCenter.setText("产品购买");
        titlebarRight.setVisibility(View.GONE);
        productId = getIntent().getStringExtra(
                "extra_pid");
        bankDefaultId = getIntent().getStringExtra(
                "extra_bank_default_id");
        infoId = getIntent().getStringExtra(
                "extra_info_id");
        // The response arrives later in onNetWorkSuccess. Until then product is null and no wheels
        // exist.
        presenter.loadProductDetail(productId, bankDefaultId, infoId);

    }

    /**
     * Splits invest_min into decimal digits so the wheels start at the minimum amount.
     * increase_invest picks the layout: steps of 10000 or more give four wheels counting units of
     * 10000, and smaller steps give six single-unit wheels. removeAllViews runs first so that a
     * reload, for example after a status-52 dialog, does not stack a second set of wheels.
     */
    private void setupAmountWheels(BuyProduct buyProduct) {
        scrollLayout.removeAllViews();
        int investMin = buyProduct.invest_min;
        // Kept in a field because onConfirmClick uses the same 10000 threshold to decode the
        // digits and uses the value as the step in its multiple check.
        increaseInvest = buyProduct.increase_invest;

        if (increaseInvest >= 10000) {
            digit0 = 0;
            digit1 = 0;
            digit2 = 0;
            digit3 = 0;
            // Each branch takes one place at a time after subtracting the higher places already
            // found. For invest_min 1250000, the seven-digit branch gives digit2 1, digit1 2 and
            // digit0 5, so the wheels read 0,1,2,5. A minimum under 10000 leaves all four wheels
            // at zero.
            if (investMin >= 10000000) {
                //八位数
                digit3 = investMin / 10000000;//千万位
                digit2 = (investMin - digit3 * 10000000) / 1000000;//百万位
                digit1 = (investMin - digit3 * 10000000 - digit2 * 1000000) / 100000;//十万位
                digit0 = (investMin - digit3 * 10000000 - digit2 * 1000000 - digit1 * 100000) / 10000;//万位
            } else if (investMin >= 1000000 && investMin < 10000000) {
                //七位数
                digit2 = investMin / 1000000;//百万位
                digit1 = (investMin - digit2 * 1000000) / 100000;//十万位
                digit0 = (investMin - digit2 * 1000000 - digit1 * 100000) / 10000;//万位
            } else if (investMin >= 100000 && investMin < 1000000) {
                //六位数
                digit1 = investMin / 100000;
                digit0 = (investMin - digit1 * 100000) / 10000;
            } else if (investMin >= 10000 && investMin < 100000) {
                //五位数
                digit0 = investMin / 10000;
            }

            // Wheels are appended from the highest place to the lowest, so they read left to
            // right. The last argument ties each wheel to its digit field and must match the first
            // argument.
            addAmountWheel(digit3, 0, scrollLayout, 3);
            addAmountWheel(digit2, 0, scrollLayout, 2);
            addAmountWheel(digit1, 0, scrollLayout, 1);
            addAmountWheel(digit0, 0, scrollLayout, 0);

            scrollNumberUnit.setText("万元");

        } else {
            // All six digits are reset so that places above the minimum's length read zero. This
            // includes digit4 and digit5, which the 万 branch never touches.
            digit0 = 0;
            digit1 = 0;
            digit2 = 0;
            digit3 = 0;
            digit4 = 0;
            digit5 = 0;

            // Same place-by-place split at unit scale. For invest_min 3500, the four-digit branch
            // gives digit3 3, digit2 5, digit1 0 and digit0 0, which shows as 0,0,3,5,0,0. A
            // minimum below 1 leaves every wheel at zero.
            if (investMin >= 100000 && investMin < 1000000) {
                //六位数
                digit5 = investMin / 100000;//十万位
                digit4 = (investMin - digit5 * 100000) / 10000;//万位
                digit3 = (investMin - digit5 * 100000 - digit4 * 10000) / 1000;//千位
                digit2 = (investMin - digit5 * 100000 - digit4 * 10000 - digit3 * 1000) / 100;//百位
                digit1 = (investMin - digit5 * 100000 - digit4 * 10000 - digit3 * 1000 - digit2 * 100) / 10;//十位
                digit0 = (investMin - digit5 * 100000 - digit4 * 10000 - digit3 * 1000 - digit2 * 100 - digit1 * 10) / 1;//个位
            } else if (investMin >= 10000 && investMin < 100000) {
                //五位数
                digit4 = investMin / 10000;//万位
                digit3 = (investMin - digit4 * 10000) / 1000;//千位
                digit2 = (investMin - digit4 * 10000 - digit3 * 1000) / 100;//百位
                digit1 = (investMin - digit4 * 10000 - digit3 * 1000 - digit2 * 100) / 10;//十位
                digit0 = (investMin - digit4 * 10000 - digit3 * 1000 - digit2 * 100 - digit1 * 10) / 1;//个位
            } else if (investMin >= 1000 && investMin < 10000) {
                //四位数
                digit3 = investMin / 1000;//千位
                digit2 = (investMin - digit3 * 1000) / 100;//百位
                digit1 = (investMin - digit3 * 1000 - digit2 * 100) / 10;//十位
                digit0 = (investMin - digit3 * 1000 - digit2 * 100 - digit1 * 10) / 1;//个位
            } else if (investMin >= 100 && investMin < 1000) {
                //三位
                digit2 = investMin / 100;//百位
                digit1 = (investMin - digit2 * 100) / 10;//十位
                digit0 = (investMin - digit2 * 100 - digit1 * 10) / 1;//个位
            } else if (investMin >= 10 && investMin < 100) {
                //两位
                digit1 = investMin / 10;//十位
                digit0 = (investMin - digit1 * 10) / 1;//个位
            } else if (investMin >= 1 && investMin < 10) {
                //一位
                digit0 = investMin / 1;//个位
            }

            addAmountWheel(digit5, 0, scrollLayout, 5);
            addAmountWheel(digit4, 0, scrollLayout, 4);
            addAmountWheel(digit3, 0, scrollLayout, 3);
            addAmountWheel(digit2, 0, scrollLayout, 2);
            addAmountWheel(digit1, 0, scrollLayout, 1);
            addAmountWheel(digit0, 0, scrollLayout, 0);

            scrollNumberUnit.setText("元");
        }

    }

    /**
     * Creates one wheel and appends it to parent. It then queues the scroll call with digit and
     * index, and every caller here passes 0 for index.
     */
    private void addAmountWheel(final int digit, final int index,
                                ViewGroup parent, final int wheelIndex) {
        final AbstractWheel v = createAmountWheel(digit, wheelIndex);
        parent.addView(v);

        // move the wheel to the digit once it has been added to the layout
        v.post(new Runnable() {
            @Override
            public void run() {
                v.scroll(digit, index);
            }
        });
    }

    /**
     * Builds a 70dp-tall wheel of ten digit images that starts at item 0. Its changing listener
     * writes the newly selected item into the digit field chosen by wheelIndex, which is the only
     * link between the wheels and the amount.
     */
    private AbstractWheel createAmountWheel(int digit, final int wheelIndex) {
        AbstractWheel wheel = new WheelVerticalView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Display.dpToPx(70.0F));
        params.leftMargin = Display.dpToPx(3.0F);
        params.rightMargin = 0;
        wheel.setCurrentItem(0);
        WheelAdapter adapter = new WheelAdapter(this);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(true);
        wheel.setLayoutParams(params);
        wheel.setPadding(0, 0, 0, 0);
        wheel.setBackgroundColor(Color.TRANSPARENT);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        wheel.setInterpolator(linearInterpolator);
        // Item index equals digit value because the adapter lists num_0 to num_9 in order, so
        // newValue can be stored as is. A wheelIndex outside 0–5 updates nothing.
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                switch (wheelIndex) {
                    case 0:
                        digit0 = newValue;
                        break;
                    case 1:
                        digit1 = newValue;
                        break;
                    case 2:
                        digit2 = newValue;
                        break;
                    case 3:
                        digit3 = newValue;
                        break;
                    case 4:
                        digit4 = newValue;
                        break;
                    case 5:
                        digit5 = newValue;
                        break;
                }
            }
        });
        return wheel;
    }

    /**
     * Supplies wheel items as images rather than text. Each item inflates fragment_home_wheel and
     * shows the drawable for its index in the iv ImageView.
     */
    class WheelAdapter extends AbstractWheelTextAdapter {
        private int[] digitImages;

        protected WheelAdapter(Context context) {
            super(context, R.layout.fragment_home_wheel, 0);
            digitImages = new int[]{
                    R.drawable.num_0,
                    R.drawable.num_1,
                    R.drawable.num_2,
                    R.drawable.num_3,
                    R.drawable.num_4,
                    R.drawable.num_5,
                    R.drawable.num_6,
                    R.drawable.num_7,
                    R.drawable.num_8,
                    R.drawable.num_9
            };
        }

        @Override
        public int getItemsCount() {
            return digitImages.length;
        }

        /**
         * Reuses the base class's inflation and then sets the digit image. index is expected to be
         * in 0–9, the range of digitImages.
         */
        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = super.getItem(index, convertView, parent);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv);
            imageView.setImageResource(digitImages[index]);
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // The text is empty because the digit is conveyed only by the image.
            return "";
        }
    }

    /**
     * Both buttons of a pair are set explicitly, so exactly one of the two shows as checked, and
     * the matching code is recorded for submitOrder. The pos buttons map to "lianlian" and the
     * offline buttons to "offline". The _other ids set the other-fee choice instead of the
     * product-fee choice.
     */
    @OnClick({R.id.buy_type_pos, R.id.buy_type_pos_other,
            R.id.buy_type_offline, R.id.buy_type_offline_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_type_pos:
                buyTypePos.setChecked(true);
                buyTypeOffline.setChecked(false);
                selectedPayment = "lianlian";
                break;
            case R.id.buy_type_offline:
                buyTypePos.setChecked(false);
                buyTypeOffline.setChecked(true);
                selectedPayment = "offline";
                break;
            case R.id.buy_type_pos_other:
                buyTypePosOther.setChecked(true);
                buyTypeOfflineOther.setChecked(false);
                selectedOtherPayment = "lianlian";
                break;
            case R.id.buy_type_offline_other:
                buyTypePosOther.setChecked(false);
                buyTypeOfflineOther.setChecked(true);
                selectedOtherPayment = "offline";
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast or dialog. Only an amount and
     * payment choices that pass every check reach the presenter.
     */
    @OnClick(R.id.buy_product_confirm)
    void onConfirmClick() {
        // Rebuilds the amount with the same 10000 test that setupAmountWheels used. For example, 万
        // wheels 0,1,2,5 give 1250000 and unit wheels 0,0,3,5,0,0 give 3500.
        int number = 0;
        if (increaseInvest >= 10000) {
            number = digit3 * 10000000 + digit2 * 1000000 + digit1 * 100000 + digit0 * 10000;
        } else {
            number = digit5 * 100000 + digit4 * 10000 + digit3 * 1000 + digit2 * 100
                    + digit1 * 10 + digit0 * 1;
        }

        if (product == null) {
            return;
        }
        // When the amount left to buy is below the minimum, no amount can pass, so a dialog is
        // shown before any of the wheel checks.
        if (product.enable_invest < product.invest_min) {
            dialogManager = new DialogManager(this);
            dialogManager.showMessageDialogWithResult(getString(R.string.pro_try_again), true, null);
            return;
        }
        if (number == 0) {
            Utils.showToast("投资金额不能为零");
            return;
        }
        if (TextUtils.isEmpty(selectedPayment)) {
            Utils.showToast("请选择产品费用支付方式");
            return;
        }
        if (product.other_payment_is_show && TextUtils.isEmpty(selectedOtherPayment)) {
            Utils.showToast("请选择其他费用支付方式");
            return;
        }
        if (number < product.invest_min) {
            Utils.showToast("投资金额不能小于起投金额");
            return;
        }
        // The amount must equal the minimum plus whole steps. With invest_min 10000 and
        // increase_invest 1000, 13000 passes, while 12500 leaves a remainder of 500 and is
        // rejected.
        if ((number - product.invest_min) % increaseInvest != 0) {
            Utils.showToast("输入的金额有误,应为递增金额的整数倍");
            return;
        }
        if (number > product.enable_invest) {
            Utils.showToast("投入的金额不能大于当前可购金额");
            return;
        }
        // The amount is sent as a decimal string. selectedOtherPayment is sent even when the
        // other-fee section is hidden, and in that case it may be empty.
        presenter.submitOrder(productId,
                String.valueOf(number),
                infoId,
                bankDefaultId,
                selectedPayment,
                selectedOtherPayment);
    }

    @Override
    public void showLoading() {
        Utils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        Utils.hideLoading();
    }

    /**
     * Step size from the last loaded product. It is 0 before any load, so onConfirmClick takes the
     * unit-scale branch and then returns at the null-product check.
     */
    private int increaseInvest;

    @Override
    public void onNetWorkSuccess(int what, Object obj) {
        switch (what) {
            // The product is stored before anything else because setupAmountWheels receives it and
            // updatePaymentViews and onConfirmClick read it from the field.
            case 4:
                product = (BuyProduct) obj;
                setupAmountWheels(product);

                buyFundName.setText(product.sale_name);
                // Amounts of 10000 or more are divided by 10000.0 and shown with the 万元 unit, so
                // 25000 is formatted from 2.5. Smaller amounts are formatted unchanged with 元. The
                // same rule applies to the total, the minimum and the step.
                if (product.enable_invest >= 10000) {
                    buySurplusPart.setText(Utils.decimalFormat.format(product.enable_invest / 10000.0));
                    buySurplusPartUnit.setText("万元");
                } else {
                    buySurplusPart.setText(Utils.decimalFormat.format(product.enable_invest));
                    buySurplusPartUnit.setText("元");
                }
                if (product.collect_money >= 10000) {
                    buyTotalPart.setText(Utils.decimalFormat.format(product.collect_money / 10000.0));
                    buyTotalPartUnit.setText("万元");
                } else {
                    buyTotalPart.setText(Utils.decimalFormat.format(product.collect_money));
                    buyTotalPartUnit.setText("元");
                }
                // The fee texts may contain the literal escape sequences backslash-r backslash-n,
                // which are turned into real line breaks. A null or empty text is shown as blank.
                buySubscribeCost.setText(TextUtils.isEmpty(product.buy_fee_info) ? "" :
                        product.buy_fee_info.replace("\\r\\n", "\r\n"));
                buyManagerCost.setText(TextUtils.isEmpty(product.manager_fee_info) ? "" :
                        product.manager_fee_info.replace("\\r\\n", "\r\n"));
                buyRedeemCost.setText(TextUtils.isEmpty(product.redeem_fee_info) ? "" :
                        product.redeem_fee_info.replace("\\r\\n", "\r\n"));
                buyInvestPerson.setText(product.real_name);
                buyInvestCard.setText(product.card_no);
                if (product.invest_min >= 10000) {
                    buyInvestMin.setText(Utils.decimalFormat.format(product.invest_min / 10000.0) + "万元");
                } else {
                    buyInvestMin.setText(Utils.decimalFormat.format(product.invest_min) + "元");
                }

                if (product.increase_invest >= 10000) {
                    buyIncreaseInvest.setText(Utils.decimalFormat.format(product.increase_invest / 10000.0) + "万元");
                } else {
                    buyIncreaseInvest.setText(Utils.decimalFormat.format(product.increase_invest) + "元");
                }
                buyAttention.setText(TextUtils.isEmpty(product.notice_info) ? "" :
                        product.notice_info.replace("\\r\\n", "\r\n"));

                // Runs only after product is set, because both helpers read its payment lists and
                // may preselect a choice.
                updatePaymentViews();
                break;
            case 5:
                // Flags the product list to reload, then opens the order screen with the returned
                // order id and the order-or-asset flag set to true. This activity is not finished
                // here.
                ProductFragment.shouldRefresh = true;

                OrderId orderId = (OrderId) obj;

                //跳转到理财订单
                Intent intent = new Intent(ProductBuyActivity.this,
                        ProductOrderActivity.class);
                intent.putExtra(
                        "extra_order_id",
                        orderId.order_id);
                intent.putExtra(
                        "extra_order_or_asset",
                        true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void updatePaymentViews() {
        showPaymentOptions();
        showOtherPaymentOptions();
    }

    /**
     * Follows the same scheme as showPaymentOptions, but for the other-fee choice. The whole
     * section stays hidden unless other_payment_is_show is true, which is the same condition under
     * which onConfirmClick requires selectedOtherPayment.
     */
    private void showOtherPaymentOptions() {
        llOtherPayment.setVisibility(View.GONE);
        rgPaymentOther.setVisibility(View.GONE);
        rgPaymentOnlyOfflineOther.setVisibility(View.GONE);
        rgPaymentOnlyPosOther.setVisibility(View.GONE);

        if (product.other_payment_is_show) {
            llOtherPayment.setVisibility(View.VISIBLE);
            if (product.other_payment_for_show != null
                    && product.other_payment_for_show.size() == 1) {
                if ("lianlian".equals(product.other_payment_for_show.get(0))) {
                    rgPaymentOnlyPosOther.setVisibility(View.VISIBLE);
                    buyTypePosOnlyOther.setChecked(true);
                    selectedOtherPayment = "lianlian";
                }
                if ("offline".equals(product.other_payment_for_show.get(0))) {
                    rgPaymentOnlyOfflineOther.setVisibility(View.VISIBLE);
                    buyTypeOfflineOnlyOther.setChecked(true);
                    selectedOtherPayment = "offline";
                }
            } else if (product.other_payment_for_show != null
                    && product.other_payment_for_show.size() == 2) {
                rgPaymentOther.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides all three product-fee groups, then shows at most one. A single listed method shows its
     * lone button already checked and records its code, so no tap is needed. Two methods show the
     * two-choice group and wait for onClick. A null list, an unknown single code or any other size
     * leaves everything hidden and selectedPayment unchanged.
     */
    private void showPaymentOptions() {
        rgPayment.setVisibility(View.GONE);
        rgPaymentOnlyOffline.setVisibility(View.GONE);
        rgPaymentOnlyPos.setVisibility(View.GONE);
        if (product.payment_for_show != null
                && product.payment_for_show.size() == 1) {
            if ("lianlian".equals(product.payment_for_show.get(0))) {
                rgPaymentOnlyPos.setVisibility(View.VISIBLE);
                buyTypePosOnly.setChecked(true);
                selectedPayment = "lianlian";
            }
            if ("offline".equals(product.payment_for_show.get(0))) {
                rgPaymentOnlyOffline.setVisibility(View.VISIBLE);
                buyTypeOfflineOnly.setChecked(true);
                selectedPayment = "offline";
            }
        } else if (product.payment_for_show != null
                && product.payment_for_show.size() == 2) {
            rgPayment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dialogManager == null) {
            // A new DialogManager is made on resume when none exists, bound to this activity.
            dialogManager = new DialogManager(this);
        }
    }

    @Override
    public void showAuthRealNameDialog() {

    }

    @Override
    public void getAllSpiltBankList(SubscribeInfo subscribeInfo) {
    }

    @Override
    public void showFailedError(int what, Object obj) {
        // Only order-submission failures in case 5 are handled here. Status 51 shows the server
        // message. Status 52 shows it with a confirm callback that reloads the product, which
        // rebuilds the wheels and labels through onNetWorkSuccess.
        switch (what) {
            case 5:
                if (obj != null) {
                    DataObject dataObject = (DataObject) obj;
                    if (dataObject.getStatus() == 51) {
                        dialogManager = new DialogManager(this);
                        dialogManager.showMessageDialogWithResult(dataObject.getMsg(), true, null);
                    }
                    if (dataObject.getStatus() == 52) {
                        dialogManager = new DialogManager(this);
                        dialogManager.showMessageDialogWithResult(dataObject.getMsg(), false, new DialogManager.onDialogClick() {
                            @Override
                            public void onConfirm() {
                                presenter.loadProductDetail(productId, bankDefaultId, infoId);
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
                    }
                }
                break;
            default:
                break;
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
    public String getInfoId() {
        return null;
    }

    @Override
    public boolean isInputPatternRight() {
        return false;
    }

    @Override
    public String getAuthType() {
        return null;
    }

    @Override
    public void showFailedErrorMsg(int action, String msg) {

    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still held by the manager so that it is closed before the
        // activity's window goes away.
        super.onDestroy();
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }
}
