/*
 * Shows one image file from the app's directory in a zoomable PhotoView on a swipe-back screen,
 * with a fixed title and the right title-bar view hidden.
 */
package com.evtalio.application.client.asset;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.utils.Utils;
import uk.co.senab.photoview.PhotoView;

import java.io.File;

public class AssetReportPreviewActivity extends SwipeBackActivity {

    private int scaleMode = 1;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.imageView)
    PhotoView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_report_preview);
        ButterKnife.inject(this);
        titlebarCenter.setText("预览");
        titlebarRight.setVisibility(View.GONE);
        loadImage();
    }

    private void loadImage() {
        // The file name comes from the extra_file_name intent extra and is resolved inside the
        // directory given by Utils.getEvtalioDir().
        String fileName = getIntent().getStringExtra("extra_file_name");               //设置路径和图片
        File mFile = new File(new File(Utils.getEvtalioDir()),fileName);
        imageView.setImageURI(Uri.fromFile(mFile));

        imageView.setZoomable(true); // Enable zooming
        imageView.setAdjustViewBounds(true);
        // If setImageURI produced no drawable, there is nothing to measure, so the method stops
        // before the scale step.
        if (imageView.getDrawable() == null) {
            return;
        }
        // This is integer division of height by width: a 3000 by 1000 portrait image gives 3,
        // while any image wider than it is tall gives 0.
        int scale = imageView.getDrawable().getIntrinsicHeight() / imageView.getDrawable().getIntrinsicWidth();
        // The maximum zoom is raised only when the ratio exceeds the current minimum scale; a
        // ratio of 3 allows zooming to 3x.
        if (imageView.getMinScale() >= scale) {

        } else {
            imageView.setMaxScale(scale);
        }
    }
}
