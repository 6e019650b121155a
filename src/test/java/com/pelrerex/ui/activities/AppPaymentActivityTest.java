/*
 * Drives AppPaymentActivity, reached through FeePayment.openFees with a student's register number
 * against the server the Backend rule starts, and checks its texts and dialogs. Screens.waitFor is
 * used wherever a value appears only after a server reply. Amounts move through one chain: the
 * installment with its fine, plus transport or hostel, minus a coupon, or replaced by the minimum
 * or an entered amount; the total then goes on to the charges screen.
 */
package com.pelrerex.ui.activities;

import static com.pelrerex.ui.activities.FeePayment.alert;
import static com.pelrerex.ui.activities.FeePayment.openFees;
import static com.pelrerex.ui.activities.FeePayment.pickInstallment;
import static com.pelrerex.ui.activities.FeePayment.pickRow;
import static com.pelrerex.ui.activities.FeePayment.tap;
import static com.pelrerex.ui.activities.FeePayment.tapAndFollow;
import static com.pelrerex.ui.activities.FeePayment.tapForDialog;
import static com.pelrerex.ui.activities.FeePayment.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.models.StudentResponse;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.dialogs.CustomHostelDialog;
import com.pelrerex.dialogs.CustomInstallmentDialog;
import com.pelrerex.dialogs.CustomTransportDialog;
import com.pelrerex.dialogs.DialogTransportation;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The fee screen, opened from a student search on the home tab against the backend stand-in: what it
 * shows, the installment, transport and hostel fees, the amount to pay, coupons and the warning before
 * paying again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPaymentActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheStudentFoundAndThePayButtonsOfTheChargesScreen() throws Exception {
        AppPaymentActivity fees = openFees(backend, "GPS1001");
        assertEquals("Pay Your Fee", text(fees, R.id.tv_toolbar_name));
        assertEquals("Greenfield Public School", text(fees, R.id.txt_view_institue_name));
        assertEquals("Baner Road,Pune", text(fees, R.id.txt_view_address));
        assertEquals("Riya Rao", text(fees, R.id.text_name));
        assertEquals("Mahesh Rao", text(fees, R.id.text_father_name));
        assertEquals("GPS1001", text(fees, R.id.text_register_no));
        // The minimum shown here is the amount the minimum radio button later puts in the total.
        assertEquals("1000", text(fees, R.id.txt_view_minimum));
        // The institute has charge categories: both buttons lead to the charges screen.
        assertEquals(View.VISIBLE, fees.findViewById(R.id.dx_pay_now).getVisibility());
        assertEquals(View.VISIBLE, fees.findViewById(R.id.dx_proceed_to_phonepe).getVisibility());
        // Reached by a search from the main screen, the fee screen shows only the two pay buttons;
        // the proceed-to-pay button does show when the screen is reached from FeeDetailsActivity.
        assertEquals(View.GONE, fees.findViewById(R.id.dx_proceed).getVisibility());
        assertEquals(View.GONE, fees.findViewById(R.id.dx_proceed_to_pay).getVisibility());
    }

    @Test
    public void studentWithInstituteDataShowsItsRemarkInstallmentAndFine() throws Exception {
        AppPaymentActivity fees = openFees(backend, "SCC2301");
        // The remark dialog is the latest alert once openFees returns, so it was shown while the
        // screen opened.
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remark", shadowOf(remark).getTitle().toString());
        assertEquals("Pay before the last date to avoid a late fine of Rs. 20 per day.", alert());
        assertEquals("Semester 3", text(fees, R.id.txt_installment));
        assertEquals("B.Com Second Year", text(fees, R.id.text_course_name));
        // The info line is the installment plus its fine: 24000*1 = 24000 and 15*20 = 300 give
        // 24300, as the breakdown dialog spells out.
        assertEquals("₹ 24300", text(fees, R.id.txt_installment_info));
        assertEquals("Semester 3: 24000*1= 24000\nFine: 15*20= 300\nTotal= 24300",
                text(tapForDialog(fees, R.id.txt_installment_info, CustomInstallmentDialog.class), R.id.txt_view_value));
    }

    @Test
    public void flexibleFlowShowsTheDueWithItsLateFine() throws Exception {
        // reseed restarts the server on an edited copy of the seed before the screen is opened.
        // The first institute gets flexibility type 1, and the first student gets a meta block
        // naming the installment and course, plus an amount due of 10800.
        backend.reseed(seed -> {
            seed.getAsJsonArray("entities").get(0).getAsJsonObject().addProperty("flexibilityType", 1);
            seed.getAsJsonArray("students").get(0).getAsJsonObject().add("meta", JsonParser.parseString(
                    "{\"installment\": \"Term 2\", \"course\": \"Class 5\", \"lastDate\": \"2024-10-15\"}"));
            seed.getAsJsonArray("students").get(0).getAsJsonObject().addProperty("amountDue", 10800);
        });
        AppPaymentActivity fees = openFees(backend, "GPS1001");
        // Here the due comes from amountDue: 10800 plus the 300 fine gives 11100, the same figure
        // the Term 2 installment reaches from its components in a later test.
        assertEquals("₹ 11100", text(fees, R.id.txt_installment_info));
        assertEquals("Term 2: 10800*1= 10800\nFine: 30*10= 300\nTotal= 11100",
                text(tapForDialog(fees, R.id.txt_installment_info, CustomInstallmentDialog.class), R.id.txt_view_value));
    }

    @Test
    public void backBeforeTheFeesFillInClosesTheScreen() throws Exception {
        Screens.startProviders();
        backend.logIn("asha.rao@example.com", "asha@123");
        Map<?, ?> found = App.getApiHelper().getRestApiService(false).getStudentResponse(App.getAppPreference().getSavedString("token", ""),
                JSONUtilObject.toStudent("ent-greenfield", "GPS1001", "", "", "")).execute().body();
        // The activity is built directly with the extras a search would give, so back can be
        // pressed before the fees fill in.
        AppPaymentActivity fees = Robolectric.buildActivity(AppPaymentActivity.class, new Intent().putExtra("message", "fromMain")
                .putExtra("entityArrayList", StudentResponse.getJsonResponse(found))).setup().get();
        fees.onBackPressed();
        // Half a second of looper time lets the back handling run, after which the activity must
        // be finishing.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(fees.isFinishing());
    }

    @Test
    public void installmentChosenShowsItsComponentsWithTheLateFine() throws Exception {
        AppPaymentActivity fees = openFees(backend, "GPS1001");
        pickInstallment(fees, "Term 2");
        assertEquals("Term 2", text(fees, R.id.txt_installment));
        assertEquals("₹ 11100", text(fees, R.id.txt_installment_info));
        // The total shows a trailing .0 that the info line lacks, and the assertions keep both
        // forms.
        assertEquals("₹ 11100.0", text(fees, R.id.txt_total_amount));
        CustomInstallmentDialog breakdown = tapForDialog(fees, R.id.txt_installment_info, CustomInstallmentDialog.class);
        assertEquals("Term 2 Structure", text(breakdown, R.id.ctv_name));
        // The components add up as 2500*4 = 10000, 800*1 = 800 and the fine 30*10 = 300, for
        // 11100.
        assertEquals("Tuition Fee: 2500*4= 10000\nExam Fee: 800*1= 800\nFine: 30*10= 300\nTotal= 11100", text(breakdown, R.id.txt_view_value));
    }

    @Test
    public void transportRouteChosenAddsItsFeeForTheInstallmentMonths() throws Exception {
        AppPaymentActivity fees = openFees(backend, "GPS1001");
        pickInstallment(fees, "Term 2");
        pickRow(tapForDialog(fees, R.id.linear_transportation, DialogTransportation.class), "Baner - Aundh");
        // The route fee arrives after a server reply, so the test waits for the transport info to
        // show before reading it.
        Screens.waitFor(() -> fees.findViewById(R.id.txt_transport_info).getVisibility() == View.VISIBLE);
        assertEquals("Baner - Aundh", text(fees, R.id.text_transport));
        assertEquals("₹ 3200", text(fees, R.id.txt_transport_info));
        // 11100 for Term 2 plus 3200 for transport gives 14300.
        assertEquals("₹ 14300", text(fees, R.id.txt_total_amount));
        CustomTransportDialog transport = tapForDialog(fees, R.id.txt_transport_info, CustomTransportDialog.class);
        assertEquals("800*4= 3200", text(transport, R.id.txt_view_value));
    }

    @Test
    public void hostelFeeFollowsTheInstallmentMonths() throws Exception {
        AppPaymentActivity fees = openFees(backend, "GPS1002");
        assertEquals("Boys Hostel", text(fees, R.id.txt_hostel));
        // Hostel info also shows only after a reply; before any installment is picked it reads
        // 3000.
        Screens.waitFor(() -> fees.findViewById(R.id.txt_hostel_info).getVisibility() == View.VISIBLE);
        assertEquals("₹ 3000", text(fees, R.id.txt_hostel_info));
        pickInstallment(fees, "Annual");
        // Picking the Annual installment recomputes the hostel fee as 3000*12 = 36000, and that
        // update can come later, so the test waits for it.
        Screens.waitFor(() -> text(fees, R.id.txt_hostel_info).equals("₹ 36000"));
        assertEquals("₹ 75900", text(fees, R.id.txt_total_amount));
        CustomHostelDialog hostel = tapForDialog(fees, R.id.txt_hostel_info, CustomHostelDialog.class);
        assertEquals("Boys Hostel Structure", text(hostel, R.id.ctv_name));
        assertEquals("3000*12= 36000", text(hostel, R.id.txt_view_value));
    }

    @Test
    public void amountIsTheInstallmentTheMinimumOrAnother() throws Exception {
        AppPaymentActivity fees = openFees(backend, "GPS1001");
        pickInstallment(fees, "Term 2");
        tap(fees, R.id.radioMinimum);
        // The minimum radio replaces the 11100 total with the minimum of 1000.
        assertEquals("₹ 1000", text(fees, R.id.txt_total_amount));
        tap(fees, R.id.radioOther);
        assertEquals(View.VISIBLE, fees.findViewById(R.id.liner_other).getVisibility());
        ((EditText) fees.findViewById(R.id.input_other)).setText("2500");
        assertEquals("₹ 2500", text(fees, R.id.txt_total_amount));
        assertEquals("₹ 2500.0", text(tapAndFollow(fees, R.id.dx_pay_now), R.id.tv_total_amount_paid));
    }

    @Test
    public void amountChecks() throws Exception {
        AppPaymentActivity fees = openFees(backend, "GPS1001");
        pickInstallment(fees, "Term 2");
        tap(fees, R.id.radioOther);
        // Paying with the other-amount option on and its box empty raises the zero-amount alert.
        tap(fees, R.id.dx_pay_now);
        Screens.waitFor(() -> "Please enter amount greater than 0".equals(alert()));

        EditText other = fees.findViewById(R.id.input_other);
        // A lone dot counts as zero in the total rather than as an error.
        other.setText(".");
        assertEquals("₹ 0", text(fees, R.id.txt_total_amount));
        // 600000 is above the limit written as 5,00,000 in the message, that is 500000; the
        // message shows both as an alert and as the field's error.
        other.setText("600000");
        tap(fees, R.id.dx_pay_now);
        Screens.waitFor(() -> "Please enter amount below 5,00,000".equals(alert()));
        assertEquals("Please enter amount below 5,00,000", other.getError().toString());

        other.setText("500");
        // 500 passes both limits but is below the 1000 minimum, and that check is reached on the
        // way through FeePayment.payWith.
        FeePayment.payWith(fees, R.id.rb_net_banking);
        Screens.waitFor(() -> "Please select greater than min amount.".equals(alert()));
    }

    @Test
    public void couponInEitherBoxLowersTheTotal() throws Exception {
        AppPaymentActivity fees = openFees(backend, "GPS1001");
        pickInstallment(fees, "Term 2");
        // The apply button reveals the first coupon box.
        tap(fees, R.id.btn_apply_promocode);
        ((EditText) fees.findViewById(R.id.input_amount_promo_first)).setText("EARLY500");
        tap(fees, R.id.txt_apply_coupon_first);
        // The link text turns to Applied once the server accepts the code.
        Screens.waitFor(() -> text(fees, R.id.txt_apply_coupon_first).equals("Applied"));
        assertEquals("Congratulations, you have received ₹500 discount on your fee.", text(fees, R.id.txt_amount_promo_first));
        // A 500 discount on 11100 leaves 10600, which the pay button label repeats.
        assertEquals("₹ 10600.0", text(fees, R.id.txt_total_amount));
        assertEquals("Pay Now - ₹ 10600.0", text(fees, R.id.dx_pay_now));

        tap(fees, R.id.extra_btn_apply_promocode);
        ((EditText) fees.findViewById(R.id.input_promo_second)).setText("EARLY500");
        tap(fees, R.id.txt_apply_coupon_second);
        Screens.waitFor(() -> text(fees, R.id.txt_apply_coupon_second).equals("Applied"));
        assertEquals("Congratulations, you have received ₹500 discount on your fee.", text(fees, R.id.txt_amount_promo_second));
        // The same code in the second box is accepted again, but the total stays 10600, so the
        // discount is not taken twice.
        assertEquals("₹ 10600.0", text(fees, R.id.txt_total_amount));

        // A flat coupon shows as a ticked box on the charges screen.
        PaymentChargesActivity charges = (PaymentChargesActivity) tapAndFollow(fees, R.id.dx_pay_now);
        // The flat discount reaches the charges screen, which shows the amount in brackets next to
        // the same total.
        assertEquals("(Rs. 500 )", text(charges, R.id.tv_money));
        assertEquals("₹ 10600.0", text(charges, R.id.tv_total_amount_paid));
    }

    @Test
    public void unknownCouponShowsTheServersMessageAndResets() throws Exception {
        AppPaymentActivity fees = openFees(backend, "GPS1001");
        pickInstallment(fees, "Term 2");
        tap(fees, R.id.btn_apply_promocode);
        ((EditText) fees.findViewById(R.id.input_amount_promo_first)).setText("NOSUCH");
        tap(fees, R.id.txt_apply_coupon_first);
        Screens.waitFor(() -> "Invalid coupon code.".equals(alert()));
        // The server's message shows both as an alert and as a toast.
        assertEquals("Invalid coupon code.", ShadowToast.getTextOfLatestToast());
        assertEquals("Apply", text(fees, R.id.txt_apply_coupon_first));
        assertEquals(View.GONE, fees.findViewById(R.id.txt_amount_promo_first).getVisibility());
        // With the box reset to Apply and its message hidden, the total is back to the
        // undiscounted 11100.0.
        assertEquals("₹ 11100.0", text(fees, R.id.txt_total_amount));
    }

    @Test
    public void payingAgainAfterAnOrderWarnsFirst() throws Exception {
        AppPaymentActivity fees = openFees(backend, "GPS1001");
        pickInstallment(fees, "Term 2");
        // Choosing net banking and letting the gateway start records an order, so the next tap on
        // pay now must warn before going on.
        FeePayment.payWith(fees, R.id.rb_net_banking);
        FeePayment.gatewayStarted(fees);
        tap(fees, R.id.dx_pay_now);
        Screens.waitFor(() -> alert() != null && alert().startsWith("If payment"));
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert!", shadowOf(warning).getTitle().toString());
        assertEquals("If payment has been deducted from your bank account, please do not pay again.", alert());
        // Confirming the warning goes on to the charges screen once the looper has run the click's
        // work.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PaymentChargesActivity.class.getName(), shadowOf(fees).getNextStartedActivity().getComponent().getClassName());
    }
}
