package com.zenbevio.activity;

import static com.evtalio.application.product.pay.PayTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.zenbevio.print.ResourceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Binding a reader found by the Bluetooth scan; the binding is kept for the next payment. */
@RunWith(RobolectricTestRunner.class)
public class BindBlueToothTest {

    static final String READER = "00:11:22:33:44:55";

    private final ModuleSession session = new ModuleSession();

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    private static void found(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        BaseApplication.getInstance().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    /** Pays by WeChat with no reader bound: the scan lists the reader, a tap binds it, the QR screen opens. */
    static Intent bindReader(SelectPayState menu) {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        menu.findViewById(ResourceHelper.getViewId(menu, "ll_index_weixin")).performClick();
        BindBlueTooth bind = Robolectric.buildActivity(BindBlueTooth.class, nextStarted(menu)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        found("00:11:22:33:44:66", "Headset");
        found(READER, "M35-SIM");
        BaseApplication.getInstance().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        ShadowLooper.idleMainLooper();

        ListView list = (ListView) bind.findViewById(ResourceHelper.getViewId(bind, "ll_bind_bt_list"));
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        return nextStarted(bind);
    }

    @Test
    public void theScannedReaderIsBoundStoredAndUsedNextTime() throws Exception {
        SelectPayState menu = session.menu("100");

        Intent qr = bindReader(menu);
        assertEquals(CasherQrCode.class.getName(), qr.getComponent().getClassName());
        assertEquals(READER, qr.getStringExtra("QRCODE_POS_ADDRESS"));
        assertEquals("M35-SIM", ModuleSession.binding().getString("bluetoothName", ""));
        assertEquals(READER, ModuleSession.binding().getString("bluetoothAddress", ""));
        assertEquals(TestApplication.server().paymentHost().binding(READER).optString("bind_id"),
                ModuleSession.binding().getString("bindId", ""));

        menu.findViewById(ResourceHelper.getViewId(menu, "ll_index_zhifubao")).performClick();
        assertEquals(CasherQrCode.class.getName(), nextStarted(menu).getComponent().getClassName());
    }
}
