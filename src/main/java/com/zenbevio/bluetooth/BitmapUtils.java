package com.zenbevio.bluetooth;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	/**
	 * Saves the signature as LLusersign.png in dir and returns its path, or null if it could not
	 * be written.
	 */
	public static String saveBitmap(File dir, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		File file = new File(dir, "LLusersign.png");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				return null;
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
