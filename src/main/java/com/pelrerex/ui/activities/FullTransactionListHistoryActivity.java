/*
 * Shows the full details of one fee payment and lets the user either refresh a pending status or
 * save and share a paid receipt as an image. On create, the activity reads the auth token and
 * device fields from app preferences and the transaction id and status from the intent extras.
 * init then paints the status banner and fetches the payment details, whose parsed JSON fills the
 * receipt views and the fields nameTransaction and orderId. Tapping the receipt label either posts
 * a status check, whose result replaces statusCheck and updatedMessage before init runs again, or,
 * with write storage permission, renders scrollView2 into a JPEG under external storage. That JPEG
 * is then offered for sharing and viewing through a FileProvider. The school logo is downloaded on
 * a background task and set into both logo views.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.models.TransactionListHistoryFullEntity;
import com.pelrerex.utils.AppPermission;
import com.pelrerex.utils.HandlePermission;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomTextViewMedium;
import com.pelrerex.wrapper.RestCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Parsed values live in fields rather than being passed along, because the network callbacks, the
 * click listeners and each re-run of init read them later; for example nameTransaction is set by
 * the detail parse and only read by the Refresh tap.
 */
public class FullTransactionListHistoryActivity extends AppCompatActivity {
    /**
     * Transaction id from the nameID extra; sent as the id of the detail request and shown as the
     * order number. The literal text "null" makes init skip the detail request.
     */
    String nameID = "";
    /**
     * Filled as a side effect of getTransactionFullData from the response's name key, and sent as
     * the transaction id when the user taps Refresh.
     */
    String nameTransaction = "";
    /**
     * Message from the last status check; it stays empty until checkTransactionStatus succeeds,
     * and once set, init shows it in an alert for any of the six known statuses.
     */
    String updatedMessage = "";
    /**
     * Auth token from app preferences, sent with both the status request and the detail request;
     * it is empty if none was saved.
     */
    private String token;
    private SharedPreferences preferences;
    private TextView text_course_fee, text_course_name, text_total_amount, text_transport, text_hotel, text_fine, text_total_v, text_instalment_name, text_oder_id, text_date, txt_coupon_code_re, text_mgs;
    private TextView txt_view_invoice_no, txt_view_name, txt_view_school, txt_view_date, txt_view_cash, txt_bank_charges, txt_gst, txt_discount, text_total, txt_transaction_check, txt_success,
            txt_coupon_code, txt_coupon_value, txt_view_college_name, txt_view_address, txt_view_ad, txt_fee_amount, txt_reciprt;
    private LinearLayout liner_transport, liner_hostel, liner_fine, liner_pdf, liner_coupon, ll_bank_charges, ll_gst, ll_discount, ll_download_receipt;
    private ScrollView scrollView, scrollView2;
    private View viewLine, view;
    private CardView card_view2, card_view3;
    private ImageView image_item, image_item2, iv_download_receipt;
    String date = "";
    private TransactionListHistoryFullEntity listHistoryFullEntity;
    /**
     * Device fields from preferences that go into the status-check payload.
     */
    private String mobileId, mobileTime, mobileVersion;
    Activity activity;
    /**
     * statusCheck picks the banner branch in init and is replaced by each successful status check;
     * orderId names the receipt image file; mainClass holds the class extra.
     */
    private String statusCheck = "", orderId = "", mainClass = "";
    /**
     * chargesBearer decides whether bank charge and tax rows can show; textReciept holds the
     * receipt button's current label, which also selects the tap action.
     */
    String chargesBearer = "", textReciept;
    /**
     * Location of the last screenshot; takeScreenShot sets file to null when writing fails, and
     * the dialog and its actions read this field at the moment they run.
     */
    private File myPath, file;
    private String fileName;
    /**
     * On Create method
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_transaction_list_history);
        liner_transport = findViewById(R.id.liner_transport);
        liner_hostel = findViewById(R.id.liner_hostel);
        liner_fine = findViewById(R.id.liner_fine);
        scrollView = findViewById(R.id.scrollView);
        scrollView2 = findViewById(R.id.scrollView2);
        viewLine = findViewById(R.id.viewLine);
        text_mgs = findViewById(R.id.text_mgs);
        txt_view_ad = findViewById(R.id.txt_view_ad);
        text_instalment_name = findViewById(R.id.text_instalment_name);
        text_fine = findViewById(R.id.text_fine);
        text_hotel = findViewById(R.id.text_hotel);
        text_transport = findViewById(R.id.text_transport);
        liner_pdf = findViewById(R.id.liner_pdf);
        txt_reciprt = findViewById(R.id.txt_reciprt);
        txt_view_invoice_no = findViewById(R.id.txt_view_invoice_no);
        txt_view_name = findViewById(R.id.txt_view_name);
        txt_view_school = findViewById(R.id.txt_view_school);
        txt_view_date = findViewById(R.id.txt_view_date);
        txt_view_cash = findViewById(R.id.txt_view_cash);
        text_course_fee = findViewById(R.id.text_course_fee);
        text_total_v = findViewById(R.id.text_total_v);
        txt_coupon_code_re = findViewById(R.id.txt_coupon_code_re);
        text_course_name = findViewById(R.id.text_course_name);
        card_view2 = findViewById(R.id.card_view2);
        card_view3 = findViewById(R.id.card_view3);
        liner_coupon = findViewById(R.id.liner_coupon);
        ll_bank_charges = findViewById(R.id.ll_bank_charges);
        ll_gst = findViewById(R.id.ll_gst);
        ll_discount = findViewById(R.id.ll_discount);
        txt_transaction_check = findViewById(R.id.txt_transaction_check);
        txt_success = findViewById(R.id.txt_success);
        txt_coupon_value = findViewById(R.id.txt_coupon_value);
        txt_coupon_code = findViewById(R.id.txt_coupon_code);
        image_item = findViewById(R.id.image_item);
        image_item2 = findViewById(R.id.image_item2);
        txt_view_college_name = findViewById(R.id.txt_view_college_name);
        txt_view_address = findViewById(R.id.txt_view_address);
        text_oder_id = findViewById(R.id.text_oder_id);
        text_total_amount = findViewById(R.id.text_total_amount);
        text_date = findViewById(R.id.text_date);
        txt_fee_amount = findViewById(R.id.txt_fee_amount);
        txt_bank_charges = findViewById(R.id.txt_bank_charges);
        txt_gst = findViewById(R.id.txt_gst);
        txt_discount = findViewById(R.id.txt_discount);
        text_total = findViewById(R.id.text_total);
        iv_download_receipt = findViewById(R.id.iv_download_receipt);
        ll_download_receipt = findViewById(R.id.ll_download_receipt);
        // activity must be set before init runs, because init passes it to the alert, progress and
        // connectivity helpers.
        activity = this;
        // Order matters: getData fills token and statusCheck, which init reads, and init sets the
        // Receipt or Refresh label that the click handler compares against.
        getData(getIntent().getExtras());
        init();
        clickListners();
    }

    /**
     * Get Intent Data
     *
     * @param data
     */
    private void getData(Bundle data) {
        // Preference reads default to empty strings, so a missing token or device field is sent as
        // empty text rather than null.
        token = App.getAppPreference().getSavedString("token", "");
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
        // Bundle.getString returns null for an absent key, so these fields can become null even
        // when a bundle is present.
        if (data != null) {
            nameID = data.getString("nameID");
            statusCheck = data.getString("status");
            mainClass = data.getString("class");
        }
    }

