package com.zenbevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.product.pay.PayTestSupport;
import com.zenbevio.llservice.PayService;
import com.zenbevio.model.PayCallback;
import com.zenbevio.model.PayResult;
import com.zenbevio.print.SdkFactory;
import com.zenbevio.service.PayCallBackAidl;
import com.zenbevio.service.PayServiceAidl;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/** A caller's pay(json) on PayService, run on its own thread as MobileSecurePayer runs it. */
public class ModuleSession {

    public final String order = "EVPTEST" + System.nanoTime();
    public final AtomicReference<String> result = new AtomicReference<>();
    private final AtomicReference<Intent> index = new AtomicReference<>();
    /** When set, the module is pointed here instead of at the stubs/ host. */
    public String hostUrl;
    private Thread payer;

    /** Starts the session for an order of this price; gives the IndexActivity it opens. */
    public IndexActivity start(String price) throws Exception {
        PayTestSupport.setUpModule();
        if (hostUrl != null) com.zenbevio.net.PacketBuilder.setUrl(hostUrl);
        PayServiceAidl service = PayServiceAidl.Stub.asInterface(
                Robolectric.buildService(PayService.class).create().get().onBind(new Intent()));
        service.registerCallback(new PayCallBackAidl.Stub() {
            @Override
            public void startActivity(String pkg, String cls, int pid, Bundle bundle) {
                index.set(new Intent().setClassName(pkg, cls).putExtras(bundle).putExtra("pid", pid));
            }
        });
        final String json = new JSONObject().put("sign_type", "MD5").put("sign", "0123456789abcdef")
                .put("oid_trader", "201608180000068723").put("outside_goodsorder", order).put("price_goods", price)
                .put("user_login", "advisor01").toString();
        payer = new Thread(() -> {
            try {
                result.set(service.pay(json));
            } catch (Exception e) {
                result.set(e.toString());
            }
        });
        payer.start();
        PayTestSupport.waitFor(() -> index.get() != null);
        return Robolectric.buildActivity(IndexActivity.class, index.get()).setup().get();
    }

    /** The cashier menu that the session start opens. */
    public SelectPayState menu(String price) throws Exception {
        return PayTestSupport.open(start(price), SelectPayState.class);
    }

    /** Waits for the result the screens handed back, as the caller gets it. */
    public String awaitResult() {
        PayTestSupport.waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Ends a session still open (as a cancel), so its thread stops. */
    public void close() throws InterruptedException {
        PayCallback callback = SdkFactory.get(Process.myPid());
        if (callback != null) callback.onResult(new PayResult(PayResult.RESULT_CANCEL));
        if (payer != null) payer.join(5000);
    }

    /** The app's shared preferences of the module's binding. */
    static android.content.SharedPreferences binding() {
        return BaseApplication.getInstance().getSharedPreferences("ll_pos_binding", 0);
    }
}
