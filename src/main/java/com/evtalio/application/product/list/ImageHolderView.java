/*
 * Banner page holder that shows a BannerBean's image, loaded from img_url, stretched to fill a
 * SimpleDraweeView.
 */
package com.evtalio.application.product.list;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.view.banner.holder.Holder;

public class ImageHolderView implements Holder<BannerBean> {
    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }

    @Override
    public void updateView(Context context, int position, BannerBean data) {
        // Reuses the view built by createView, so createView must run first. Each call parses
        // img_url into a Uri for the drawee.
        imageView.setImageURI(Uri.parse(data.img_url));
    }
}
