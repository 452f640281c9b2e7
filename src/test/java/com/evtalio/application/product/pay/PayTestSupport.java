package com.evtalio.application.product.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.client.list.CustomerList;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.product.subscribe.ProductSubscribeManager;
import com.evtalio.application.product.subscribe.data.OrderId;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.product.subscribe.IOnGetSubscribeDataListener;
import com.zenbevio.llservice.PayService;
import com.zenbevio.net.PacketBuilder;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Shared steps of the payment tests: the adviser's session, an order to pay, the module's setup. */
public final class PayTestSupport {

    private PayTestSupport() {
    }

    /** The module talks to the stubs/ payment host; Bluetooth is on; PayService answers bindService. */
    public static void setUpModule() {
        PacketBuilder.setUrl(TestApplication.server().getBaseUrl() + "pos/");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PayService service = Robolectric.buildService(PayService.class).create().get();
        BaseApplication app = BaseApplication.getInstance();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PayService.class),
                service.onBind(new Intent()));
    }

    /** A reader bound earlier (as BindBlueTooth stores it). */
    public static void storeBoundReader() {
        BaseApplication.getInstance().getSharedPreferences("ll_pos_binding", 0).edit()
                .putString("bluetoothName", "M35-SIM").putString("bluetoothAddress", "00:11:22:33:44:55").commit();
    }

    /** Logs the seeded adviser in and creates a new order of the seeded customer (product 1, 100000) paid through the module. */
    public static String loginAndCreateOrder() {
        return loginAndCreateOrder("100000");
    }

    /** The same for this amount (above 500000 an order is paid in parts). */
    public static String loginAndCreateOrder(String money) {
        TestApplication.logInAdviser();
        try {
            Map<String, String> p = new HashMap<>();
            p.put("page", "1");
            CustomerList list = RetrofitUtils.create(NetWorkInterface.class)
                    .customerList(NetParamsManager.assembleParams(p)).execute().body().data;
            String infoId = null;
            for (int i = 0; i < list.list.size(); i++) {
                if ("13900001111".equals(list.list.get(i).c_mobile)) infoId = list.list.get(i).info_id;
            }
            p.clear();
            p.put("info_id", infoId);
            DataObject<SubscribeInfo> banks = RetrofitUtils.create(NetWorkInterface.class)
                    .getSpiltBankList(NetParamsManager.assembleParams(p)).execute().body();
            final String[] orderId = new String[1];
            new ProductSubscribeManager().createOrder("1", money, infoId, banks.data.bank_list.get(0).bank_id,
                    "lianlian", "lianlian", new IOnGetSubscribeDataListener() {
                        @Override
                        public void onSuccess(Object result) {
                            orderId[0] = ((OrderId) result).order_id;
                        }

                        @Override
                        public void onFailure(String message) {
                            throw new AssertionError(message);
                        }

                        @Override
                        public void onError(Object result) {
                            throw new AssertionError(((DataObject<?>) result).getMsg());
                        }
                    });
            waitFor(() -> orderId[0] != null);
            return orderId[0];
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks an app view: ButterKnife's click guard and the app's double-click time are reset first,
     * since an earlier test may leave them set (Robolectric drops the looper's pending runnables).
     */
    public static void tap(View view) {
        TestApplication.allowClicks();
        view.performClick();
    }

    /** Runs the main looper, its clock moving on, until the condition holds (at most 20 s of real time). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(10);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the activity starts the next screen, and gives its intent. */
    public static Intent nextStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen the activity started next, which must be of this class. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The texts of the latest dialog, joined by '|'. */
    public static String latestDialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (d != null) texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Clicks the button of the latest dialog that reads text. */
    public static void clickDialogButton(String text) {
        View b = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (b == null) throw new AssertionError("no button " + text + " in " + latestDialogText());
        b.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.Button && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
