package com.pelrerex.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The steps the fee and payment tests share: Asha searches a student of the seed on the home tab and
 * the fee screen opens; taps that open a dialog once its list has come; paying through the charges
 * screen.
 */
final class FeePayment {

    /**
     * The seed's institutes (id and name) by the prefix of their enrollment numbers.
     */
    private static final Map<String, String[]> INSTITUTES = Map.of(
            "GPS", new String[]{"ent-greenfield", "Greenfield Public School, Baner Road, Pune"},
            "SCC", new String[]{"ent-sunrise", "Sunrise College of Commerce, Civil Lines, Nagpur"},
            "WPK", new String[]{"ent-westfield", "Westfield Polytechnic, Shivaji Nagar, Kolhapur"});

    private FeePayment() {
    }

    /**
     * Logs Asha in with the student's institute selected, searches the enrollment number on the home
     * tab as she would and returns the fee screen it opens, filled in (it fills in after half a second).
     */
    static AppPaymentActivity openFees(Backend backend, String enrollmentNumber) throws Exception {
        Screens.startProviders();
        backend.logIn("asha.rao@example.com", "asha@123");
        String[] institute = INSTITUTES.get(enrollmentNumber.substring(0, 3));
        App.getAppPreference().saveString("entity", institute[0]);
        App.getAppPreference().saveString("college_name", institute[1]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.ctv_school_number)).setText(enrollmentNumber);
        main.findViewById(R.id.dx_pay_fees).performClick();
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        AppPaymentActivity fees = (AppPaymentActivity) Screens.follow(main);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return fees;
    }

    /**
     * Taps the view and lets the screen handle it (ButterKnife takes one tap per pass of the looper).
     */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view until it opens a dialog of that kind (a list it shows may still be on its way).
     */
    static <T extends Dialog> T tapForDialog(Activity screen, int id, Class<T> kind) {
        Screens.waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.getClass() == kind && shown.isShowing()) {
                return true;
            }
            screen.findViewById(id).performClick();
            return false;
        });
        return kind.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * Taps the row of the dialog's list that reads the text.
     */
    static void pickRow(Dialog dialog, String text) {
        Screens.waitFor(() -> find(dialog.getWindow().getDecorView(), text) != null);
        View row = find(dialog.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Picks the installment in the installment dialog and waits for its amounts.
     */
    static void pickInstallment(AppPaymentActivity fees, String name) {
        pickRow(tapForDialog(fees, R.id.linear_installment, com.pelrerex.dialogs.CustomLinearInstallmentDialog.class), name);
        Screens.waitFor(() -> fees.findViewById(R.id.txt_installment_info).getVisibility() == View.VISIBLE);
    }

    /**
     * Taps the button and returns the screen it starts once the backend has answered.
     */
    static Activity tapAndFollow(Activity screen, int id) throws ClassNotFoundException {
        tap(screen, id);
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return Screens.follow(screen);
    }

    /**
     * On the charges screen, picks the payment row, waits for its charges and proceeds; the fee screen
     * then creates the order. Returns the charges screen.
     */
    static PaymentChargesActivity payWith(AppPaymentActivity fees, int row) throws ClassNotFoundException {
        PaymentChargesActivity charges = (PaymentChargesActivity) tapAndFollow(fees, R.id.dx_pay_now);
        tap(charges, row);
        Screens.waitFor(() -> charges.findViewById(R.id.dx_proceed_to_phonepe).getVisibility() == View.VISIBLE);
        tap(charges, R.id.dx_proceed_to_phonepe);
        Screens.waitFor(charges::isFinishing);
        return charges;
    }

    /**
     * The gateway screen the fee screen started, once the order has come back.
     */
    static Intent gatewayStarted(AppPaymentActivity fees) {
        Screens.waitFor(() -> shadowOf(fees).peekNextStartedActivity() != null);
        return shadowOf(fees).getNextStartedActivity();
    }

    /**
     * Opens the gateway screen of the intent, lets it answer and hands its result to the fee screen.
     */
    static void answer(AppPaymentActivity fees, Intent gateway) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(gateway.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, gateway).setup().get();
        shadowOf(fees).receiveResult(gateway, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /**
     * The message of the alert on screen.
     */
    static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    /**
     * The screen the fee screen opens after a payment was recorded: Main, with the feedback dialog
     * asked for.
     */
    static Intent afterPayment(AppPaymentActivity fees) {
        Screens.waitFor(() -> shadowOf(fees).peekNextStartedActivity() != null);
        return shadowOf(fees).getNextStartedActivity();
    }
}
