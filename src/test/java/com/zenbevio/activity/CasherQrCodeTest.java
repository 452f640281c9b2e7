package com.zenbevio.activity;

import static com.evtalio.application.product.pay.PayTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.evtalio.application.TestApplication;
import com.evtalio.application.product.pay.PayTestSupport;
import com.evtalio.stubserver.PaymentHost;
import com.zenbevio.print.ResourceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** QR-code pay shows the bill's QR code on the reader and polls the host until it is paid (after a test's approval). */
@RunWith(RobolectricTestRunner.class)
public class CasherQrCodeTest {

    private final ModuleSession session = new ModuleSession();
    private final PaymentHost host = TestApplication.server().paymentHost();

    @After
    public void tearDown() throws Exception {
        host.approvePayments(false);
        session.close();
    }

    private CasherQrCode alipay() throws Exception {
        PayTestSupport.storeBoundReader();
        SelectPayState menu = session.menu("100");
        menu.findViewById(ResourceHelper.getViewId(menu, "ll_index_zhifubao")).performClick();
        CasherQrCode qr = Robolectric.buildActivity(CasherQrCode.class, nextStarted(menu)).setup().get();
        assertEquals(qr.getString(ResourceHelper.getStringId(qr, "ll_title_qrcode_zhifubao")), qr.getTitle().toString());
        return qr;
    }

    @Test
    public void theReaderShowsTheQrCodeAndAnUnpaidBillIsPolledUntilItIsPaid() throws Exception {
        ShadowLog.clear();
        CasherQrCode qr = alipay();
        // the polls at 0, 3 and 6 s find the bill unpaid
        long end = System.currentTimeMillis() + 7000;
        PayTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("QR code shown for 100", ShadowLog.getLogsForTag("BasicReader").get(0).msg);
        assertFalse(qr.isFinishing());
        assertNull(session.result.get());
        host.approvePayments(true);

        assertEquals("0000", new JSONObject(new JSONObject(session.awaitResult()).getString("json")).getString("ret_code"));
        assertEquals("paid", host.order(qr.billNo).optString("status"));
    }
}
