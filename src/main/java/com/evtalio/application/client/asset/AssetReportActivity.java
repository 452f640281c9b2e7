package com.evtalio.application.client.asset;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 资产报告 of the customer "extra_info_id": every page of /customer/assets. 保存 draws the report
 * into a JPEG in the save directory and opens AssetReportPreviewActivity with its extra_file_name.
 */
public class AssetReportActivity extends SwipeBackActivity implements IPropertyView {

    private String infoId;
    private int page = 1;
    private int total = 0;
    private boolean loaded = false;
    private LinearLayout reportLayout, listLayout;
    private TextView totalText;
    private PropertyPresenter presenter = new PropertyPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_report);
        infoId = getIntent().getStringExtra("extra_info_id");
        reportLayout = (LinearLayout) findViewById(R.id.ll_asset_report);
        listLayout = (LinearLayout) findViewById(R.id.ll_report_list);
        totalText = (TextView) findViewById(R.id.tv_report_total);
        if (DetailsGroupActivity.currentCustomer != null) {
            ((TextView) findViewById(R.id.tv_report_customer)).setText(
                    DetailsGroupActivity.currentCustomer.c_real_name + " 的资产报告");
        }
        findViewById(R.id.titlebar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveReport();
            }
        });
        presenter.loadProperties(infoId, page + "");
    }

    @Override
    public void showPropertyList(PropertyList propertyList) {
        if (propertyList.list != null) {
            for (Property property : propertyList.list) {
                TextView row = new TextView(this);
                row.setPadding(0, 8, 0, 8);
                row.setText(property.product_name + "\n认购金额：" + Utils.thousandsFormat.format(property.subscribe_money)
                        + "元\n认购时间：" + property.subscribe_time + "\n理财师：" + property.sale_name);
                listLayout.addView(row);
                // as in the customer's 总资产, only paid (1 已完成, 7 部分支付) assets count
                if ("1".equals(property.status) || "7".equals(property.status)) {
                    total += property.subscribe_money;
                }
            }
        }
        totalText.setText("资产合计：" + Utils.thousandsFormat.format(total) + "元");
        if (page < propertyList.pages) {
            page++;
            presenter.loadProperties(infoId, page + "");
        } else {
            loaded = true;
        }
    }

    private void saveReport() {
        if (!loaded) {
            Utils.showToast("报告数据加载中，请稍后");
            return;
        }
        int width = reportLayout.getWidth();
        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
            reportLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            reportLayout.layout(0, 0, width, reportLayout.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, reportLayout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        reportLayout.draw(canvas);
        String fileName = "asset_report_" + infoId + ".jpg";
        try {
            FileOutputStream out = new FileOutputStream(new File(Utils.getEvtalioDir(), fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            Utils.showToast("报告保存失败");
            return;
        }
        Intent intent = new Intent(this, AssetReportPreviewActivity.class);
        intent.putExtra("extra_file_name", fileName);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        Utils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        Utils.hideLoading();
    }

    @Override
    public void showLoadError() {
        Utils.showToast("资产数据加载失败");
    }
}
