package com.evtalio.application.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EvtalioEncryptTest {

    @Test
    public void nativeKeysMakeAWorkingCipher() throws Exception {
        EvtalioEncrypt encrypt = new EvtalioEncrypt();
        Cipher cipher = Cipher.getInstance(encrypt.getEncryptMode());
        SecretKeySpec key = new SecretKeySpec(encrypt.getEncryptKey().getBytes("UTF-8"), "AES");
        IvParameterSpec iv = new IvParameterSpec(encrypt.getEncryptIv().getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] sealed = cipher.doFinal("secret".getBytes("UTF-8"));
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        assertEquals("secret", new String(cipher.doFinal(sealed), "UTF-8"));
    }
}
