/*
 * Screen for choosing sale actions and entering a sale detail. onCreate reads the previously
 * chosen actions, as comma-separated keys, and the detail from the intent extras. It then builds
 * one tag per entry of BaseApplication.infoConfig.sale, checking each tag whose key appears in
 * that list. Tag clicks only recolor a tag. On submit the checked keys are joined with commas,
 * validated together with the detail text, and returned to the caller with result code 110. Back
 * from the title bar or the device key goes through showBackConfirm instead of closing directly.
 */
package com.evtalio.application.client.track.add.sale;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.tagview.OnTagClickListener;
import com.evtalio.application.view.tagview.Tag;
import com.evtalio.application.view.tagview.TagView;

import java.util.List;
import java.util.Map;

public class AddRecordSaleActionActivity extends CustomerBaseActivity implements OnTagClickListener {

    @InjectView(R.id.tagview) TagView tagView;

    @InjectView(R.id.titlebar_left) ImageView titlebarLeft;
    @InjectView(R.id.titlebar_center) TextView titlebarCenter;
    @InjectView(R.id.titlebar_right) TextView titlebarRight;

    @InjectView(R.id.et_sale_detail) EditText etSaleDetail;

    private int grayColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record_sale_action);
        // Binds the annotated fields; they stay null until this runs, so it must come before every
        // view access below.
        ButterKnife.inject(this);

        titlebarCenter.setText(R.string.select_sale_action);
        titlebarLeft.setVisibility(View.VISIBLE);
        titlebarRight.setVisibility(View.VISIBLE);

        titlebarRight.setText(R.string.submit);

        // Must be set before initTags, which uses it for every unchecked tag's border and text.
        grayColor = getResources().getColor(R.color.color_999999);

        // Either extra may be absent; action is a comma-separated list of sale keys, for example
        // "2,5".
        String action = getIntent().getStringExtra("extra_sale_action");
        String detail = getIntent().getStringExtra("extra_detail");
        if (!TextUtils.isEmpty(detail)) {
            etSaleDetail.setText(detail);
        }

        initTags(action);


    }

    private void initTags(String action) {

        tagView.setOnTagClickListener(this);
        for(Map.Entry<String, String> entry : BaseApplication.infoConfig.sale.entrySet()){
            Tag tag = new Tag(entry.getValue());

            if (!TextUtils.isEmpty(action)) {
                String[] s = action.split(",");
                // For action "2,5" and key "5": item "2" sets false, then "5" sets true and
                // breaks, leaving the tag checked.
                for (String item : s) {
                    if (item.equals(entry.getKey())) {
                        tag.isChecked = true;
                        break;
                    } else {
                        tag.isChecked = false;
                    }
                }
            } else {
                tag.isChecked = false;
            }
            tag.layoutColor = Color.WHITE;
            tag.tagTextColor = tag.isChecked ? Color.RED : grayColor;
            tag.tagTextSize = 14;
            tag.key = entry.getKey();

            tag.width = Display.dpToPx(80);
            tag.height = Display.dpToPx(36);
            tag.layoutBorderSize = 1.0f;
            tag.layoutBorderColor = tag.isChecked ? Color.RED : grayColor;
            tag.radius = 5;

            tagView.addTag(tag);
        }
        
    }

    @OnClick(R.id.titlebar_right)
    public void onClick() {
        Utils.hideSoftInput(this);
        String sale_action = getSelectedActions();
        // Trimmed so a detail made only of spaces counts as empty.
        String sale_detail = etSaleDetail.getText().toString().trim();

        // Checks run in order: at least one action, then a non-empty detail, then at most 100
        // characters; each failure returns before any result is set.
        if (TextUtils.isEmpty(sale_action)) {
            Utils.showToast("请选择销售动作");
            return;
        }

        if (TextUtils.isEmpty(sale_detail)) {
            Utils.showToast("请填写销售详情");
            return;
        }

        // The limit counts the chars of the trimmed text; a 101-char detail passes the message to
        // bindEditText and stays on this screen.
        if (sale_detail.length() > 100) {
            bindEditText(etSaleDetail, "销售详情不能超过100个字");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("extra_sale_action", sale_action);
        intent.putExtra("extra_detail", sale_detail);
        // The extras use the same keys that onCreate reads, so the caller can reopen this screen
        // with the values it got back.
        setResult(110, intent);
        finish();
    }

    /**
     * 获取所有被选中的tag，用逗号连接所有的key
     */
    private String getSelectedActions(){
        List<Tag> tags = tagView.getTags();
        StringBuilder s = new StringBuilder();

        for(Tag tag : tags){
            if(tag.isChecked){
                s.append(tag.key).append(",");
            }
        }

        // With checked keys "2" and "5" the builder holds "2,5," and dropping the last char gives
        // "2,5"; with none checked it stays empty and an empty string is returned.
        if(s.length() > 1)
            s.deleteCharAt(s.length() - 1);

        return s.toString();
    }

    @Override
    public void onTagClick(Tag tag, int position, boolean checked) {
        if (checked) {
            tag.layoutBorderColor = Color.RED;
            tag.tagTextColor = Color.RED;
        } else {
            tag.layoutBorderColor = grayColor;
            tag.tagTextColor = grayColor;
        }
    }


    @OnClick(R.id.titlebar_left)
    public void onBackClick() {
        showBackConfirm(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ok;
        // Only the first Back press opens the confirmation and consumes the event; held-key
        // repeats and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                showBackConfirm(this);
                ok = true;
        } else {
            ok = super.onKeyDown(keyCode, event);
        }

        return ok;
    }


}
