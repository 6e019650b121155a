/*
 * Loads one payment record by the id passed in the intent and shows it on two sets of views: a
 * detail screen and a receipt layout inside scrollView2. The record is fetched with Retrofit, and
 * getTransactionFullData parses it into a TransactionModuleHistoryFullEntity. The success callback
 * fills the fields and hides rows whose amounts are zero, then setData styles the screen for the
 * status string from the intent. The button label that setData chooses decides what a tap does:
 * "Refresh" asks the server for the current status and rebuilds the screen, and "Receipt" opens a
 * Custom Tab. showPDFAlertDialog can draw scrollView2 into a JPEG and offer to share or view it.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.models.TransactionModuleHistoryFullEntity;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shared fields carry data from the fetch callback to the click handlers. moduleHistoryFullEntity,
 * orderId and nameTransaction are set only when a fetch succeeds, and the file fields are set only
 * after a screenshot has been taken.
 */
public class FullTransactionModuleHistoryActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before getData and init run. It serves as the Context for alerts, the
     * progress dialog and the Custom Tab launch.
     */
    Activity activity;
    private ScrollView scrollView, scrollView2;
    /**
     * Stays null until getEventFormDataRequest parses a response without error. A failed parse
     * sets it back to null.
     */
    private TransactionModuleHistoryFullEntity moduleHistoryFullEntity;
    private TextView text_fine, text_hotel, text_transport, text_mgs;
    private TextView text_instalment_name;
    private TextView text_course_name;
    private TextView txt_coupon_code;
    private TextView txt_view_college_name, txt_view_address, text_oder_id, text_total_amount, text_date, text_total;
    private TextView txt_fee_amount, txt_bank_charges, txt_coupon_value, txt_gst, txt_discount, text_course_fee, text_total_v;
    private CardView card_view4, card_view3, card_view2;
    private TextView txt_view_cash;
    private TextView txt_view_ad;
    private TextView txt_view_invoice_no;
    private TextView txt_view_name;
    private TextView txt_view_school;
    private TextView txt_view_date;

    private LinearLayout liner_coupon, ll_bank_charges, ll_gst, ll_discount;
    private LinearLayout liner_hostel, ll_download_receipt, liner_fine, liner_transport, liner_pdf;
    private TextView txt_transaction_check, txt_success, txt_receipt;
    private TextView txt_selective_form, txt_coupon_code_re;
    /**
     * All of these come from saved preferences in getData. The token goes with every request and
     * is also passed to the receipt page.
     */
    private String token, userType, userEmail, userMobile, userId, userName;
    /**
     * The three device values are sent only with the status check, through
     * JSONUtilObject.paymentHistory.
     */
    private String mobileId;
    private String mobileTime;
    private String mobileVersion;
    private CustomTextViewMedium ctv_event_name;
    /**
     * orderId starts empty and is set from the parsed record. takeScreenShot uses it as the
     * receipt file name, so a capture before any fetch succeeds would be named only ".jpg".
     */
    private String orderId = "", fileName;
    /**
     * Holds the day plus the formatted month, for example "5" and the formatMonth result for "4".
     * If formatMonth throws, the value from the previous run (or the empty start value) is kept.
     */
    String date = "";
    private SharedPreferences preferences;
    private String formDataId, browserUrl;
    /**
     * nameID is the record id sent to the server. nameTransaction is filled from the "receipt"
     * field while parsing and later used as the key for the status check. updatedMessage is set
     * only by checkTransactionStatus; when it is non-empty, setData shows it in an alert.
     */
    String nameID = "", nameTransaction = "", updatedMessage = "";
    private ImageView iv_download_receipt, image_item, image_item2;
    /**
     * statusCheck starts from the intent's "status" extra and is replaced by the server's status
     * after a refresh. setData compares it case-insensitively to pick a branch.
     */
    private String statusCheck = "", textReciept, mainClass = "";
    /**
     * Copied from the parsed record. Compared against "1" to decide whether the bank-charge and
     * tax rows can show.
     */
    String chargesBearer = "";
    private View viewLine, view, line1, line2, line3, line4;
    /**
     * Set by takeScreenShot and read later by the share and view actions, so those actions need a
     * screenshot to have run first.
     */
    private File myPath, file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_transaction_module_history);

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
        txt_receipt = findViewById(R.id.txt_receipt);
        txt_selective_form = findViewById(R.id.txt_selective_form);
        card_view4 = findViewById(R.id.card_view4);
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
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        txt_bank_charges = findViewById(R.id.txt_bank_charges);
        txt_gst = findViewById(R.id.txt_gst);
        txt_discount = findViewById(R.id.txt_discount);
        text_total = findViewById(R.id.text_total);
        iv_download_receipt = findViewById(R.id.iv_download_receipt);
        ll_download_receipt = findViewById(R.id.ll_download_receipt);
        ctv_event_name = findViewById(R.id.ctv_event_name);

        // Must be set before init, because init passes it to Utils for the connectivity check and
        // the progress dialog.
        activity = this;

        // Extras are read before init because init checks mainClass and nameID, which are set
        // here.
        getData(getIntent().getExtras());

        init();

        // Registered after init starts the fetch. The listener re-reads the button label on each
        // tap, so a later status change is still handled.
        clickListners();


    }

    /**
     * Reads the session and device values from preferences, with "" for any missing key, then
     * copies the id, status and caller name from the extras when extras exist.
     */
    private void getData(Bundle extras) {
        token = App.getAppPreference().getSavedString("token", "");
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
        userEmail = App.getAppPreference().getSavedString("email", "");
        userMobile = App.getAppPreference().getSavedString("phone", "");
        userId = App.getAppPreference().getSavedString("_id", "");
        userName = App.getAppPreference().getSavedString("userName", "");
        userType = App.getAppPreference().getSavedString("userType", "");

        if (extras != null) {
            nameID = extras.getString("nameID");
            statusCheck = extras.getString("status");
            mainClass = extras.getString("class");
        }
    }


    private void init() {
        // Reads the id again straight from the intent. This also runs when checkTransactionStatus
        // calls init to reload the record.
        nameID = getIntent().getExtras().getString("nameID");

        if (mainClass.equalsIgnoreCase("main")) {

        }


        // The comparison is with the four-letter text "null", which a caller may put in the extra
        // for a missing id. In that case no request is made and the screen keeps its layout
        // defaults.
        if (!nameID.equalsIgnoreCase("null")) {

            if (Utils.checkInternetConnection(activity)) {
                // The button stays disabled until a successful parse enables it. This keeps the
                // Receipt handler from reading moduleHistoryFullEntity while it is still null, and
                // the button stays disabled if the request fails.
                txt_receipt.setEnabled(false);
                getEventFormDataRequest();
            } else {
                Utils.showAlert(activity, "The internet seems unhealthy! check connections");

            }
        }

        // The message contains a bold tag, so it goes through Html.fromHtml to be shown styled
        // rather than as literal markup.
        String text = "Your Transaction is Successfully Completed. If you need any further assistance, have any queries or suggestions, Please feel free to reach out at <b>care@payments.example</b>";
        text_mgs.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);

    }


    /**
     * Shows the progress dialog, posts the id as "id", and dismisses the dialog in both callbacks.
     * On success it fills every view from the parsed record and then always calls setData, even
     * when parsing gave null.
     */
    private void getEventFormDataRequest() {
        Utils.showProgressDilaog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("id", nameID);
        Call<Map> call = App.getApiHelper().getRestApiService(false).getEventFormDataRequest(token, params);
        call.enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map object, Response response) {
                Utils.dismissProgressDilaog();

                // The parser works on the whole Response, not on the already-decoded map passed as
                // object.
                moduleHistoryFullEntity = getTransactionFullData(response);
                if (moduleHistoryFullEntity != null) {

                    scrollView.setVisibility(View.VISIBLE);

                    txt_receipt.setEnabled(true);

                    try {
                        // The logo is loaded asynchronously when it is non-blank; otherwise both
                        // logo views get the bundled nav_logo. A null logo throws here and is
                        // caught, leaving both images unchanged.
                        if (!moduleHistoryFullEntity.getLogo().trim().equalsIgnoreCase("")) {
                            showImage(moduleHistoryFullEntity.getLogo().toString());

                        } else {
                            image_item.setImageDrawable(getResources().getDrawable(R.mipmap.nav_logo));
                            image_item2.setImageDrawable(getResources().getDrawable(R.mipmap.nav_logo));

                        }
                    } catch (Exception e) {

                    }

                    // Splits the entity name at commas. For example, "Alpha College, North Road"
                    // gives the name "Alpha College" and the address "North Road". Any text after
                    // a second comma is dropped.
                    String[] collegeSplit = moduleHistoryFullEntity.getName().split(",");

                    if (collegeSplit.length > 1) {
                        txt_view_college_name.setText("" + collegeSplit[0].trim());
                        txt_view_address.setText("" + collegeSplit[1].trim());
                    } else {
                        txt_view_college_name.setText("" + collegeSplit[0].trim());
                        txt_view_address.setText("");
                    }


                    ctv_event_name.setText(moduleHistoryFullEntity.getEventName());

                    text_oder_id.setText("" + nameID);


                    text_total_amount.setText("" + moduleHistoryFullEntity.getTotalAmount());

                    // Expects an ISO-like value: the part before "T" is split on "-" into year,
                    // month and day. Parsing the month to int drops a leading zero, so "04"
                    // reaches formatMonth as "4". A value without two dashes throws out of this
                    // callback.
                    String IST_Date = moduleHistoryFullEntity.getDate();

                    String[] dateSplit = IST_Date.split("T")[0].split("-");
                    int year = Integer.parseInt(dateSplit[0]);
                    int month = Integer.parseInt(dateSplit[1]);
                    int day = Integer.parseInt(dateSplit[2]);
                    try {
                        date = day + " " + Utils.formatMonth((String.valueOf(month)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    text_date.setText(date + ", " + year);

                    txt_fee_amount.setText("" + moduleHistoryFullEntity.getTotalAmount());


                    chargesBearer = moduleHistoryFullEntity.getChargesBearer();


                    // Only when the charges bearer is "1" can the bank-charge and tax rows stay
                    // visible. Every other value hides charges, tax and discount together.
                    if (chargesBearer.equalsIgnoreCase("1")) {


                        // These are plain string comparisons against "0". A value such as "0.0" or
                        // "0.00" counts as non-zero and shows the row.
                        if (!"0".equals(moduleHistoryFullEntity.getChargesAmount())) {
                            ll_bank_charges.setVisibility(View.VISIBLE);
                            line2.setVisibility(View.VISIBLE);
                            txt_bank_charges.setText("" + moduleHistoryFullEntity.getChargesAmount());
                        } else {
                            ll_bank_charges.setVisibility(View.GONE);
                            line2.setVisibility(View.GONE);

                        }

                        if (!"0".equals(moduleHistoryFullEntity.getTaxAmount())) {
                            txt_gst.setVisibility(View.VISIBLE);
                            txt_gst.setText("" + moduleHistoryFullEntity.getTaxAmount());
                        } else {
                            ll_gst.setVisibility(View.GONE);
                            line3.setVisibility(View.GONE);
                        }

                    } else {
                        ll_bank_charges.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        ll_gst.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                        ll_discount.setVisibility(View.GONE);
                        line4.setVisibility(View.GONE);

                    }

                    // The discount row is driven by the integer couponAmount from the record's top
                    // level. The coupon code, by contrast, comes from the entity's nested coupon
                    // object.
                    if (moduleHistoryFullEntity.getCouponAmount() != 0) {
                        txt_discount.setVisibility(View.VISIBLE);

                        txt_discount.setText("" + moduleHistoryFullEntity.getCouponAmount());

                    } else {
                        ll_discount.setVisibility(View.GONE);
                        line4.setVisibility(View.GONE);
                    }

                    // The total here is the record's "amount" string. The other amount views show
                    // the integer paidAmount from eventPayment.
                    text_total.setText("" + moduleHistoryFullEntity.getAmount());

                    // The coupon block is shown only for a non-empty code and is never hidden
                    // here, so it relies on the layout's default visibility.
                    if (!moduleHistoryFullEntity.getCouponCode().equalsIgnoreCase("")) {
                        liner_coupon.setVisibility(View.VISIBLE);

                        txt_coupon_code.setText("" + moduleHistoryFullEntity.getCouponCode());
                        txt_coupon_value.setText("Congratulations, you received ₹ " + moduleHistoryFullEntity.getCouponAmount() + " discount on your fee payment.");

                    }

                    orderId = moduleHistoryFullEntity.getOrderId();


                    txt_view_invoice_no.setText("" + moduleHistoryFullEntity.getNameTransaction());
                    txt_view_name.setText("" + moduleHistoryFullEntity.getStudentName());
                    txt_view_school.setText("" + moduleHistoryFullEntity.getName());
                    txt_view_date.setText(date + ", " + year);
                    txt_view_cash.setText("₹ " + moduleHistoryFullEntity.getTotalAmount());
                    // Course fee is paidAmount minus fine, transport and hostel. For example, with
                    // 5000 paid, 100 fine, 300 transport and 600 hostel: 5000 - (100 + (300 +
                    // 600)) = 4000.
                    text_course_fee.setText("₹ " + (moduleHistoryFullEntity.getTotalAmount() - (moduleHistoryFullEntity.getFineAmount() + (moduleHistoryFullEntity.getTransportAmount() + (moduleHistoryFullEntity.getHostel())))));


                    if (moduleHistoryFullEntity.getTransportAmount() == 0) {
                        liner_transport.setVisibility(View.GONE);
                    }

                    if (moduleHistoryFullEntity.getFineAmount() == 0) {
                        liner_fine.setVisibility(View.GONE);
                    }
                    if (moduleHistoryFullEntity.getHostel() == 0) {
                        liner_hostel.setVisibility(View.GONE);
                    }

                    // The non-short-circuit | is harmless because each operand is a plain
                    // comparison. The divider becomes invisible, keeping its space, only when all
                    // three extra charges are zero.
                    if (!((moduleHistoryFullEntity.getTransportAmount() != 0) | (moduleHistoryFullEntity.getFineAmount() != 0) | (moduleHistoryFullEntity.getHostel() != 0))) {
                        viewLine.setVisibility(View.INVISIBLE);
                    }

                    txt_view_ad.setText("" + moduleHistoryFullEntity.getEnrollmentNumber());
                    text_instalment_name.setText("" + moduleHistoryFullEntity.getInstallmentName());
                    text_course_name.setText("" + moduleHistoryFullEntity.getCourseName());
                    text_transport.setText("₹ " + moduleHistoryFullEntity.getTransportAmount());
                    text_hotel.setText("₹ " + moduleHistoryFullEntity.getHostel());
                    text_fine.setText("₹ " + moduleHistoryFullEntity.getFineAmount());
                    text_total_v.setText("₹ " + moduleHistoryFullEntity.getTotalAmount());
                    if (!moduleHistoryFullEntity.getCouponCode().equalsIgnoreCase("")) {
                        txt_coupon_code_re.setVisibility(View.VISIBLE);
                        txt_coupon_code_re.setText("Congratulations, you received ₹ " + moduleHistoryFullEntity.getCouponAmount() + " discount on your fee payment.");
                    }

                } else {
                    // A null entity means parsing threw. The detail screen is hidden, but setData
                    // below still styles the status views.
                    scrollView.setVisibility(View.GONE);
                }

                setData();
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                Utils.dismissProgressDilaog();
                // On a failed request the detail screen is hidden, and setData is not called.
                scrollView.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Styles the status card, the download row and the button label for the current statusCheck.
     * Matching is case-insensitive; a status matching no branch leaves those views as they were.
     * Only "paid" and "authorized" label the button "Receipt", and only "Pending" labels it
     * "Refresh". Those labels are what the click handler compares against.
     */
    private void setData() {
        if (statusCheck.equalsIgnoreCase("paid")) {
            ll_download_receipt.setVisibility(View.VISIBLE);

            txt_success.setBackgroundColor(getResources().getColor(R.color.green));
            iv_download_receipt.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_grey));
            txt_transaction_check.setText("Your transaction has been successfull.");
            card_view2.setBackgroundColor(getResources().getColor(R.color.colorGoogle));
            txt_success.setText("Success");
            txt_receipt.setText("Receipt");

            // The null check matters because setData also runs after a failed parse.
            if (moduleHistoryFullEntity != null && !moduleHistoryFullEntity.getSelectiveFormName().equalsIgnoreCase("")) {
                card_view4.setVisibility(View.VISIBLE);
                txt_selective_form.setText(moduleHistoryFullEntity.getSelectiveFormName());
            } else {
                card_view4.setVisibility(View.GONE);
            }


            // Each branch ends with this alert, so the server's message after a refresh is shown
            // whatever the new status is.
            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, "" + updatedMessage);
            }

        } else if (statusCheck.equalsIgnoreCase("authorized")) {
            ll_download_receipt.setVisibility(View.VISIBLE);

            txt_success.setBackgroundColor(getResources().getColor(R.color.green));
            iv_download_receipt.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_grey));
            txt_transaction_check.setText("Your transaction has been successfull.");
            card_view2.setBackgroundColor(getResources().getColor(R.color.colorGoogle));

            txt_success.setText("Success");
            txt_receipt.setText("Receipt");
            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, "" + updatedMessage);
            }

        } else if (statusCheck.equalsIgnoreCase("created")) {

            ll_download_receipt.setVisibility(View.GONE);

            txt_transaction_check.setText("Payment has not been completed for this transaction.");
            card_view2.setBackgroundColor(getResources().getColor(R.color.colorGoogle));
            txt_success.setText("Created");
            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, "" + updatedMessage);
            }

        } else if (statusCheck.equalsIgnoreCase("refund")) {

            ll_download_receipt.setVisibility(View.GONE);

            txt_transaction_check.setText("Refund will be transferred to your bank account within 7-10 working days.");
            card_view2.setBackgroundColor(getResources().getColor(R.color.green));
            txt_success.setText("Refund");
            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, "" + updatedMessage);
            }

        } else if (statusCheck.equalsIgnoreCase("failed")) {

            ll_download_receipt.setVisibility(View.GONE);

            txt_transaction_check.setText("This transaction has failed");
            card_view2.setBackgroundColor(getResources().getColor(R.color.green));
            txt_success.setText("Failed");
            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, "" + updatedMessage);
            }

        } else if (statusCheck.equalsIgnoreCase("Pending")) {
            // Reuses the download row as a refresh control. The icon changes and the label becomes
            // "Refresh", which the click handler maps to a status check.
            ll_download_receipt.setVisibility(View.VISIBLE);

            iv_download_receipt.setImageDrawable(getResources().getDrawable(R.drawable.ic_refresh));
            txt_transaction_check.setText("This transaction is pending! Tap to refresh status");
            card_view2.setBackgroundColor(getResources().getColor(R.color.yellow_medium));
            card_view3.setBackgroundColor(getResources().getColor(R.color.colorAccent));

            txt_success.setText("Pending");
            txt_receipt.setText("Refresh");

            if (!updatedMessage.equalsIgnoreCase("")) {
                Utils.showAlert(activity, "" + updatedMessage);
            }

        }
    }


    private void showImage(String url) {

        new DownLoadImageTask().execute(url);
    }

    /**
     * Downloads and decodes the logo on a background thread, then sets the same bitmap on both
     * logo views on the main thread.
     */
    private class DownLoadImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            String imageURL = urls[0];
            Bitmap bimage = null;
            // The try-with-resources closes the stream even when decoding fails. Any error leaves
            // bimage null.
            try (InputStream in = new URL(imageURL).openStream()) {
                bimage = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bimage;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // A null result clears both images rather than keeping the placeholder.
            image_item.setImageBitmap(result);
            image_item2.setImageBitmap(result);
        }
    }


    /**
     * Turns the Retrofit Response into JSON with Gson and reads its "body", then "data", one
     * nested level at a time. Each nested value is read as a string and re-parsed with JSONObject.
     * Top-level scalar fields are optional and guarded by has(). The objects "form",
     * "eventPayment", "event" and "entity" are required: a missing one throws, and the method
     * returns null. It also stores the receipt value in nameTransaction as a side effect.
     */
    private TransactionModuleHistoryFullEntity getTransactionFullData(Response response) {
        TransactionModuleHistoryFullEntity hfe = new TransactionModuleHistoryFullEntity();

        try {
            // Depends on the serialized Response having a "body" field that holds the decoded map,
            // which then serializes back into JSON text.
            String responseToString = new Gson().toJson(response);

            JSONObject responseJsonObj = new JSONObject(responseToString);
            String body = responseJsonObj.getString("body");
            JSONObject bodyJSONObject = new JSONObject(body);

            if (bodyJSONObject != null && bodyJSONObject.toString().length() > 0) {
                String obj = bodyJSONObject.getString("data");
                JSONObject dataJSONObject = new JSONObject(obj);

                if (dataJSONObject != null && dataJSONObject.toString().length() > 0) {

                    if (dataJSONObject.has("_id")) {
                        hfe.setId(dataJSONObject.getString("_id"));
                    }
                    if (dataJSONObject.has("amount")) {
                        hfe.setAmount(dataJSONObject.getString("amount"));
                    }
                    if (dataJSONObject.has("date")) {
                        String date = dataJSONObject.getString("date");

                        hfe.setDate(date);
                    }

                    if (dataJSONObject.has("receipt")) {
                        nameTransaction = dataJSONObject.getString("receipt");

                        hfe.setNameTransaction(nameTransaction);
                    }
                    if (dataJSONObject.has("orderId")) {
                        hfe.setOrderId(dataJSONObject.getString("orderId"));
                    }
                    if (dataJSONObject.has("transportAmount")) {
                        // getInt throws if the value cannot be read as a number, and that alone
                        // makes the whole record null.
                        hfe.setTransportAmount(dataJSONObject.getInt("transportAmount"));
                    }

                    if (dataJSONObject.has("hostel")) {
                        hfe.setHostel(dataJSONObject.getInt("hostel"));
                    }

                    if (dataJSONObject.has("fineAmount")) {
                        hfe.setFineAmount(dataJSONObject.getInt("fineAmount"));
                    }

                    if (dataJSONObject.has("couponAmount")) {
                        hfe.setCouponAmount(dataJSONObject.getInt("couponAmount"));
                    }

                    if (dataJSONObject.has("chargesBearer")) {
                        hfe.setChargesBearer(dataJSONObject.getString("chargesBearer"));

                    }
                    String formData = dataJSONObject.getString("form");
                    JSONObject formDataJSONObject = new JSONObject(formData);
                    if (formDataJSONObject.has("selectiveFormName")) {
                        hfe.setSelectiveFormName(formDataJSONObject.getString("selectiveFormName"));
                    }

                    String eventPayment = dataJSONObject.getString("eventPayment");
                    JSONObject eventPaymentJSONObject = new JSONObject(eventPayment);
                    if (eventPaymentJSONObject.has("paidAmount")) {
                        hfe.setTotalAmount(eventPaymentJSONObject.getInt("paidAmount"));
                    }
                    if (eventPaymentJSONObject.has("convenienceCharge")) {
                        hfe.setChargesAmount(eventPaymentJSONObject.getString("convenienceCharge"));
                    }
                    if (eventPaymentJSONObject.has("gst")) {
                        hfe.setTaxAmount(eventPaymentJSONObject.getString("gst"));
                    }


                    String event = dataJSONObject.getString("event");
                    JSONObject eventJSONObject = new JSONObject(event);
                    if (eventJSONObject.has("name")) {
                        hfe.setEventName(eventJSONObject.getString("name"));
                    }


                    String entity = dataJSONObject.getString("entity");
                    JSONObject entityJSONObject = new JSONObject(entity);
                    if (entityJSONObject.has("name")) {
                        hfe.setName(entityJSONObject.getString("name"));
                    }
                    if (entityJSONObject.has("logo")) {
                        // Spaces are stripped from the logo value before it is stored, so a URL
                        // with spaces in it can still be opened.
                        hfe.setLogo(entityJSONObject.optString("logo").replace(" ", ""));
                    }
                    // The coupon is optional. Without it the coupon code keeps the entity's
                    // default, which the success callback compares against "".
                    if (entityJSONObject.has("coupon")) {
                        String coupon = entityJSONObject.getString("coupon");
                        JSONObject couponJSONObject = new JSONObject(coupon);
                        if (couponJSONObject.has("code")) {
                            hfe.setCouponCode(couponJSONObject.optString("code"));
                        }
                        if (couponJSONObject.has("value")) {
                            hfe.setCouponValue(couponJSONObject.getInt("value"));

                        }

                    }

                    if (dataJSONObject.has("studentName")) {
                        hfe.setStudentName(dataJSONObject.getString("studentName"));
                    }
                    if (dataJSONObject.has("studentEnrollmentNumber")) {
                        hfe.setEnrollmentNumber(dataJSONObject.getString("studentEnrollmentNumber"));
                    }

                    String installment = null;
                    if (dataJSONObject.has("installment")) {
                        installment = dataJSONObject.getString("installment");
                    }

                    // Installment and course names come from the nested "installment" object when
                    // that key exists. Otherwise they come from the flat "meta" object, which then
                    // must exist and hold both keys.
                    if (installment != null) {
                        String install = dataJSONObject.getString("installment");
                        JSONObject installJSONObject = new JSONObject(install);
                        hfe.setInstallmentName(installJSONObject.getString("name"));
                        String course = installJSONObject.getString("course");
                        JSONObject courseJSONObject = new JSONObject(course);
                        hfe.setCourseName(courseJSONObject.getString("name"));

                    } else {

                        String meta = dataJSONObject.getString("meta");
                        JSONObject metaJSONObject = new JSONObject(meta);
                        hfe.setInstallmentName(metaJSONObject.getString("installment"));
                        hfe.setCourseName(metaJSONObject.getString("course"));


                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure at any depth discards the partly filled record, so callers only ever see
            // a fully parsed record or null.
            hfe = null;
        }

        return hfe;
    }


    /**
     * Attaches one listener to the receipt button and chooses the action from its current label,
     * not from statusCheck.
     */
    private void clickListners() {
        textReciept = txt_receipt.getText().toString();
        txt_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label changes with the transaction status, so read it on every click
                textReciept = txt_receipt.getText().toString();

                if (textReciept.equalsIgnoreCase("Refresh")) {
                    // Uses the receipt value captured while parsing. If no parse has succeeded, it
                    // is still "".
                    checkTransactionStatus(nameTransaction, "phonepe");
                }

                if (textReciept.equalsIgnoreCase("Receipt")) {


                    // Safe from null only because the label "Receipt" is set by setData and the
                    // button is enabled only after a successful parse.
                    formDataId = moduleHistoryFullEntity.getId();

                    // Each value is passed through Uri.encode so characters such as "@", "+" or
                    // "&" in the user data cannot break the query string.
                    browserUrl = "https://payments.example/#!/appEventFormDataRedirect?userEmail=" + Uri.encode(userEmail) + "&userPhone=" + Uri.encode(userMobile) + "&userId=" + Uri.encode(userId) + "&name=" + Uri.encode(userName) + "&userType=" + Uri.encode(userType) + "&token=" + Uri.encode(token) + "&formDataId=" + Uri.encode(formDataId);

                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.launchUrl(activity, Uri.parse(browserUrl));

                }
            }
        });


    }


    /**
     * Posts the receipt value, the check type and the device details. On a reply that contains
     * "status", it stores the status and message, then calls init to fetch the record again and
     * setData to restyle right away.
     */
    private void checkTransactionStatus(String nameTransaction, String checkType) {
        Utils.showProgressDilaog(activity);
        JsonObject params = null;
        if (checkType.equalsIgnoreCase(checkType)) {
            params = JSONUtilObject.paymentHistory(nameTransaction, checkType, mobileId, mobileTime, mobileVersion);
        }

        Call<JsonObject> call = App.getApiHelper().getRestApiService(true).checkTxnStatus(token, params);
        call.enqueue(new RestCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject object, Response response) {
                Utils.dismissProgressDilaog();

                try {
                    String responseToString = new Gson().toJson(response);

                    JSONObject responseJsonObj = new JSONObject(responseToString);
                    String body = responseJsonObj.getString("body");
                    JSONObject bodyJSONObject = new JSONObject(body);
                    String obj = bodyJSONObject.getString("data");
                    JSONObject dataJSONObject = new JSONObject(obj);

                    String status;
                    if (dataJSONObject != null && dataJSONObject.toString().length() > 0) {

                        if (dataJSONObject.has("status")) {
                            status = dataJSONObject.getString("status");

                            // getString throws when "message" is missing; the catch below then
                            // skips the status update entirely.
                            String message = dataJSONObject.getString("message");

                            statusCheck = status;
                            updatedMessage = message;
                            init();
                            setData();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                // Reads the server's error JSON and shows its "message". If the body cannot be
                // read or parsed, a generic alert is shown instead.
                Utils.dismissProgressDilaog();
                try {
                    JSONObject errorJson = new JSONObject(errorBody.string());
                    String message = null;

                    if (errorJson.has("message")) {
                        message = errorJson.getString("message");
                    }

                    // The message is null here when the error JSON has no "message" key.
                    Utils.showAlert(activity, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    /**
     * Takes the screenshot before building the dialog, so the file exists by the time share or
     * view is tapped.
     */
    public void showPDFAlertDialog() {

        takeScreenShot(scrollView2);


        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.custom_show_pdf);
        CustomTextViewMedium ctv_share = dialog.findViewById(R.id.ctv_share);
        CustomTextViewMedium ctv_view = dialog.findViewById(R.id.ctv_view);
        RelativeLayout rl_alert_box = dialog.findViewById(R.id.rl_alert_box);


        ctv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the file written by the most recent takeScreenShot call.
                String s = file.getPath();
                singleData(s);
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
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    private void singleData(String path) {

        // FileProvider turns the file into a content URI under the app's provider authority, so
        // other apps can receive it.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.pelrerex.provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Data"));
    }


    private void viewData() {
        Handler handler = new Handler();
        // Waits one second before opening the viewer. The read and write grant flags let the
        // chosen app open the content URI.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(FullTransactionModuleHistoryActivity.this, "com.pelrerex.provider", new File(file.getAbsolutePath())), "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(intent);
            }
        }, 1000);


    }

    /**
     * Saves the full receipt layout as "<orderId>.jpg" in a FeeReceipts folder on external
     * storage, and also inserts a copy into the MediaStore image collection.
     */
    private void takeScreenShot(ScrollView nestedScrollView) {


        // Uses the scroll view's first child for the size, so the whole scrolled content is
        // captured and not just the visible part. The argument order matches getBitmapFromView,
        // which takes height before width.
        Bitmap b = getBitmapFromView(nestedScrollView, nestedScrollView.getChildAt(0).getHeight(), nestedScrollView.getChildAt(0).getWidth());
        fileName = orderId + ".jpg";
        myPath = new File(Environment.getExternalStorageDirectory(), "FeeReceipts");
        // mkdirs also creates missing parent folders. Its result is not checked, so a failure only
        // shows up when the stream is opened.
        if (!myPath.exists()) {
            myPath.mkdirs();
        }
        file = new File(myPath, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 keeps the receipt text sharp. A failure anywhere here is only logged,
            // and file still points at the intended path.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            MediaStore.Images.Media.insertImage(getContentResolver(), b, "FeeReceipts", "screen");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws the view's background, or a white fill when there is none, under the view itself. This
     * gives the saved image an opaque backdrop. Bitmap.createBitmap throws if width or height is
     * zero.
     */
    public Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // View.draw draws the view with all its children, including content scrolled out of sight,
        // because the canvas is as large as the child.
        view.draw(canvas);
        return bitmap;
    }


}
