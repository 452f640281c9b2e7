package com.zenbevio.activity;

import android.content.Context;
import android.util.Base64;

import com.zenbevio.task.TransCommand;
import com.zenbevio.task.TransactionTask;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Uploads the cardholder's signature: execute("0040", merchantNo, serial); the saved image goes
 * along as Base64 (empty when there is none yet).
 */
class SignatureUploadTask extends TransactionTask {
	private final String imagePath;

	SignatureUploadTask(SwipingCard self, Context context) {
		this(context, self.signaturePath);
	}

	SignatureUploadTask(Context context, String imagePath) {
		super(context);
		this.imagePath = imagePath;
		command = TransCommand.TRANS_SIGN_UPLOAD;
	}

	@Override
	protected JSONObject buildRequest(String... params) {
		String image = "";
		if (imagePath != null) {
			File file = new File(imagePath);
			byte[] data = new byte[(int) file.length()];
			try {
				FileInputStream in = new FileInputStream(file);
				in.read(data);
				in.close();
				image = Base64.encodeToString(data, Base64.NO_WRAP);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return super.buildRequest(params[0], params[1], params[2], image);
	}
}
