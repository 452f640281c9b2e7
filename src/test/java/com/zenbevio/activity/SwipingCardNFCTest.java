package com.zenbevio.activity;

import static com.evtalio.application.product.pay.PayTestSupport.nextStarted;
import static com.evtalio.application.product.pay.PayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.product.pay.PayTestSupport;
import com.evtalio.stubserver.PaymentHost;
import com.zenbevio.model.BillDetails;
import com.zenbevio.net.PacketBuilder;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.task.TransCommand;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** Apple Pay on the reader found by name, through the Nfc* callbacks, with the TMK update and verify. */
@RunWith(RobolectricTestRunner.class)
public class SwipingCardNFCTest {

    private final ModuleSession session = new ModuleSession();
    private final PaymentHost host = TestApplication.server().paymentHost();

    @After
    public void tearDown() throws Exception {
        host.approvePayments(false);
        session.close();
    }

    private SwipingCardNFC applePay() throws Exception {
        PayTestSupport.storeBoundReader();
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        SelectPayState menu = session.menu("100");
        menu.findViewById(ResourceHelper.getViewId(menu, "ll_index_applepay")).performClick();
        SwipingCardNFC nfc = Robolectric.buildActivity(SwipingCardNFC.class, nextStarted(menu)).setup().get();
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance(BindBlueToothTest.READER);
        shadowOf(reader).setName("M35-SIM");
        BaseApplication.getInstance().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
        return nfc;
    }

    @Test
    public void declinedByDefault() throws Exception {
        SwipingCardNFC nfc = applePay();

        waitFor(() -> PayTestSupport.latestDialogText().contains("交易被拒绝"));
        assertEquals("unpaid", host.order(nfc.swipOrder).optString("status"));
    }

    @Test
    public void approvedOpensTheReceiptWhichPrintsAndReports() throws Exception {
        host.approvePayments(true);
        // another reader's signature for the same merchant
        PacketBuilder.send(new JSONObject().put("merchant_no", "898310048990001").put("serial", "SNOTHER")
                .put("sign_image", "b3RoZXI="), null, TransCommand.TRANS_SIGN_UPLOAD, null);
        SwipingCardNFC nfc = applePay();

        CardConsumeSuccess receipt = PayTestSupport.open(nfc, CardConsumeSuccess.class);
        // this trade uploaded no signature of its own
        assertEquals("", ((BillDetails) receipt.getIntent().getSerializableExtra("newbillDetails")).signData);
        assertEquals("622202******3446", ((TextView) receipt.findViewById(
                ResourceHelper.getViewId(receipt, "ll_card_print_cardno"))).getText().toString());
        receipt.findViewById(ResourceHelper.getViewId(receipt, "ll_card_print_button")).performClick();

        JSONObject json = new JSONObject(session.awaitResult()).getJSONObject("json");
        assertEquals("0000", json.getString("ret_code"));
        assertEquals(nfc.swipOrder, json.getString("oid_goodsorder"));
        assertEquals("paid", host.order(nfc.swipOrder).optString("status"));
        assertTrue(host.terminalState(nfc.posId).getInt("tmk_version") > 0);
        assertEquals("1", host.terminalState(nfc.posId).getString("tmk_checked"));
    }
}
