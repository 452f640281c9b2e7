/*
 * Shows a promise form with a date split into year, month and day and two mutually exclusive
 * options, then forwards the choice. onCreate inflates the layout, binds views with ButterKnife
 * and calls initView. initView styles the text, reads the launch extras and wires the two option
 * rows so that each tap sets option to "1" or "2". goNext runs when the title bar's right text is
 * tapped: with no option chosen it only shows a toast, otherwise it starts PromiseBrushActivity
 * with the received extras plus the option.
 */
package com.evtalio.application.product.subscribe.promise;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.utils.Utils;

public class PromiseQuestionnaireActivity extends SwipeBackActivity {
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;

    @InjectView(R.id.tv_promise_year)
    TextView tv_year;
    @InjectView(R.id.tv_promise_month)
    TextView tv_month;
    @InjectView(R.id.tv_promise_day)
    TextView tv_day;
    @InjectView(R.id.radio_first)
    CheckBox cb_first;
    @InjectView(R.id.radio_second)
    CheckBox cb_second;
    @InjectView(R.id.rl_checkbox_first)
    RelativeLayout rl_checkbox_first;
    @InjectView(R.id.rl_checkbox_second)
    RelativeLayout rl_checkbox_second;
    @InjectView(R.id.promise_warming_text)
    TextView promiseWarming;
    @InjectView(R.id.promise_title_text)
    TextView promiseTitle;
    @InjectView(R.id.tv_signature_text)
    TextView signature;
    @InjectView(R.id.ll_option)
    LinearLayout ll_option;
    @InjectView(R.id.tv_option)
    TextView tv_option;

    /**
     * Copied from the launching intent in initView and passed on unchanged by goNext.
     */
    private String productId, infoId, userName;
    private int isUser;
    private long time;
    /**
     * Stays empty until a row is tapped; goNext treats the empty string as "no choice yet".
     */
    String option = "";


    /**
     * Keys for the extras goNext adds. extraTime holds the same literal that initView reads the
     * time from, so the time travels under one key name.
     */
    public static String extraOption = "extra_option";
    public static String extraTime = "extra_time";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitment_layout);
        // Binding must follow setContentView because views are looked up in the inflated layout,
        // and initView must follow binding because it uses the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        titlebarCenter.setText(getString(R.string.promise));
        titlebarRight.setText(getString(R.string.next_step));
        titlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/msyh.ttf");
        promiseTitle.setTypeface(type);
        // Fake bold thickens the strokes of the loaded font, so no separate bold font file is
        // needed.
        promiseTitle.getPaint().setFakeBoldText(true);
        promiseWarming.setTypeface(type);
        promiseWarming.getPaint().setFakeBoldText(true);
        signature.setTypeface(type);
        signature.getPaint().setFakeBoldText(true);

        productId = getIntent().getStringExtra("extra_pid");
        infoId = getIntent().getStringExtra("extra_info_id");
        userName = getIntent().getStringExtra("extra_user_name");
        isUser = getIntent().getIntExtra("extra_is_user", 0);
        // A missing extra yields 0, and that value is still formatted and shown.
        time = getIntent().getLongExtra("extra_time", 0L);
        String s = Utils.formatDate(time, "yyyy-MM-dd");
        // Indexing 0 to 2 assumes the formatted string has the three dash-separated parts of the
        // pattern: year, month and day in that order.
        String[] array = s.split("-");
        tv_year.setText(array[0]);
        tv_month.setText(array[1]);
        tv_day.setText(array[2]);

        cb_first.setVisibility(View.VISIBLE);
        cb_second.setVisibility(View.VISIBLE);
        // Taps on the boxes themselves are ignored, so only the row listeners below change them.
        // This keeps the two boxes exclusive and in step with option.
        cb_first.setClickable(false);
        cb_second.setClickable(false);
        ll_option.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_promise_option));
        rl_checkbox_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks this box, unchecks the other and records "1" both in option and in the
                // visible tv_option text; the second row mirrors this with "2".
                cb_first.setChecked(true);
                cb_second.setChecked(false);
                option = "1";
                tv_option.setText(option);
            }
        });
        rl_checkbox_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_first.setChecked(false);
                cb_second.setChecked(true);
                option = "2";
                tv_option.setText(option);
            }
        });

    }

    final void goNext() {
        if (TextUtils.isEmpty(option)) {
            Utils.showToast(getString(R.string.option_empty));
        } else {
            // Forwards the ids, user name, user flag and time exactly as received, adding only the
            // chosen option.
            Intent intent = new Intent(this, PromiseBrushActivity.class);
            intent.putExtra("extra_pid", productId);
            intent.putExtra("extra_info_id", infoId);
            intent.putExtra(extraOption, option);
            intent.putExtra(extraTime, time);
            intent.putExtra("extra_user_name", userName);
            intent.putExtra("extra_is_user", isUser);
            startActivity(intent);
        }
    }

}
