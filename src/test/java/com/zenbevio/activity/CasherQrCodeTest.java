package com.zenbevio.activity;

import static com.evtalio.application.product.pay.PayTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import com.evtalio.application.TestApplication;
import com.evtalio.application.product.pay.PayTestSupport;
import com.evtalio.stubserver.PaymentHost;
import com.zenbevio.model.PayResult;
import com.zenbevio.print.ResourceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: QR-code pay polls the host for the payment of its bill; unpaid unless a test approves. */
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
    public void anUnpaidBillIsReportedAsCancelled() throws Exception {
        CasherQrCode qr = alipay();

        assertEquals(PayResult.RESULT_CANCEL, session.awaitResult());
        assertEquals("unpaid", host.order(qr.billNo).optString("status"));
    }

    @Test
    public void aPaidBillIsReportedAsSuccess() throws Exception {
        host.approvePayments(true);
        CasherQrCode qr = alipay();

        assertEquals("0000", new JSONObject(new JSONObject(session.awaitResult()).getString("json")).getString("ret_code"));
        assertEquals("paid", host.order(qr.billNo).optString("status"));
    }
}
