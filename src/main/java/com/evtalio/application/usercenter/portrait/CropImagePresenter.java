package com.evtalio.application.usercenter.portrait;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evtalio.application.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Avatar crop. The camera writes photoFile, the crop of a camera shot reads imageFile, and both
 * are the same file; saveBitmap then writes the cropped picture there for the upload.
 */
public class CropImagePresenter {

    public static File imageFile = new File(Utils.getEvtalioDir(), "portrait.jpg");
    public static File photoFile = imageFile;

    /**
     * Writes the bitmap as a JPEG into imageFile.
     */
    public void saveBitmap(Bitmap bitmap) throws IOException {
        FileOutputStream out = new FileOutputStream(imageFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Opens the system crop screen on uri. The square result comes back to the activity as
     * request 10001 with the Bitmap in the "data" extra.
     */
    public void startCrop(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 10001);
    }
}
