package com.zenbevio.activity;

import static com.evtalio.application.product.pay.PayTestSupport.nextStarted;
import static com.evtalio.application.product.pay.PayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.evtalio.application.TestApplication;
import com.evtalio.application.product.pay.PayTestSupport;
import com.landicorp.android.mposcomm.bitmap.JBigUtil;
import com.landicorp.mpos.reader.BasicReader;
import com.landicorp.mpos.reader.BasicReaderListeners;
import com.zenbevio.model.PayResult;
import com.zenbevio.print.ResourceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A card sale on the simulated reader, signed in for work keys at the payment host. */
@RunWith(RobolectricTestRunner.class)
public class SwipingCardTest {

    private final ModuleSession session = new ModuleSession();

    @After
    public void tearDown() throws Exception {
        TestApplication.server().paymentHost().approvePayments(false);
        TestApplication.server().paymentHost().preauthMode(false);
        TestApplication.server().paymentHost().signAnswer("00");
        TestApplication.server().paymentHost().declineCode("1001");
        BasicReader.setCardType(BasicReaderListeners.CardType.MAGNETIC_CARD);
        session.close();
    }

    private SwipingCard swipe() throws Exception {
        PayTestSupport.storeBoundReader();
        SelectPayState menu = session.menu("100");
        menu.findViewById(ResourceHelper.getViewId(menu, "ll_index_swiping")).performClick();
        return Robolectric.buildActivity(SwipingCard.class, nextStarted(menu)).setup().get();
    }

    @Test
    public void aMagneticCardSaleIsDeclinedByDefault() throws Exception {
        SwipingCard card = swipe();
        waitFor(() -> PayTestSupport.latestDialogText().contains("交易被拒绝"));
        JSONObject order = TestApplication.server().paymentHost().order(card.swipOrder);
        assertEquals("unpaid", order.optString("status"));
    }

    @Test
    public void anApprovedIcCardSaleIsRecordedAndReportedForTheOrderQuery() throws Exception {
        TestApplication.server().paymentHost().approvePayments(true);
        BasicReader.setCardType(BasicReaderListeners.CardType.IC_CARD);
        SwipingCard card = swipe();

        assertEquals(PayResult.SWIPE_RESULT, session.awaitResult());
        assertTrue(card.isFinishing());
        JSONObject order = TestApplication.server().paymentHost().order(card.swipOrder);
        assertEquals("paid", order.optString("status"));
        assertEquals("sale", order.optString("kind"));
        assertEquals("6222020200112233446", order.optString("card_no"));
        byte[] signature = java.nio.file.Files.readAllBytes(new java.io.File(card.signaturePath).toPath());
        assertEquals(java.util.Base64.getEncoder().encodeToString(signature), order.optString("sign_data"));
    }

    @Test
    public void anIcTradeAnsweredWithChannelCode0002IsReversedOnTheCardsResult() throws Exception {
        TestApplication.server().paymentHost().declineCode("0002");
        BasicReader.setCardType(BasicReaderListeners.CardType.IC_CARD);
        SwipingCard card = swipe();

        waitFor(() -> PayTestSupport.latestDialogText().contains("冲正成功"));
        assertEquals("reversed", TestApplication.server().paymentHost().order(card.swipOrder).optString("status"));
    }

    @Test
    public void aPreauthMerchantSendsAPreauthorisation() throws Exception {
        TestApplication.server().paymentHost().approvePayments(true);
        TestApplication.server().paymentHost().preauthMode(true);
        SwipingCard card = swipe();

        assertEquals(PayResult.SWIPE_RESULT, session.awaitResult());
        assertEquals("preauth", TestApplication.server().paymentHost().order(card.swipOrder).optString("kind"));
    }

    @Test
    public void aSignInAskedAgainEachTimeStopsAfterThreeTries() throws Exception {
        TestApplication.server().paymentHost().signAnswer("02");
        SwipingCard card = swipe();

        waitFor(card::isFinishing);
        assertEquals(3, card.signCount);
        assertEquals(card.getString(ResourceHelper.getStringId(card, "ll_swiping_sign_over")),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBatchInSettlementIsReSignedIntoANewBatch() throws Exception {
        TestApplication.server().paymentHost().signAnswer("09");
        // the simulated reader's serial; a reader new to the host starts at batch 000001
        JSONObject known = TestApplication.server().paymentHost().terminalState("SIM00000001");
        int before = known == null ? 1 : Integer.parseInt(known.getString("batch_no"));
        SwipingCard card = swipe();

        waitFor(() -> PayTestSupport.latestDialogText().contains("交易被拒绝"));
        // the sign-in answers "09" for the current batch, the re-sign opens the next
        assertEquals(String.format("%06d", before + 1), card.tradeResult.batchNo);
        assertEquals(card.tradeResult.batchNo,
                TestApplication.server().paymentHost().terminalState(card.tradeOrder).getString("batch_no"));
    }

    @Test
    public void aSignatureImageTheDecoderRejectsGivesNoBitmap() {
        byte[] corrupt = {1, 2, 3};
        assertNull(JBigUtil.JBIGDecompress(corrupt));
        assertNull(JBigUtil.JBIGDecompressReverse(corrupt));
    }
}
