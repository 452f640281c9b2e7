package com.evtalio.application.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密，密钥、向量和模式取自 EvtalioEncrypt；密文以 Base64 (NO_WRAP) 文本返回
 */
public class AESCrypt {
    private final Cipher cipher;
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AESCrypt() throws Exception {
        EvtalioEncrypt encryptor = new EvtalioEncrypt();
        key = new SecretKeySpec(encryptor.getEncryptKey().getBytes("UTF-8"), "AES");
        iv = new IvParameterSpec(encryptor.getEncryptIv().getBytes("UTF-8"));
        cipher = Cipher.getInstance(encryptor.getEncryptMode());
    }

    public synchronized String encrypt(String text) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
