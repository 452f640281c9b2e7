package com.zenbevio.llservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.zenbevio.model.PayResult;
import com.zenbevio.print.SdkFactory;
import com.zenbevio.service.PayCallBackAidl;
import com.zenbevio.service.PayServiceAidl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** PayService's checks of a pay request, and a repeat within a second. */
@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {

    private PayServiceAidl service;
    private final List<String> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        service = PayServiceAidl.Stub.asInterface(Robolectric.buildService(PayService.class).create().get().onBind(new Intent()));
        service.registerCallback(new PayCallBackAidl.Stub() {
            @Override
            public void startActivity(String pkg, String cls, int pid, Bundle bundle) {
                opened.add(cls + ":" + bundle.getString("activity_proxy"));
            }
        });
    }

    private static JSONObject request() throws Exception {
        return new JSONObject().put("sign_type", "MD5").put("sign", "0123456789abcdef").put("oid_trader", "201608180000068723")
                .put("outside_goodsorder", "EVP1").put("price_goods", "100").put("user_login", "advisor01");
    }

    private String retMsg(JSONObject request) throws Exception {
        return new JSONObject(new JSONObject(service.pay(request.toString())).getString("json")).getString("ret_msg");
    }

    @Test
    public void missingOrBadFieldsAreAnsweredWithoutOpeningTheModule() throws Exception {
        assertTrue(retMsg(request().put("sign_type", "")).endsWith("sign_type"));
        assertTrue(retMsg(request().put("sign", "")).endsWith("：sign"));
        assertTrue(retMsg(request().put("oid_trader", "20160818")).contains("oid_trader"));
        assertTrue(retMsg(request().put("outside_goodsorder", "")).contains("outside_goodsorder"));
        assertTrue(retMsg(request().put("user_login", "")).contains("user_login"));
        assertTrue(opened.isEmpty());
    }

    @Test
    public void aRepeatWithinASecondIsRefused() throws Exception {
        AtomicReference<String> first = new AtomicReference<>();
        Thread payer = new Thread(() -> {
            try {
                first.set(service.pay(request().toString()));
            } catch (Exception e) {
                first.set(e.toString());
            }
        });
        payer.start();
        while (opened.isEmpty()) Thread.sleep(10);
        assertEquals("com.zenbevio.activity.IndexActivity:Plugin", opened.get(0));

        assertEquals(PayResult.RESULT_REPEAT, service.pay(request().toString()));

        SdkFactory.get(Process.myPid()).onResult(new PayResult(PayResult.RESULT_CANCEL));
        payer.join(5000);
        assertEquals(PayResult.RESULT_CANCEL, first.get());
    }
}
