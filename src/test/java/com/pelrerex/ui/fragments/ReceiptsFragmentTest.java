/*
 * Drives the receipts tab of MainActivity against the seed data of the Backend rule, reading each
 * screen as the newline-joined texts that Screens.visibleTexts collects. start logs in and builds
 * the activity, and openReceipts then selects the tab and waits for the successful list's adapter.
 * list taps one of the three labels and returns the texts of frame_receipts, and openRow goes on
 * to find a row by its receipt number, click it and follow to the receipt screen. The pull helpers
 * call the refresh listeners directly instead of swiping. alerted scans every dialog shown so far,
 * so a wait can poll for an alert message and a stopped spinner together.
 */
package com.pelrerex.ui.fragments;

import static com.pelrerex.support.Screens.follow;
import static com.pelrerex.support.Screens.visibleTexts;
import static com.pelrerex.support.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.dialogs.DialogFeedbackSmiles;
import com.pelrerex.support.Backend;
import com.pelrerex.support.Screens;
import com.pelrerex.ui.activities.FeedbackActivity;
import com.pelrerex.ui.activities.FullTransactionModuleHistoryActivity;
import com.pelrerex.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/**
 * The receipts tab of the seed user (asha.rao@example.com) against the backend stand-in: the three
 * lists, the payment and event receipts opened from their rows, saving and sharing a receipt, and
 * the rating asked for after a payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsFragmentTest {

    /**
     * Each test gets its own rule; eventReceiptWithoutItsFormIsNotShown reseeds the rule's data
     * before logging in.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * The providers start and the login happens before the build because setup() takes the
     * activity through create, start and resume at once; a null intent is a plain launch.
     */
    private MainActivity start(String email, String password, Intent intent) throws Exception {
        Screens.startProviders();
        backend.logIn(email, password);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The test treats an adapter on the successful list as the tab being ready; rv_successful is
     * looked up again on each poll.
     */
    private MainActivity openReceipts(String email, String password) throws Exception {
        MainActivity main = start(email, password, null);
        main.findViewById(R.id.menu_receipts).performClick();
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_successful)).getAdapter() != null);
        return main;
    }

    /** The texts of the list under the tapped label. */
    private String list(Activity main, int label) {
        main.findViewById(label).performClick();
        waitFor(() -> true);
        // Each visible text is followed by a newline, so one row reads like "FP10003\nRiya Rao,
        // GPS1001\n₹ 14380.79\n".
        return visibleTexts(main.findViewById(R.id.frame_receipts));
    }

    /** Taps the row of the shown list that starts with the receipt number and opens its screen. */
    private Activity openRow(Activity main, int label, String receipt) throws Exception {
        list(main, label);
        // If no shown row matches, row returns null and the click throws, so the test fails at
        // this line.
        row(main.findViewById(R.id.frame_receipts), receipt).performClick();
        Activity screen = follow(main);
        // The test treats a visible scroll view as the receipt having loaded.
        waitFor(() -> screen.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Searches depth first and returns the first view that sits directly in a RecyclerView and
     * whose texts begin with the receipt number; because the match is by prefix, "FP1000" would
     * take whichever of FP10001 and FP10002 comes first.
     */
    private View row(View view, String receipt) {
        // Hidden subtrees are skipped whole, so rows of a list that is not shown never match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getParent() instanceof RecyclerView && visibleTexts(view).startsWith(receipt)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), receipt);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What a pull on the successful list does once it passes the refresh distance. */
    private void pull(Activity main) {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_successful);
        // The spinner is turned on first, as the layout does before it calls its listener, so the
        // listener's work is what has to turn it off again.
        swipe.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in the private field mListener and offers no
        // getter, so the field is read by reflection.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** Shows the pending or failed list and pulls it as its refresh layout does; returns the layout. */
    private SwipeRefreshLayout pull(MainActivity main, int label, String tag) {
        list(main, label);
        // The fragment in frame_parent holds each list as a child fragment tagged "pending" or
        // "failed"; that list fragment is itself the refresh listener, and the cast on the next
        // line throws if it is not.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_parent).getChildFragmentManager().findFragmentByTag(tag);
        ((SwipeRefreshLayout.OnRefreshListener) shown).onRefresh();
        // The layout is returned so that the caller can poll isRefreshing.
        return shown.getView().findViewById(R.id.swipe_refresh_layout);
    }

    /** Whether an alert with the message has been shown (progress dialogs aside). */
    private boolean alerted(String message) {
        // getShownDialogs lists the dialogs shown during this test, including dismissed ones, so a
        // match still counts after an alert has been closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is a subclass of AlertDialog, so it has to be excluded explicitly.
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
                    && message.equals(shadowOf((AlertDialog) dialog).getMessage().toString())) return true;
        }
        return false;
    }

    @Test
    public void listsShowEachStatusNewestFirst() throws Exception {
        MainActivity main = openReceipts("asha.rao@example.com", "asha@123");
        // Each row gives three texts: the receipt number, the name with the enrollment number, and
        // the amount, all taken from the seed user's records.
        assertEquals("EV20001\nAnnual Day 2025, GPS1001\n₹ 500\nFP10001\nRiya Rao, GPS1001\n₹ 17700\n",
                list(main, R.id.tv_successful));
        assertEquals("EV20002\nScience Fair, GPS1002\n₹ 300\nFP10002\nArjun Rao, GPS1002\n₹ 76706.06\n",
                list(main, R.id.tv_pending));
        assertEquals("FP10003\nRiya Rao, GPS1001\n₹ 14380.79\n", list(main, R.id.tv_failed));
    }

    @Test
    public void pullsThatFailOrFindNoNetworkStopTheirSpinners() throws Exception {
        MainActivity main = openReceipts("asha.rao@example.com", "asha@123");
        // With the server gone, the pull ends in the server-error alert.
        String url = System.getProperty("pelrerex.api.url");
        // The old URL is kept in url, and the app is pointed at an address that cannot be reached;
        // the URL is put back after the alert so that later pulls reach the server again.
        System.setProperty("pelrerex.api.url", Screens.unreachableUrl());
        SwipeRefreshLayout down = pull(main, R.id.tv_pending, "pending");
        waitFor(() -> alerted("Internal server error. Please try after some time.") && !down.isRefreshing());
        System.setProperty("pelrerex.api.url", url);
        // With a token the server does not accept, the first loop pass ends in the session-expired
        // alert.
        App.getAppPreference().saveString("token", "expired");
        // The loop makes two passes over all three lists. After the first pass, which uses the bad
        // token, the active network is cleared, so the second pass finds no connection and shows
        // the internet alert. In each pass the pending, failed and successful spinners must all
        // stop.
        for (String message : new String[]{"Your session has expired. Please log in again.",
                "The internet seems unhealthy! check connections"}) {
            SwipeRefreshLayout pending = pull(main, R.id.tv_pending, "pending");
            waitFor(() -> alerted(message) && !pending.isRefreshing());
            SwipeRefreshLayout failed = pull(main, R.id.tv_failed, "failed");
            waitFor(() -> !failed.isRefreshing());
            list(main, R.id.tv_successful);
            pull(main);
            waitFor(() -> !((SwipeRefreshLayout) main.findViewById(R.id.swipe_successful)).isRefreshing());
            // With no active network, the app reports no connection on the next pass.
            shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void emptyListsShowNoData() throws Exception {
        // This seed user has no receipts, so each list shows only its empty message.
        MainActivity main = openReceipts("vikram.shah@example.com", "vikram@123");
        assertEquals("No transactions found\n", list(main, R.id.tv_successful));
        assertEquals("No transactions found\n", list(main, R.id.tv_pending));
        assertEquals("No transactions found\n", list(main, R.id.tv_failed));
    }

    @Test
    public void pendingReceiptShowsAmountsAndRefreshes() throws Exception {
        MainActivity main = openReceipts("asha.rao@example.com", "asha@123");
        Activity receipt = openRow(main, R.id.tv_pending, "FP10002");
        String texts = visibleTexts(receipt.findViewById(R.id.scrollView));
        // Only the opening lines are compared exactly; the rest of the screen is checked by the
        // blocks it must contain.
        assertTrue(texts, texts.startsWith("Pending\nThis transaction is pending! Tap to refresh status\nRefresh\n"));
        // The course fee of 39900 plus the hostel fee of 36000 gives the total of 75900.
        assertTrue(texts, texts.contains("Greenfield Public School, Baner Road, Pune\nInvoice no.\nFP10002\nStudent name\nArjun Rao\n"
                + "Enrollment number\nGPS1002\nCourse\nClass 8\nInstallment\nAnnual\nDate\n20 Jan, 2025\n"
                + "Course fee\n₹ 39900\nHostel\n₹ 36000\nTotal\n₹ 75900\n"));
        // Adding bank charges of 683.10 and GST of 122.96 to 75900 gives 76706.06, the amount the
        // pending list shows.
        assertTrue(texts, texts.contains("Order ID\nFP10002\nDate\n20 Jan, 2025\nAmount\n75900\nFee amount\n75900\n"
                + "Bank charges\n683.10\nGST\n122.96\nTotal paid\n76706.06\n"));

        // On a pending receipt, txt_reciprt is the Refresh button; against this seed the status
        // check answers paid, so the success alert shows and the same screen redraws as Success.
        receipt.findViewById(R.id.txt_reciprt).performClick();
        waitFor(() -> alerted("Your payment is successful."));
        assertTrue(visibleTexts(receipt.findViewById(R.id.scrollView)).startsWith("Success\nYour transaction has been successfull.\nReceipt\n"));

        // back on the list, a pull loads the lists again
        list(main, R.id.tv_successful);
        pull(main);
        // The pending list is read again on each poll until the pull has moved FP10002 out of it.
        waitFor(() -> list(main, R.id.tv_pending).equals("EV20002\nScience Fair, GPS1002\n₹ 300\n"));
        assertTrue(list(main, R.id.tv_successful).contains("FP10002\nArjun Rao, GPS1002\n₹ 76706.06\n"));
    }

    @Test
    public void receiptIsSavedAndShared() throws Exception {
        // On this paid receipt the coupon appears in scrollView2, not in scrollView.
        Activity receipt = openRow(openReceipts("asha.rao@example.com", "asha@123"), R.id.tv_successful, "FP10001");
        assertTrue(visibleTexts(receipt.findViewById(R.id.scrollView2)).contains("Total paid\n17700\nCoupon\nEARLY500\n"));
        // On a paid receipt the same view id saves the receipt, and the save first asks for
        // storage permission with request code 502.
        receipt.findViewById(R.id.txt_reciprt).performClick();
        assertEquals(502, shadowOf(receipt).getLastRequestedPermission().requestCode);
        // Robolectric shows no permission prompt, so the grant is made on the shadow application
        // and the result is delivered by calling the callback directly.
        shadowOf(receipt.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        receipt.onRequestPermissionsResult(502, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The image is named after the order id order_SEED10001, not the invoice number FP10001,
        // and it must not be empty.
        File saved = new File(Environment.getExternalStorageDirectory(), "PelreRex/order_SEED10001.jpg");
        assertTrue(saved.length() > 0);
        // Both sharing and viewing must use this content URI from the app's provider rather than
        // the file path.
        Uri uri = Uri.parse("content://com.pelrerex.provider/external/PelreRex/order_SEED10001.jpg");

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ctv_share).performClick();
        // Sharing goes through a chooser, whose own intent carries the ACTION_SEND intent under
        // EXTRA_INTENT.
        Intent share = shadowOf(receipt).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        dialog.findViewById(R.id.ctv_view).performClick();
        // The view intent starts only after the main looper's clock moves on, so one second of
        // idling has to cover its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent view = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());
    }

    @Test
    public void eventReceiptOpensFromTheLists() throws Exception {
        MainActivity main = openReceipts("asha.rao@example.com", "asha@123");
        Activity receipt = openRow(main, R.id.tv_successful, "EV20001");
        String texts = visibleTexts(receipt.findViewById(R.id.scrollView));
        assertTrue(texts, texts.startsWith("Success\nYour transaction has been successfull.\nReceipt\nAnnual Day Participation\n"));
        assertTrue(texts, texts.contains("Greenfield Public School, Baner Road, Pune\nAnnual Day 2025\nInvoice no.\nEV20001\n"));
        assertTrue(texts, texts.contains("Total paid\n500\n"));
        // txt_receipt, a different id from txt_reciprt, opens a browser tab; its URL carries the
        // encoded email and name (@ as %40, a space as %20) and the form id efd-1.
        receipt.findViewById(R.id.txt_receipt).performClick();
        String tab = shadowOf(receipt).getNextStartedActivity().getDataString();
        assertTrue(tab, tab.startsWith("https://payments.example/#!/appEventFormDataRedirect?userEmail=asha.rao%40example.com"));
        assertTrue(tab, tab.contains("&name=Asha%20Rao&"));
        assertTrue(tab, tab.endsWith("&formDataId=efd-1"));

        // a pending event payment opens the same screen from the pending list
        Activity pending = openRow(main, R.id.tv_pending, "EV20002");
        // A pending event row opens the same activity as a paid one.
        assertEquals(FullTransactionModuleHistoryActivity.class, pending.getClass());
        texts = visibleTexts(pending.findViewById(R.id.scrollView));
        assertTrue(texts, texts.startsWith("Pending\n") && texts.contains("Science Fair\nInvoice no.\nEV20002\n"));
    }

    @Test
    public void eventReceiptWithoutItsFormIsNotShown() throws Exception {
        // The reseed comes before the providers start and before the login, so the session sees
        // seed data in which the first event form has no "form".
        backend.reseed(seed -> seed.getAsJsonArray("eventFormData").get(0).getAsJsonObject().remove("form"));
        Screens.startProviders();
        backend.logIn("asha.rao@example.com", "asha@123");
        // The screen is built straight from the extras the list would pass, without going through
        // the list.
        Activity receipt = Robolectric.buildActivity(FullTransactionModuleHistoryActivity.class,
                new Intent().putExtra("nameID", "EV20001").putExtra("status", "paid").putExtra("class", "")).setup().get();
        // Without its form, the receipt body stays GONE.
        waitFor(() -> receipt.findViewById(R.id.scrollView).getVisibility() == View.GONE);
    }

    @Test
    public void lowRatingAfterPayingAsksForFeedback() throws Exception {
        // The saved nameID names the receipt being rated, and it ends up in the stored feedback as
        // "receipt".
        App.getAppPreference().saveString("nameID", "FP10001");
        // The extra "dialog" set to "yes" makes MainActivity show the rating dialog on start.
        MainActivity main = start("asha.rao@example.com", "asha@123", new Intent().putExtra("dialog", "yes"));
        Dialog smiles = null;
        // Keeps the last DialogFeedbackSmiles shown; if none was shown, smiles stays null and the
        // next line throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DialogFeedbackSmiles) smiles = dialog;
        }
        assertTrue(visibleTexts(smiles.getWindow().getDecorView()).contains("Like it"));
        SeekBar bar = smiles.findViewById(R.id.simpleSeekBar);
        // Progress 10 ends up as rating 1 in the stored record, and calling onStopTrackingTouch
        // plays the role of lifting the finger, after which the label reads "Terrible" instead of
        // "Like it".
        bar.setProgress(10);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertTrue(visibleTexts(smiles.getWindow().getDecorView()).contains("Terrible"));
        // After this low rating, the update button leads to FeedbackActivity.
        smiles.findViewById(R.id.btn_update).performClick();

        Activity feedback = follow(main);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        ((EditText) feedback.findViewById(R.id.input_tell_us)).setText("The bank page was slow.");
        feedback.findViewById(R.id.dx_submit_btn).performClick();
        waitFor(feedback::isFinishing);
        // The first record the test server stored under "feedback".
        JsonObject stored = backend.server().records("feedback").get(0).getAsJsonObject();
        assertEquals("The bank page was slow.", stored.get("msg").getAsString());
        assertEquals(1, stored.get("rating").getAsInt());
        assertEquals("FP10001", stored.get("receipt").getAsString());

        // Finishing the feedback opens the receipt it was about, which must read Success.
        Activity receipt = follow(feedback);
        waitFor(() -> receipt.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(receipt.findViewById(R.id.scrollView)).startsWith("Success\n"));
    }

    @Test
    public void afterPayingTheReceiptsTabComesBackFromHelp() throws Exception {
        MainActivity main = start("asha.rao@example.com", "asha@123", new Intent().putExtra("dialog", "yes"));
        main.findViewById(R.id.menu_help).performClick();
        // tv_successful disappearing means the receipts fragment's views have been destroyed.
        waitFor(() -> main.findViewById(R.id.tv_successful) == null);
        // The lists let go of the app's callbacks with their views, and take them again on return.
        App app = App.getAppContext();
        assertTrue(app.getiSuccessfullList() == null && app.getiPendingList() == null
                && app.getiFailedList() == null && app.getiFailResponse() == null);
        // Coming back to the receipts tab must register all four callbacks again.
        main.findViewById(R.id.menu_receipts).performClick();
        waitFor(() -> true);
        assertNotNull(main.findViewById(R.id.tv_successful));
        assertTrue(app.getiSuccessfullList() != null && app.getiPendingList() != null
                && app.getiFailedList() != null && app.getiFailResponse() != null);
    }
}
