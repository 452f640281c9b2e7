package com.zenbevio.activity;

import static com.evtalio.application.product.pay.PayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.product.pay.PayTestSupport;
import com.zenbevio.bluetooth.BluetoothHelper;
import com.zenbevio.model.BillDetails;
import com.zenbevio.print.ResourceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** A receipt shown for reprinting is printed again on a reader picked from the scan. */
@RunWith(RobolectricTestRunner.class)
public class ReprintOrderTest {

    private final ModuleSession session = new ModuleSession();

    @After
    public void tearDown() throws Exception {
        session.close();
        // the helper keeps the adapter it first found; the next test's phone has Bluetooth again
        ReflectionHelpers.setStaticField(BluetoothHelper.class, "instance", null);
    }

    @Test
    public void theReceiptIsReprintedOnTheChosenReader() throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        session.start("100");
        BillDetails bill = new BillDetails();
        bill.merchantName = "Evtalio财富";
        bill.cardNo = "622202******3446";
        bill.money = "100";
        Bundle extras = new Bundle();
        extras.putSerializable("newbillDetails", bill);
        CardConsumeSuccess receipt = Robolectric.buildActivity(CardConsumeSuccess.class,
                new Intent(BaseApplication.getInstance(), CardConsumeSuccess.class).putExtras(extras)
                        .putExtra("REPRINT_OR_PRINT", "REPRINT")).setup().get();
        receipt.findViewById(ResourceHelper.getViewId(receipt, "ll_card_print_button")).performClick();

        ReprintOrder reprint = PayTestSupport.open(receipt, ReprintOrder.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance(BindBlueToothTest.READER);
        shadowOf(reader).setName("M35-SIM");
        BaseApplication.getInstance().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
        BaseApplication.getInstance().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) reprint.findViewById(ResourceHelper.getViewId(reprint, "ll_bind_bt_list"));
        shadowOf(list).performItemClick(0);

        JSONObject json = new JSONObject(session.awaitResult()).getJSONObject("json");
        assertEquals("0000", json.getString("ret_code"));
        waitFor(reprint::isFinishing);
    }

    @Test
    public void aPhoneWithoutBluetoothIsToldSoAndTheScreenCloses() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ReflectionHelpers.setStaticField(BluetoothHelper.class, "instance", null);
        ReprintOrder reprint = Robolectric.buildActivity(ReprintOrder.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(reprint.isFinishing());
        assertEquals(reprint.getString(ResourceHelper.getStringId(reprint, "ll_bind_no_bluet")),
                ShadowToast.getTextOfLatestToast());
    }
}