    /**
     * Init method
     */
    private void init() {
        // Reads nameID from the intent extras again, replacing the value getData stored; a re-run
        // from a status check resets it to the same extra.
        nameID = getIntent().getExtras().getString("nameID");
        mainClass.equalsIgnoreCase("main");

        // Status matching ignores case, so "PAID" or "pending" from the server selects the same
        // branch as the intent value. Paid and authorized show a download icon labelled Receipt.
        // Created, refund and failed hide the receipt controls. Pending swaps in a refresh icon
        // labelled Refresh, which the click handler turns into a status check. Any other status
        // changes nothing here.
        if (statusCheck.equalsIgnoreCase("paid")) {
            ll_download_receipt.setVisibility(View.VISIBLE);
            iv_download_receipt.setVisibility(View.VISIBLE);
            txt_reciprt.setVisibility(View.VISIBLE);
            txt_success.setBackgroundColor(getResources().getColor(R.color.green));
            iv_download_receipt.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_grey));
            txt_transaction_check.setText("Your transaction has been successfull.");
            card_view2.setBackgroundColor(getResources().getColor(R.color.colorGoogle));
            txt_success.setText("Success");
            txt_reciprt.setText("Receipt");
            // updatedMessage is empty on the first pass. It is only filled by a status refresh, so
            // the alert appears only after init is re-run from checkTransactionStatus.
            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, updatedMessage);
            }
        } else if (statusCheck.equalsIgnoreCase("authorized")) {
            ll_download_receipt.setVisibility(View.VISIBLE);
            iv_download_receipt.setVisibility(View.VISIBLE);
            txt_reciprt.setVisibility(View.VISIBLE);
            txt_success.setBackgroundColor(getResources().getColor(R.color.green));
            iv_download_receipt.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_grey));
            txt_transaction_check.setText("Your transaction has been successfull.");
            card_view2.setBackgroundColor(getResources().getColor(R.color.colorGoogle));
            txt_success.setText("Success");
            txt_reciprt.setText("Receipt");
            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, updatedMessage);
            }
        } else if (statusCheck.equalsIgnoreCase("created")) {
            // A refresh re-runs init on the same views, so each branch sets the receipt controls'
            // visibility itself instead of relying on the layout defaults.
            txt_reciprt.setVisibility(View.GONE);
            ll_download_receipt.setVisibility(View.GONE);
            iv_download_receipt.setVisibility(View.GONE);
            txt_reciprt.setVisibility(View.GONE);
            txt_transaction_check.setText("Payment has not been completed for this transaction.");
            card_view2.setBackgroundColor(getResources().getColor(R.color.colorGoogle));
            txt_success.setText("Created");
            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, updatedMessage);
            }
        } else if (statusCheck.equalsIgnoreCase("refund")) {
            txt_reciprt.setVisibility(View.GONE);
            ll_download_receipt.setVisibility(View.GONE);
            iv_download_receipt.setVisibility(View.GONE);
            txt_reciprt.setVisibility(View.GONE);
            txt_transaction_check.setText("Refund will be transferred to your bank account within 7-10 working days.");
            card_view2.setBackgroundColor(getResources().getColor(R.color.green));
            txt_success.setText("Refund");
            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, updatedMessage);
            }
        } else if (statusCheck.equalsIgnoreCase("failed")) {
            txt_reciprt.setVisibility(View.GONE);
            ll_download_receipt.setVisibility(View.GONE);
            iv_download_receipt.setVisibility(View.GONE);
            txt_reciprt.setVisibility(View.GONE);
            txt_transaction_check.setText("This transaction has failed");
            card_view2.setBackgroundColor(getResources().getColor(R.color.green));
            txt_success.setText("Failed");
            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, updatedMessage);
            }
        } else if (statusCheck.equalsIgnoreCase("Pending")) {
            txt_reciprt.setVisibility(View.GONE);
            ll_download_receipt.setVisibility(View.VISIBLE);
            iv_download_receipt.setVisibility(View.VISIBLE);
            txt_reciprt.setVisibility(View.VISIBLE);
            // The refresh icon and the Refresh label make this the only branch whose button starts
            // a status check rather than a receipt save.
            iv_download_receipt.setImageDrawable(getResources().getDrawable(R.drawable.ic_refresh));
            txt_transaction_check.setText("This transaction is pending! Tap to refresh status");
            card_view2.setBackgroundColor(getResources().getColor(R.color.yellow_medium));
            card_view3.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            txt_success.setText("Pending");
            txt_reciprt.setText("Refresh");
            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, updatedMessage);
            }
        }

        // nameID is compared with the text "null", so an id passed as that literal string skips
        // the fetch. The receipt button is disabled during the fetch and re-enabled only in the
        // success callback, which also keeps Refresh from firing before nameTransaction is filled.
        if (!nameID.equalsIgnoreCase("null")) {
            if (!Utils.checkInternetConnection(activity)) {
                Utils.showAlert(activity, "The internet seems unhealthy! check connections");
            } else {
                txt_reciprt.setEnabled(false);
                getViewPaymentRequest();
            }
        }
        // The message is parsed as HTML so its bold tag renders; it is set the same way whatever
        // the status.
        text_mgs.setText(Html.fromHtml("Your Transaction is Successfully Completed. If you need any further assistance, have any queries or suggestions, Please feel free to reach out at <b>support@mail.example</b>"), TextView.BufferType.SPANNABLE);
    }

    /**
     * Click listner
     */
    private void clickListners() {
        textReciept = txt_reciprt.getText().toString();
        txt_reciprt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label can change after a status refresh
                textReciept = txt_reciprt.getText().toString();
                // Refresh posts a status check for the transaction name parsed from the details,
                // with a fixed payment-mode string.
                if (textReciept.equalsIgnoreCase("Refresh")) {
                    checkTransactionStatus(nameTransaction, "phonepe");
                }
                // Receipt saves and offers the screenshot only if write storage permission is
                // already held; when the check fails, onRequestPermissionsResult opens the dialog
                // if that request is later granted. The labels differ, so at most one of these two
                // ifs runs per tap.
                if (textReciept.equalsIgnoreCase("Receipt")) {
                    if (HandlePermission.checkPermissionWriteExternalStorage(activity)) {
                        showPDFAlertDialog();
                    }
                }

            }
        });
    }

    /**
     * Check Transaction Status
     */
    private void checkTransactionStatus(String transactionId, String paymentMode) {
        // The progress dialog is dismissed at the start of both callbacks.
        Utils.showProgressDilaog(activity);
        JsonObject object = null;

        if (paymentMode.equalsIgnoreCase(paymentMode)) {
            // The payload is built from the transaction id, the payment mode and the three device
            // fields read in getData.
            object = JSONUtilObject.paymentHistory(transactionId, paymentMode, mobileId, mobileTime, mobileVersion);
        }
        App.getApiHelper().getRestApiService(true).checkTxnStatus(token, object).enqueue(new RestCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject object, Response response) {
                Utils.dismissProgressDilaog();
                try {
                    // The whole Retrofit response is serialized with Gson and parsed again, so the
                    // server's reply is read from its body key. getString on a nested object
                    // returns its JSON text, which is parsed again, and the same is done for data.
                    String strResponse = new Gson().toJson(response);
                    JSONObject jsonObject = new JSONObject(strResponse);
                    String body = jsonObject.getString("body");
                    JSONObject objectBody = new JSONObject(body);
                    String data = objectBody.getString("data");
                    JSONObject objectResponse = new JSONObject(data);
                    // Only a reply with a status key changes anything. The message key is required
                    // too: if it is absent, getString throws, the catch logs it, and the old
                    // status stays.
                    if (objectResponse.has("status")) {
                        String txtStatus = objectResponse.getString("status");
                        String txtMessage = objectResponse.getString("message");
                        statusCheck = txtStatus;
                        updatedMessage = txtMessage;
                        // Re-running init repaints the banner for the new status, shows the
                        // message and fetches the payment details again.
                        init();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseBody error) {
                Utils.dismissProgressDilaog();
                try {
                    // The error body is read as JSON. Without a message key the alert gets null,
                    // and a body that is not JSON falls through to the generic server-error alert.
                    JSONObject errorObject = new JSONObject(error.string());
                    String errorMessage = null;
                    if (errorObject.has("message")) {
                        errorMessage = errorObject.getString("message");
                    }
                    Utils.showAlert(activity, errorMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });
    }

    /**
     * View Payment Request
     */
    private void getViewPaymentRequest() {
        // Posts the transaction id as the only form field and, on success, fills every receipt
        // view from the parsed entity.
        Utils.showProgressDilaog(activity);
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("id", nameID);
        App.getApiHelper().getRestApiService(false).getViewPaymentRequest(token, stringMap).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map object, Response response) {
                Utils.dismissProgressDilaog();
                // getTransactionFullData returns an entity even when parsing stopped partway, so
                // this branch runs, and fields that were never reached keep the entity's defaults.
                listHistoryFullEntity = getTransactionFullData(response);
                if (listHistoryFullEntity != null) {
                    scrollView.setVisibility(View.VISIBLE);
                    // Re-enabled only here, so after a failed fetch the receipt button stays
                    // disabled.
                    txt_reciprt.setEnabled(true);
                    //Logo
                    try {
                        // A blank logo falls back to the bundled logo in both image views. Any
                        // exception in this block is swallowed so the rest of the receipt still
                        // fills.
                        if (!listHistoryFullEntity.getLogo().trim().equalsIgnoreCase("")) {
                            showImage(listHistoryFullEntity.getLogo().toString());
                        } else {
                            image_item.setImageDrawable(getResources().getDrawable(R.mipmap.nav_logo));
                            image_item2.setImageDrawable(getResources().getDrawable(R.mipmap.nav_logo));
                        }
                    } catch (Exception exception) {
                    }

                    // The entity name is split on commas: part one is the college name and part
                    // two the address, and any further parts are dropped. For example "Alpha
                    // School, North Street, East Side" shows "Alpha School" and "North Street".
                    String[] separated = listHistoryFullEntity.getName().split(",");
                    if (separated.length > 1) {
                        txt_view_college_name.setText(separated[0].trim() + "");
                        txt_view_address.setText(separated[1].trim() + "");
                    } else {
                        txt_view_college_name.setText(separated[0].trim() + "");
                        txt_view_address.setText("");
                    }
                    text_oder_id.setText(nameID + "");
                    text_total_amount.setText(listHistoryFullEntity.getTotalAmount() + "");

                    // The date is cut at the T, then split on hyphens into year, month and day.
                    // Parsing to int drops leading zeros, so a day of 05 prints as 5 and
                    // formatMonth gets "3" rather than "03". If formatMonth throws, date keeps its
                    // previous value, which is empty on the first load.
                    String join = listHistoryFullEntity.getDate().split("T")[0];
                    String[] dateParts = join.split("-");
                    int year = Integer.parseInt(dateParts[0]);
                    int month = Integer.parseInt(dateParts[1]);
                    int day = Integer.parseInt(dateParts[2]);
                    try {
                        date = day + " " + Utils.formatMonth(String.valueOf(month));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    text_date.setText(date + ", " + year);
                    txt_fee_amount.setText(listHistoryFullEntity.getTotalAmount() + "");

                    chargesBearer = listHistoryFullEntity.getChargesBearer();
                    // Bank charge and tax rows show only when the bearer flag is the string "1".
                    // Each amount is compared as text with "0", so "0" hides its row while "0.00"
                    // still shows it. Any other bearer hides the bank, tax and discount rows.
                    if (chargesBearer.equalsIgnoreCase("1")) {
                        if (!"0".equals(listHistoryFullEntity.getChargesAmount())) {
                            txt_bank_charges.setVisibility(View.VISIBLE);
                            txt_bank_charges.setText(listHistoryFullEntity.getChargesAmount() + "");
                        } else {
                            ll_bank_charges.setVisibility(View.GONE);
                        }

                        if (!"0".equals(listHistoryFullEntity.getTaxAmount())) {
                            txt_gst.setVisibility(View.VISIBLE);
                            txt_gst.setText(listHistoryFullEntity.getTaxAmount() + "");
                        } else {
                            ll_gst.setVisibility(View.GONE);
                        }
                    } else {
                        ll_bank_charges.setVisibility(View.GONE);
                        ll_gst.setVisibility(View.GONE);
                        ll_discount.setVisibility(View.GONE);
                    }

                    // A nonzero coupon amount shows the discount value; zero hides the discount
                    // row.
                    if (listHistoryFullEntity.getCouponAmount() != 0) {
                        txt_discount.setVisibility(View.VISIBLE);
                        txt_discount.setText(listHistoryFullEntity.getCouponAmount() + "");
                    } else {
                        ll_discount.setVisibility(View.GONE);
                    }
                    text_total.setText(listHistoryFullEntity.getPaidAmount() + "");

                    // The coupon banner appears only when a coupon code was parsed, and its text
                    // quotes the coupon amount.
                    if (!listHistoryFullEntity.getCouponCode().equalsIgnoreCase("")) {
                        liner_coupon.setVisibility(View.VISIBLE);
                        txt_coupon_code.setText(listHistoryFullEntity.getCouponCode() + "");
                        txt_coupon_value.setText("Congratulations, you received ₹ " + listHistoryFullEntity.getCouponAmount() + " discount on your fee payment.");
                    }

                    // orderId is kept so takeScreenShot can name the receipt image file.
                    orderId = listHistoryFullEntity.getOrderId();
                    txt_view_invoice_no.setText(listHistoryFullEntity.getNameTransaction() + "");
                    txt_view_name.setText(listHistoryFullEntity.getStudentName() + "");
                    txt_view_school.setText(listHistoryFullEntity.getName() + "");
                    txt_view_date.setText(date + ", " + year);
                    txt_view_cash.setText("₹ " + listHistoryFullEntity.getTotalAmount());
                    // The course fee is what remains of the total after fine, transport and
                    // hostel. For example, a total of 5000 with fine 100, transport 400 and hostel
                    // 0 shows ₹ 4500.
                    text_course_fee.setText("₹ " + (listHistoryFullEntity.getTotalAmount() - ((listHistoryFullEntity.getFineAmount()) + listHistoryFullEntity.getTransportAmount() + listHistoryFullEntity.getHostel())));
                    if (listHistoryFullEntity.getTransportAmount() == 0) {
                        liner_transport.setVisibility(View.GONE);
                    }
                    if (listHistoryFullEntity.getFineAmount() == 0) {
                        liner_fine.setVisibility(View.GONE);
                    }
                    if (listHistoryFullEntity.getHostel() == 0) {
                        liner_hostel.setVisibility(View.GONE);
                    }
                    // The non-short-circuit & evaluates all three checks; the result is true only
                    // when all three extra amounts are zero, and then the separator is made
                    // invisible but keeps its space.
                    boolean noCourseFeeAmount = (listHistoryFullEntity.getTransportAmount() == 0) & (listHistoryFullEntity.getFineAmount() == 0) & (listHistoryFullEntity.getHostel() == 0);
                    if (noCourseFeeAmount) {
                        viewLine.setVisibility(View.INVISIBLE);
                    }
                    txt_view_ad.setText(listHistoryFullEntity.getEnrollmentNumber() + "");
                    text_instalment_name.setText(listHistoryFullEntity.getInstallmentName() + "");
                    text_course_name.setText(listHistoryFullEntity.getCourseName() + "");
                    text_transport.setText("₹ " + listHistoryFullEntity.getTransportAmount() + "");
                    text_hotel.setText("₹ " + listHistoryFullEntity.getHostel() + "");
                    text_fine.setText("₹ " + listHistoryFullEntity.getFineAmount() + "");
                    text_total_v.setText("₹ " + listHistoryFullEntity.getTotalAmount() + "");
                    // Same condition as the coupon banner above, applied to the second coupon text
                    // view.
                    if (!listHistoryFullEntity.getCouponCode().equalsIgnoreCase("")) {
                        txt_coupon_code_re.setVisibility(View.VISIBLE);
                        txt_coupon_code_re.setText("Congratulations, you received ₹ " + listHistoryFullEntity.getCouponAmount() + " discount on your fee payment.");
                    }
                } else {
                    scrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(ResponseBody error) {
                Utils.dismissProgressDilaog();
                // On failure the details are hidden, and the receipt button, disabled in init,
                // stays disabled.
                scrollView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Download Show Image
     *
     * @param imageUrl
     */
    private void showImage(String imageUrl) {
        // Each call starts a new task, so a repeat fetch after a status refresh downloads the logo
        // again.
        new DownLoadImageTask().execute(imageUrl);
    }

    /**
     * Get Transaction Full Data
     *
     * @param response
     * @return
     */
    private TransactionListHistoryFullEntity getTransactionFullData(Response response) {
        // Most top-level keys are optional and checked with has. The entity key is required, and
        // so is meta when installment is absent. A parse error ends parsing at that point, the
        // catch logs it, and the entity is returned with only the fields set before the failure.
        TransactionListHistoryFullEntity transactionListHistoryViewEntity = new TransactionListHistoryFullEntity();
        try {
            // Serializes the Retrofit response and walks body, then data, the same way
            // checkTransactionStatus does.
            String strResponse = new Gson().toJson(response);
            JSONObject jsonObject = new JSONObject(strResponse);
            String body = jsonObject.getString("body");
            JSONObject objectBody = new JSONObject(body);
            String data = objectBody.getString("data");
            JSONObject objectResponse = new JSONObject(data);
            if (objectResponse.has("_id")) {
                transactionListHistoryViewEntity.setId(objectResponse.getString("_id"));
            }
            if (objectResponse.has("paidAmount")) {
                transactionListHistoryViewEntity.setPaidAmount(objectResponse.getString("paidAmount"));
            }
            if (objectResponse.has("date")) {
                transactionListHistoryViewEntity.setDate(objectResponse.getString("date"));
            }
            if (objectResponse.has("name")) {
                // Also stored in the activity field, so the Refresh action has a transaction name
                // to send.
                nameTransaction = objectResponse.getString("name");
                transactionListHistoryViewEntity.setNameTransaction(nameTransaction);
            }
            if (objectResponse.has("orderId")) {
                transactionListHistoryViewEntity.setOrderId(objectResponse.getString("orderId"));
            }
            if (objectResponse.has("transportAmount")) {
                transactionListHistoryViewEntity.setTransportAmount(objectResponse.getInt("transportAmount"));
            }
            if (objectResponse.has("hostel")) {
                transactionListHistoryViewEntity.setHostel(objectResponse.getInt("hostel"));
            }
            if (objectResponse.has("fineAmount")) {
                transactionListHistoryViewEntity.setFineAmount(objectResponse.getInt("fineAmount"));
            }
            if (objectResponse.has("totalAmount")) {
                transactionListHistoryViewEntity.setTotalAmount(objectResponse.getInt("totalAmount"));
            }
            if (objectResponse.has("couponAmount")) {
                transactionListHistoryViewEntity.setCouponAmount(objectResponse.getInt("couponAmount"));
            }
            if (objectResponse.has("chargesAmount")) {
                transactionListHistoryViewEntity.setChargesAmount(objectResponse.getString("chargesAmount"));
            }
            if (objectResponse.has("taxAmount")) {
                transactionListHistoryViewEntity.setTaxAmount(objectResponse.getString("taxAmount"));
            }
            if (objectResponse.has("chargesBearer")) {
                transactionListHistoryViewEntity.setChargesBearer(objectResponse.getString("chargesBearer"));
            }
            JSONObject object = new JSONObject(objectResponse.getString("entity"));
            if (object.has("name")) {
                transactionListHistoryViewEntity.setName(object.getString("name"));
            }
            if (object.has("logo")) {
                // Every space in the logo URL is removed before it is stored, not only leading and
                // trailing ones.
                String trim = object.optString("logo").replace(" ", "");
                transactionListHistoryViewEntity.setLogo(trim);
            }
            // The coupon is nested inside entity, and its code and value are each optional.
            if (object.has("coupon")) {
                JSONObject object1 = new JSONObject(object.getString("coupon"));
                if (object1.has("code")) {
                    transactionListHistoryViewEntity.setCouponCode(object1.optString("code"));
                }
                if (object1.has("value")) {
                    transactionListHistoryViewEntity.setCouponValue(object1.getInt("value"));
                }
            }
            if (objectResponse.has("studentName")) {
                transactionListHistoryViewEntity.setStudentName(objectResponse.getString("studentName"));
            }
            if (objectResponse.has("studentEnrollmentNumber")) {
                transactionListHistoryViewEntity.setEnrollmentNumber(objectResponse.getString("studentEnrollmentNumber"));
            }
            // With an installment object, its name and the nested course's name are used. Without
            // one, the flat installment and course strings from meta are used instead.
            String installment = objectResponse.has("installment") ? objectResponse.getString("installment") : null;
            if (installment != null) {
                JSONObject object2 = new JSONObject(objectResponse.getString("installment"));
                transactionListHistoryViewEntity.setInstallmentName(object2.getString("name"));
                JSONObject object3 = new JSONObject(object2.getString("course"));
                transactionListHistoryViewEntity.setCourseName(object3.getString("name"));
            } else {
                JSONObject object2 = new JSONObject(objectResponse.getString("meta"));
                transactionListHistoryViewEntity.setInstallmentName(object2.getString("installment"));
                transactionListHistoryViewEntity.setCourseName(object2.getString("course"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return transactionListHistoryViewEntity;
    }

    /**
     * Downloads one image off the UI thread and hands the bitmap to both logo views.
     */
    private class DownLoadImageTask extends AsyncTask<String, Void, Bitmap> {
        /*
            doInBackground(Params... params)
                Override this method to perform a computation on a background thread.
         */
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String urlOfImage = urls[0];
            Bitmap logo = null;
            try (InputStream is = new URL(urlOfImage).openStream()) {
                /*
                    decodeStream(InputStream is)
                        Decode an input stream into a bitmap.
                 */
                logo = BitmapFactory.decodeStream(is);
            } catch (Exception e) { // Catch the download exception
                e.printStackTrace();
            }
            // Null when the download or decoding fails; onPostExecute then sets null, which leaves
            // both image views empty.
            return logo;
        }

        /*
            onPostExecute(Result result)
                Runs on the UI thread after doInBackground(Params...).
         */
        protected void onPostExecute(Bitmap result) {
            image_item.setImageBitmap(result);
            image_item2.setImageBitmap(result);
        }
    }

    /**
     * Show Show PDFAlert Dialog
     */
    public void showPDFAlertDialog() {
        // The screenshot is written first so the share and view actions in the dialog have a file
        // to open. Each time the dialog opens, the file is rewritten; if it cannot be, no dialog.
        takeScreenShot(scrollView2);
        if (file == null) {
            Utils.showAlert(activity, "The receipt could not be saved.");
            return;
        }
        // The dialog is inflated from a custom layout. Share and view act on the file field as it
        // is when tapped, and neither of them closes the dialog.
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.custom_show_pdf);
        CustomTextViewMedium ctv_share = dialog.findViewById(R.id.ctv_share);
        CustomTextViewMedium ctv_view = dialog.findViewById(R.id.ctv_view);
        RelativeLayout rl_alert_box = dialog.findViewById(R.id.rl_alert_box);

        ctv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filename = file.getPath();
                singleData(filename);
            }
        });
        ctv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewData();
            }
        });

        rl_alert_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the outer layout is the only explicit dismiss call for this dialog.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Share Screen Shot Data
     *
     * @param path
     */
    private void singleData(String path) {
        // getUriForFile throws unless the authority matches a provider declared for the app and
        // the path falls under a root that provider exposes.
        Uri collegesUri = FileProvider
                .getUriForFile(getApplicationContext(), "com.pelrerex.provider",
                        new File(path));

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The wildcard type lets any app that accepts a stream appear in the chooser.
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, collegesUri);
        startActivity(Intent.createChooser(shareIntent, "Share Data"));
    }

    /**
     * View Screen Shot Data
     */
    private void viewData() {
        // The viewer opens one second after the tap; a Handler made with no arguments posts to the
        // creating thread's looper, which here is the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                // The qualified name reads the activity's file field, because the local variable
                // of the same name hides it.
                File file = new File(FullTransactionListHistoryActivity.this.file.getAbsolutePath());
                Uri fileUri = FileProvider.getUriForFile(FullTransactionListHistoryActivity.this, "com.pelrerex.provider", file);
                intent.setDataAndType(fileUri, "image/*");
                // Read and write grants let the receiving viewer open the content URI without
                // storage permission of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(intent);
            }
        }, 1000);
    }

    /**
     * Take Screen Shot
     *
     * @param v
     */
    private void takeScreenShot(ScrollView v) {
        // Measures the scroll view's single child, so the bitmap covers the whole receipt,
        // including the part scrolled off screen.
        Bitmap bm = getBitmapFromView(v, v.getChildAt(0).getHeight(), v.getChildAt(0).getWidth());
        // The file is named after the order id, so saving the same receipt again overwrites the
        // earlier image; with an empty order id the name is just the extension.
        fileName = orderId + ".jpg";
        // Files go into a fixed folder at the external storage root. The result of mkdirs is not
        // checked, so a failure surfaces as the exception when the stream is opened.
        myPath = new File(Environment.getExternalStorageDirectory(), "PelreRex");//Creates folder in external storage
        if (!myPath.exists()) {
            myPath.mkdirs();
        }
        file = new File(myPath, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. JPEG stores no alpha, which is why
            // getBitmapFromView paints an opaque background first.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Also inserts a copy of the bitmap into the shared image collection with a fixed
            // title and description.
            String savedimage = MediaStore.Images.Media.insertImage(getContentResolver(), bm, "PelreRex", "screen");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A null file tells showPDFAlertDialog to show the error alert instead of the dialog.
            file = null;
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
    }

    /**
     * Take Screen Shot
     *
     * @param view
     * @param totalHeight
     * @param totalWidth
     * @return
     */
    public Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        /*
            public static Bitmap createBitmap (int width, int height, Bitmap.Config config)
                Returns a mutable bitmap with the specified width and height.
                Parameters
                    width	int: The width of the bitmap.
                    height	int: The height of the bitmap
                    config	Bitmap.Config: The bitmap config to create.
         */
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        /*
            Canvas(Bitmap bitmap)
                Construct a canvas with the specified bitmap to draw into.
         */
        Canvas canvas = new Canvas(returnedBitmap);
        /*
            getBackground()
                Gets the background drawable
         */
        Drawable bgDrawable = view.getBackground();
        // The view's own background, or plain white when it has none, is drawn first so regions
        // the view leaves unpainted are not transparent in the bitmap.
        if (bgDrawable != null) {
            /*
                draw(Canvas canvas)
                Draw the Drawable into the given canvas.
             */
            bgDrawable.draw(canvas);
        } else {
            /*
                drawColor(int color)
                Fill the entire canvas' bitmap (restricted to the current clip) with the specified color, using srcover porterduff mode.
             */
            canvas.drawColor(Color.WHITE);
        }
        /*
            draw(Canvas canvas)
                Manually render this view (and all of its children) to the given Canvas. The view must have already done a full layout before this function is called. When implementing a view, override onDraw(android.graphics.Canvas) instead of overriding this method. If you do need to override this method, call the superclass version.
         */
        view.draw(canvas);
        // ARGB_8888 uses four bytes per pixel, so a receipt of 1080 by 5000 pixels needs about
        // 21.6 MB. The caller receives this bitmap and compresses it to a file.
        return returnedBitmap;
    }

    /**
     * Permission Result
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the write storage request code is handled. On grant, the dialog opens straight away
        // so the user need not tap Receipt again; on denial, nothing happens.
        switch (requestCode) {
            case AppPermission.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPDFAlertDialog();
                }
                break;
        }
    }

}
