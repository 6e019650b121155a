/*
 * Drives the charges screen with Robolectric against a backend that each test gets fresh through a
 * JUnit rule. The first test walks the whole path: it opens the fee screen for a student, picks
 * the Term 2 installment and follows Pay Now into the charges screen. It then checks which payment
 * rows show, taps rows to see charges added or waived, and proceeds. Finally it reads back the
 * created order and the checkout that was started. The second test builds the charges screen
 * straight from an intent whose only gateway mode has no row, and expects the customer-care alert.
 */
package com.pelrerex.ui.activities;

import static com.pelrerex.ui.activities.FeePayment.alert;
import static com.pelrerex.ui.activities.FeePayment.gatewayStarted;
import static com.pelrerex.ui.activities.FeePayment.openFees;
import static com.pelrerex.ui.activities.FeePayment.pickInstallment;
import static com.pelrerex.ui.activities.FeePayment.tap;
import static com.pelrerex.ui.activities.FeePayment.tapAndFollow;
import static com.pelrerex.ui.activities.FeePayment.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.models.GatewayNamesMode;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The charges screen between the fee screen and the gateway: the institute's payment rows, the
 * charges of the one picked, and the order the fee screen creates on Proceed.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentChargesActivityTest {

    /**
     * Each test gets its own server, so the order that Proceed creates can be read back as the
     * last "payments" record.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheRowsAndChargesOfTheInstituteAndProceedCreatesTheOrder() throws Exception {
        AppPaymentActivity fees = openFees(backend, "GPS1001");
        pickInstallment(fees, "Term 2");
        PaymentChargesActivity charges = (PaymentChargesActivity) tapAndFollow(fees, R.id.dx_pay_now);
        // Before any row is picked, the total is the bare fee, printed with one decimal.
        assertEquals("₹ 11100.0", text(charges, R.id.tv_total_amount_paid));
        for (int row : new int[]{R.id.rb_phonepe_upi, R.id.rb_net_banking, R.id.rb_other_upi}) {
            assertEquals(View.VISIBLE, charges.findViewById(row).getVisibility());
        }
        for (int row : new int[]{R.id.rb_credit_card, R.id.rb_cc, R.id.rb_dc, R.id.rb_nb, R.id.rb_ppi, R.id.rb_upi,
                R.id.rb_airpay_all_upi, R.id.rb_airpay_cc, R.id.rb_airpay_dc, R.id.rb_airpay_nb}) {
            assertEquals(View.GONE, charges.findViewById(row).getVisibility());
        }
        assertEquals("SBI Netbanking", text(charges, R.id.rb_net_banking));

        tap(charges, R.id.rb_net_banking);
        // Picking net banking fetches its charges asynchronously, hence the wait. Here 133.20 on
        // 11100 is 1.2 percent, GST 23.98 is 18 percent of 133.20 (23.976) rounded, and 11100 +
        // 133.20 + 23.98 gives 11257.18.
        Screens.waitFor(() -> text(charges, R.id.tv_total_amount_paid).equals("₹ 11257.18"));
        assertEquals("₹ 11100", text(charges, R.id.tv_amount));
        assertEquals("₹ 133.20", text(charges, R.id.tv_bank_charges));
        assertEquals("₹ 23.98", text(charges, R.id.tv_gst));

        // For this institute, other UPI is paid by the institute. The same message shows as an
        // alert and in the waived-off line, and the total falls back to the bare fee.
        tap(charges, R.id.rb_other_upi);
        String waived = "Convenience charges for this payment method are paid by the institute.";
        Screens.waitFor(() -> waived.equals(alert()));
        assertEquals(waived, text(charges, R.id.tv_waved_off));
        assertEquals("₹ 11100.0", text(charges, R.id.tv_total_amount_paid));

        tap(charges, R.id.dx_proceed_to_phonepe);
        // Proceed finishes the charges screen, and the fee screen starts the gateway, so the
        // started checkout is read from the fee screen.
        Screens.waitFor(charges::isFinishing);
        Intent checkout = gatewayStarted(fees);
        JsonArray payments = backend.server().records("payments");
        // Orders are appended, so the last record is the one Proceed just created.
        JsonObject order = payments.get(payments.size() - 1).getAsJsonObject();
        assertEquals("FP10004", order.get("name").getAsString());
        assertEquals("razorpay", order.get("paymentGateway").getAsString());
        assertEquals("upi", order.get("paymentMode").getAsString());
        // Charges were waived, so the order carries only the bare 11100 under razorpay with mode
        // upi.
        assertEquals(11100, order.get("paidAmount").getAsDouble(), 0);
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
    }

    @Test
    public void noRowForTheInstitutesGatewaysSaysSo() {
        // Token and coupon extras are left empty. The single gateway entry pairs razorpay with
        // wallet, a mode the screen has no row for.
        Intent intent = new Intent().putExtra("entityId", "ent-greenfield").putExtra("totalAmount", "11100.0")
                .putExtra("token", "").putExtra("couponType", "").putExtra("couponAmount", "")
                .putExtra("gatewayName", new ArrayList<>(List.of(new GatewayNamesMode("razorpay", "wallet"))));
        Robolectric.buildActivity(PaymentChargesActivity.class, intent).setup();
        assertEquals("No Payment Gateway assigned. Please contact customer care.", alert());
    }
}
