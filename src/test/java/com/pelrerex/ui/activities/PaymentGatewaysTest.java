/*
 * Tests each gateway path the fee screen can take after the charges screen. The helpers open the
 * fee screen for a student, pay with a chosen row and read the newest order back from the backend.
 * Each gateway class exposes a static answer hook that sets what its screen or service replies.
 * Tests that simulate a paid answer overwrite that hook, and the After method puts the captured
 * default back. Paid paths end in assertRecorded, which checks the single start of Main, the saved
 * receipt name and the order's status on the server.
 */
package com.pelrerex.ui.activities;

import static com.pelrerex.ui.activities.FeePayment.alert;
import static com.pelrerex.ui.activities.FeePayment.answer;
import static com.pelrerex.ui.activities.FeePayment.gatewayStarted;
import static com.pelrerex.ui.activities.FeePayment.openFees;
import static com.pelrerex.ui.activities.FeePayment.payWith;
import static com.pelrerex.ui.activities.FeePayment.pickInstallment;
import static com.pelrerex.ui.activities.FeePayment.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.airpay.airpaysdk_simplifiedotp.AirpayActivity;
import com.airpay.airpaysdk_simplifiedotp.Transaction;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.paynimo.android.payment.PaymentModesActivity;
import com.paynimo.android.payment.model.Checkout;
import com.paynimo.android.payment.model.response.ResponsePayload;
import com.paytm.pgplussdk.PaytmPGService;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;
import com.phonepe.intent.sdk.api.PhonePeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each gateway opened on the order the fee screen created (new orders are FP10004 on), its unpaid
 * answer as the stand-in gives it, and a paid answer set here, which the app records through the
 * backend before it opens Main with the feedback dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentGatewaysTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Captured when the test instance is built, before a test body replaces a hook, so these hold
     * the default unpaid answers.
     */
    private final PhonePeActivity.Answer phonePe = PhonePeActivity.answer;
    private final PaymentModesActivity.Answer paynimo = PaymentModesActivity.answer;
    private final AirpayActivity.Answer airpay = AirpayActivity.answer;
    private final PaytmPGService.Answer paytm = PaytmPGService.answer;

    /**
     * The hooks are static, so a paid answer left in place would carry into later tests in the
     * same run.
     */
    @After
    public void unpaidAgain() {
        PhonePeActivity.answer = phonePe;
        PaymentModesActivity.answer = paynimo;
        AirpayActivity.answer = airpay;
        PaytmPGService.answer = paytm;
    }

    /**
     * Term 2 of this student offers the razorpay and PhonePe rows used below.
     */
    private AppPaymentActivity payTerm2(int row) throws Exception {
        AppPaymentActivity fees = openFees(backend, "GPS1001");
        pickInstallment(fees, "Term 2");
        payWith(fees, row);
        return fees;
    }

    /**
     * This student's institute offers the credit-card, paytm and airpay rows used below, and has
     * no installment to pick.
     */
    private AppPaymentActivity payMetaStudent(int row) throws Exception {
        AppPaymentActivity fees = openFees(backend, "SCC2301");
        payWith(fees, row);
        return fees;
    }

    private JsonObject order() {
        // Throws on an empty array; every caller runs after the fee screen has created an order.
        JsonArray payments = backend.server().records("payments");
        return payments.get(payments.size() - 1).getAsJsonObject();
    }

    /**
     * The backend recorded the order with this status and Main opened once, with the feedback dialog
     * and the receipt's name saved.
     */
    private void assertRecorded(AppPaymentActivity fees, String status) throws InterruptedException {
        // afterPayment gives the intent the fee screen started once the backend recorded the
        // payment.
        Intent main = FeePayment.afterPayment(fees);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("yes", main.getStringExtra("dialog"));
        assertEquals("FP10004", App.getAppPreference().getSavedString("nameID", ""));
        assertEquals(status, order().get("status").getAsString());
        // The sleep and looper idle let any late second start happen, so the null check proves
        // Main was started only once.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(fees).getNextStartedActivity());
    }

    @Test
    public void razorpayCheckoutOpensOnTheOrderAndItsFailureIsToasted() throws Exception {
        AppPaymentActivity fees = payTerm2(R.id.rb_net_banking);
        Intent checkout = gatewayStarted(fees);
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        // Razorpay takes the amount in paise, so 1125718 is the net banking total 11257.18 times
        // 100.
        assertEquals(order().get("orderId").getAsString(), options.getString("order_id"));
        assertEquals(1125718, options.getInt("amount"));
        assertEquals("Greenfield Public School, Baner Road, Pune", options.getString("description"));
        assertEquals("netbanking", options.getJSONObject("prefill").getString("method"));

        // Called directly, as Razorpay's checkout would on failure; the expected toast keeps the
        // double space the screen writes.
        fees.onPaymentError(0, "Payment cancelled by user");
        assertEquals("Payment failed:  Payment cancelled by user", ShadowToast.getTextOfLatestToast());
        assertEquals("Failed", text(fees, R.id.dx_proceed_to_phonepe));
    }

    @Test
    public void razorpayPaymentIsRecorded() throws Exception {
        AppPaymentActivity fees = payTerm2(R.id.rb_net_banking);
        gatewayStarted(fees);
        fees.onPaymentSuccess("pay_FP10004");
        assertRecorded(fees, "paid");
    }

    @Test
    public void paynimoCancelledIsAbortedByUser() throws Exception {
        // With the default answer Paynimo's screen cancels; the checkout it was sent must be a
        // SALE.
        AppPaymentActivity fees = payMetaStudent(R.id.rb_credit_card);
        Intent gateway = gatewayStarted(fees);
        Checkout checkout = (Checkout) gateway.getSerializableExtra("checkoutData");
        assertEquals("SALE", checkout.getMerchantRequestPayload().getTransaction().getType());
        // answer hands the gateway screen's result back to the fee screen's activity-result
        // handling.
        answer(fees, gateway);
        assertEquals("Transaction Aborted by User", alert());
    }

    @Test
    public void instituteWithoutChargeCategoriesPaysStraightThroughItsGateway() throws Exception {
        // This institute has no charge categories, so Proceed To Pay sits on the fee screen and no
        // charges screen comes between.
        AppPaymentActivity fees = openFees(backend, "WPK3101");
        assertTrue(fees.findViewById(R.id.dx_proceed_to_pay).isShown());
        FeePayment.tap(fees, R.id.dx_proceed_to_pay);
        Intent gateway = gatewayStarted(fees);
        Checkout checkout = (Checkout) gateway.getSerializableExtra("checkoutData");
        JSONObject transaction = new JSONObject(checkout.getMerchantRequestPayload().toString()).getJSONObject("transaction");
        assertEquals("FP10004", transaction.getString("identifier"));
        // The amount goes to Paynimo with two decimals, and the order records zero charges.
        assertEquals("18500.00", transaction.getString("amount"));
        assertEquals(0, order().get("chargesAmount").getAsDouble(), 0);
        answer(fees, gateway);
        assertEquals("Transaction Aborted by User", alert());
    }

    @Test
    public void paynimoPaymentIsRecordedForTheUser() throws Exception {
        // Returns the request's own checkout with the order name as identifier and the status code
        // this flow records as paid.
        PaymentModesActivity.answer = screen -> {
            Checkout checkout = (Checkout) screen.getIntent().getSerializableExtra("checkoutData");
            ResponsePayload response = checkout.getMerchantResponsePayload();
            response.merchantTransactionIdentifier = "FP10004";
            response.paymentMethod.paymentTransaction.statusCode = "0300";
            screen.setResult(Activity.RESULT_OK, new Intent().putExtra("checkoutData", checkout));
        };
        AppPaymentActivity fees = payMetaStudent(R.id.rb_credit_card);
        answer(fees, gatewayStarted(fees));
        assertRecorded(fees, "paid");
        // The raw Paynimo response is stored on the order together with the logged-in user's id.
        JsonObject sent = order().getAsJsonObject("gatewayResponse").getAsJsonObject("paynimoResp");
        assertEquals("usr-1", sent.get("userId").getAsString());
    }

    @Test
    public void phonePeCancelledResetsTheButton() throws Exception {
        AppPaymentActivity fees = payTerm2(R.id.rb_phonepe_upi);
        Intent gateway = gatewayStarted(fees);
        // PhonePe is opened on the debit endpoint path.
        assertEquals("/v3/debit", gateway.getStringExtra("url"));
        answer(fees, gateway);
        assertEquals("Proceed To Pay", text(fees, R.id.dx_proceed_to_phonepe));
    }

    @Test
    public void phonePeDebitIsRecordedOnce() throws Exception {
        // A result carrying SUCCESS and the order name as transaction id.
        PhonePeActivity.answer = screen -> screen.setResult(Activity.RESULT_OK,
                new Intent().putExtra("key_txn_result", "SUCCESS").putExtra("key_txn_id", "FP10004"));
        AppPaymentActivity fees = payTerm2(R.id.rb_phonepe_upi);
        answer(fees, gatewayStarted(fees));
        // PhonePe settles the debit with the backend later: the receipt waits as Pending.
        assertRecorded(fees, "Pending");
    }

    @Test
    public void phonePeAnswerWithoutResultIsNotRecorded() throws Exception {
        // An OK result with no extras: the screen starts nothing and the order stays created.
        PhonePeActivity.answer = screen -> screen.setResult(Activity.RESULT_OK, new Intent());
        AppPaymentActivity fees = payTerm2(R.id.rb_phonepe_upi);
        answer(fees, gatewayStarted(fees));
        assertNull(shadowOf(fees).getNextStartedActivity());
        assertEquals("created", order().get("status").getAsString());
    }

    @Test
    public void paytmBackedOutShowsTheButtonFailed() throws Exception {
        // Paytm works through a service callback rather than a started screen, so the test waits
        // for the button to read Failed after the default answer backs out.
        AppPaymentActivity fees = payMetaStudent(R.id.rb_cc);
        Screens.waitFor(() -> text(fees, R.id.dx_proceed_to_phonepe).equals("Failed"));
        assertEquals("created", order().get("status").getAsString());
    }

    @Test
    public void paytmPaymentIsRecorded() throws Exception {
        List<Map<String, String>> orders = new ArrayList<>();
        // Keeps each order map Paytm is given and answers success, echoing its order id and
        // amount.
        PaytmPGService.answer = (order, callback) -> {
            orders.add(order);
            Bundle result = new Bundle();
            result.putString("STATUS", "TXN_SUCCESS");
            result.putString("ORDERID", order.get("ORDER_ID"));
            result.putString("TXNAMOUNT", order.get("TXN_AMOUNT"));
            callback.onTransactionResponse(result);
        };
        AppPaymentActivity fees = payMetaStudent(R.id.rb_cc);
        assertRecorded(fees, "paid");
        assertEquals("FP10004", orders.get(0).get("ORDER_ID"));
        // The amount is sent as a string with two decimals.
        assertEquals("24816.13", orders.get(0).get("TXN_AMOUNT"));
    }

    @Test
    public void airpayCancelledResetsTheButton() throws Exception {
        AppPaymentActivity fees = payMetaStudent(R.id.rb_airpay_cc);
        Intent gateway = gatewayStarted(fees);
        // Airpay's screen gets the order name as ORDER_ID.
        assertEquals("FP10004", gateway.getStringExtra("ORDER_ID"));
        answer(fees, gateway);
        assertEquals("Proceed To Pay", text(fees, R.id.dx_proceed_to_phonepe));
        assertEquals("created", order().get("status").getAsString());
    }

    @Test
    public void airpayPaymentIsRecorded() throws Exception {
        // Builds one transaction that echoes the request's order id, amount and channel, with the
        // status the app takes as paid.
        AirpayActivity.answer = screen -> {
            Bundle request = screen.getIntent().getExtras();
            ArrayList<Transaction> data = new ArrayList<>();
            data.add(new Transaction(Map.of("TRANSACTIONID", request.getString("ORDER_ID"), "TRANSACTIONSTATUS", "200",
                    "TRANSACTIONAMT", request.getString("AMOUNT"), "CHMOD", request.getString("CHMOD"))));
            screen.setResult(Activity.RESULT_OK, new Intent().putExtra("DATA", data));
        };
        AppPaymentActivity fees = payMetaStudent(R.id.rb_airpay_cc);
        answer(fees, gatewayStarted(fees));
        assertRecorded(fees, "paid");
    }
}
