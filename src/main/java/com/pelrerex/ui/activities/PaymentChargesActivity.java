/*
 * Shows the payment gateway and mode options for an amount passed in the intent, fetches the
 * charges for the chosen option from the server, and hands the results to a payment-option
 * callback held by the application. onCreate binds the views, reads the saved notification flag
 * and user id, then init hides the option rows and reveals those whose gateway and mode pair
 * appears in the serialized list from the intent. Picking a radio button stores paymentGateway and
 * paymentMode and calls requestCharges, whose response fills charges, tax, amount, finalAmount and
 * bearer and shows the proceed button. Proceed first posts the notification choice when the saved
 * flag is not true, then proceedPayment passes the stored fields to the callback and finishes. The
 * activity registers itself as its own IproceedPayment, so both steps run through the
 * iproceedPayment field.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.interfaces.IproceedPayment;
import com.pelrerex.models.GatewayNamesMode;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.utils.Utils;
import com.pelrerex.wrapper.RestCallback;
import com.phonepe.intent.sdk.api.PhonePe;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class PaymentChargesActivity extends AppCompatActivity implements IproceedPayment {
    private View view = null;
    /**
     * Set by onRadioButtonClicked and sent both in the charges request and to the payment
     * callback; both stay empty until a row is picked.
     */
    public String paymentGateway="";
    public String paymentMode="";
    /**
     * Read from the intent in init and sent in both the charges request and the notification
     * request.
     */
    public String entityId;
    /**
     * These four fields, with finalAmount, are written only by requestCharges and read by
     * proceedPayment; before any response charges, tax and bearer are null and amount is 0.
     */
    private String charges;
    private String tax;
    private int amount;
    private String bearer;
    public String couponAmount = "";
    public String couponType = "";
    private Activity activity;
    /**
     * Stays 0.0 until a charges response arrives; a waiver message sets it to the total.
     */
    private Double finalAmount = 0.0;
    /**
     * Points back at this activity (set in onCreate), so the proceed and notification steps call
     * its own overrides.
     */
    IproceedPayment iproceedPayment;
    /**
     * Hidden in init and again on every successful charges response; its click listener keeps
     * isChecked in step with its state.
     */
    @BindView(R.id.cb_receive_notification)
    CheckBox cb_receive_notification;
    @BindView(R.id.rb_phonepe_upi)
    RadioButton rb_phonepe_upi;

    @BindView(R.id.rb_net_banking)
    RadioButton rb_net_banking;

    @BindView(R.id.rb_credit_card)
    RadioButton rb_credit_card;

    @BindView(R.id.rb_debit_card)
    RadioButton rb_debit_card;

    @BindView(R.id.rb_other_upi)
    RadioButton rb_other_upi;

    @BindView(R.id.rb_all)
    RadioButton rb_all;

    @BindView(R.id.rb_cc)
    RadioButton rb_cc;

    @BindView(R.id.rb_dc)
    RadioButton rb_dc;

    @BindView(R.id.rb_nb)
    RadioButton rb_nb;

    @BindView(R.id.rb_ppi)
    RadioButton rb_ppi;

    @BindView(R.id.rb_upi)
    RadioButton rb_upi;

    @BindView(R.id.rb_airpay_all_upi)
    RadioButton rb_airpay_all_upi;
    @BindView(R.id.rb_airpay_cc)
    RadioButton rb_airpay_cc;

    @BindView(R.id.rb_airpay_dc)
    RadioButton rb_airpay_dc;

    @BindView(R.id.rb_airpay_nb)
    RadioButton rb_airpay_nb;

    @BindView(R.id.rl_img_other_upi)
    RelativeLayout rl_img_other_upi;
    @BindView(R.id.rl_paytm_wallet)
    RelativeLayout rl_paytm_wallet;
    @BindView(R.id.rl_img_all_upi)
    RelativeLayout rl_img_all_upi;
    @BindView(R.id.rl_paytm_upi)
    RelativeLayout rl_paytm_upi;

    @BindView(R.id.txt_amount)
    TextView txt_amount;

    @BindView(R.id.txt_bank_charges)
    TextView txt_bank_charges;

    @BindView(R.id.txt_gst)
    TextView txt_gst;

    @BindView(R.id.tv_amount)
    TextView tv_amount;

    @BindView(R.id.tv_bank_charges)
    TextView tv_bank_charges;

    @BindView(R.id.tv_gst)
    TextView tv_gst;

    @BindView(R.id.tv_waved_off)
    TextView tv_waved_off;

    /**
     * Shown only after a charges response that carries figures or a waiver message, and hidden
     * again on a 400 or 500 message; its click runs onClickProceed.
     */
    @BindView(R.id.dx_proceed_to_phonepe)
    LoadingButton dx_proceed_to_phonepe;
    @BindView(R.id.rl_coupon_box)
    RelativeLayout rl_coupon_box;
    @BindView(R.id.check_box)
    CheckBox check_box;
    /**
     * Starts as the intent total and is replaced by finalAmount once charges arrive.
     */
    @BindView(R.id.tv_total_amount_paid)
    TextView tv_total_amount_paid;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.card_view3)
    CardView card_view3;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.view_4)
    View view_4;
    @BindView(R.id.view_5)
    View view_5;
    @BindView(R.id.view_6)
    View view_6;
    @BindView(R.id.view_7)
    View view_7;
    @BindView(R.id.view_8)
    View view_8;
    @BindView(R.id.view_9)
    View view_9;
    @BindView(R.id.view_10)
    View view_10;
    @BindView(R.id.view_11)
    View view_11;
    @BindView(R.id.view_12)
    View view_12;
    @BindView(R.id.view_13)
    View view_13;
    @BindView(R.id.view_14)
    View view_14;
    @BindView(R.id.view_15)
    View view_15;
    /**
     * Replaced in init by the "gatewayName" extra; each entry pairs a gateway with a payment mode
     * name that init matches case-insensitively.
     */
    private ArrayList<GatewayNamesMode> gatewayNameModeList = new ArrayList<>();
    public String token;
    /**
     * Parsed from the "totalAmount" string extra, so the intent must carry a numeric string; a
     * missing extra makes parseDouble throw.
     */
    double totalAmount;
    /**
     * Read once from preferences; onClickProceed skips the notification request only when this is
     * true.
     */
    boolean whatsappNotification;
    private static final String TAG = PaymentChargesActivity.class.getName();
    public String userId;
    /**
     * Starts from the saved preference and is then updated by the checkbox listener;
     * receiveNotification sends and saves its value.
     */
    boolean isChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must finish before init
        // touches any bound view.
        setContentView(R.layout.activity_payment_charges);
        activity = PaymentChargesActivity.this;
        ButterKnife.bind(this);
        setInterface(this);
        getData();
        init();
        PhonePe.init(this);
        try {
            // A failure here is only printed, so the screen still opens and the options still
            // work.
            PhonePe.prime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setInterface(IproceedPayment iproceedPayment) {
        this.iproceedPayment = iproceedPayment;
    }

    private void getData() {
        // parseBoolean is true only for "true" in any case, so a missing preference (default "")
        // reads as false.
        isChecked = Boolean.parseBoolean(App.getAppPreference().getSavedString("whatsapp_notification", ""));
        userId = App.getAppPreference().getSavedString("_id", "");
        whatsappNotification = Boolean.parseBoolean(App.getAppPreference().getSavedString("whatsapp_notification", ""));
    }

    private void init() {
        // Rows start hidden so that only those matched by the gateway list below become visible.
        rb_phonepe_upi.setVisibility(View.GONE);
        rb_net_banking.setVisibility(View.GONE);
        rb_credit_card.setVisibility(View.GONE);
        rb_other_upi.setVisibility(View.GONE);
        rb_all.setVisibility(View.GONE);
        rb_cc.setVisibility(View.GONE);
        rb_dc.setVisibility(View.GONE);
        rb_nb.setVisibility(View.GONE);
        rb_ppi.setVisibility(View.GONE);
        rb_upi.setVisibility(View.GONE);
        rb_airpay_all_upi.setVisibility(View.GONE);
        rb_airpay_cc.setVisibility(View.GONE);
        rb_airpay_dc.setVisibility(View.GONE);
        rb_airpay_nb.setVisibility(View.GONE);
        rl_img_other_upi.setVisibility(View.GONE);
        rl_paytm_wallet.setVisibility(View.GONE);
        rl_paytm_upi.setVisibility(View.GONE);
        rl_img_all_upi.setVisibility(View.GONE);
        tv_waved_off.setVisibility(View.GONE);
        tv_amount.setVisibility(View.GONE);
        txt_amount.setVisibility(View.GONE);
        tv_bank_charges.setVisibility(View.GONE);
        txt_bank_charges.setVisibility(View.GONE);
        tv_gst.setVisibility(View.GONE);
        txt_gst.setVisibility(View.GONE);
        dx_proceed_to_phonepe.setVisibility(View.GONE);
        cb_receive_notification.setVisibility(View.GONE);
        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        view_4.setVisibility(View.GONE);
        view_5.setVisibility(View.GONE);
        view_6.setVisibility(View.GONE);
        view_7.setVisibility(View.GONE);
        view_8.setVisibility(View.GONE);
        view_9.setVisibility(View.GONE);
        view_10.setVisibility(View.GONE);
        view_11.setVisibility(View.GONE);
        view_12.setVisibility(View.GONE);
        view_13.setVisibility(View.GONE);
        view_14.setVisibility(View.GONE);
        view_15.setVisibility(View.GONE);

        // checkCoupon calls equalsIgnoreCase on couponType and the loop below calls size on the
        // list, so both extras must be present.
        entityId = getIntent().getStringExtra("entityId");
        totalAmount = Double.parseDouble(getIntent().getStringExtra("totalAmount"));
        token = getIntent().getStringExtra("token");
        couponType = getIntent().getStringExtra("couponType");
        couponAmount = getIntent().getStringExtra("couponAmount");
        gatewayNameModeList = (ArrayList<GatewayNamesMode>) getIntent().getSerializableExtra("gatewayName");
        tv_total_amount_paid.setText("₹ " + totalAmount);
        checkCoupon();

        // Stays 1 until some known gateway and mode pair matches; it drops to 0 even when a
        // matched debit row is kept hidden by its amount limit, so a list holding only a paytm DC
        // entry with a total of 2500 shows no row and no alert.
        int count = 1;

        for (int i = 0; i < gatewayNameModeList.size(); i++) {
            String paymentModeName = gatewayNameModeList.get(i).getPaymentModeName();
            String gateway = gatewayNameModeList.get(i).getGateway();

            // Only a DEBIT_CARD entry reveals the PhonePe row; other PhonePe modes are ignored.
            if (gateway.equalsIgnoreCase("phonepe")) {

                if (paymentModeName.equalsIgnoreCase("DEBIT_CARD")) {
                    rb_phonepe_upi.setVisibility(View.VISIBLE);
                    view_1.setVisibility(View.VISIBLE);
                    count = 0;
                }
            }

            // Razorpay has two recognised modes; netbanking reveals rb_net_banking with its label
            // replaced, and upi reveals the other-UPI row with its image.
            if (gateway.equalsIgnoreCase("razorpay")) {
                if (paymentModeName.equalsIgnoreCase("netbanking")) {
                    rb_net_banking.setVisibility(View.VISIBLE);
                    rb_net_banking.setText("SBI Netbanking");
                    view_2.setVisibility(View.VISIBLE);
                    count = 0;
                }
                if (paymentModeName.equalsIgnoreCase("upi")) {
                    rb_other_upi.setVisibility(View.VISIBLE);
                    rl_img_other_upi.setVisibility(View.VISIBLE);
                    view_11.setVisibility(View.VISIBLE);
                    count = 0;
                }

            }

            // Unlike the other gateways, any Paynimo entry reveals the card row whatever its mode
            // name.
            if (gateway.equalsIgnoreCase("paynimo")) {
                rb_credit_card.setVisibility(View.VISIBLE);
                view_4.setVisibility(View.VISIBLE);
                count = 0;
            }

            if (gateway.equalsIgnoreCase("paytm")) {
                if (paymentModeName.equalsIgnoreCase("CC")) {
                    rb_cc.setVisibility(View.VISIBLE);
                    view_6.setVisibility(View.VISIBLE);
                    count = 0;
                }
                if (paymentModeName.equalsIgnoreCase("DC")) {
                    // The Paytm debit row shows only up to 2000; a total of 2000.0 shows it,
                    // 2000.01 hides it.
                    if (totalAmount <= 2000.0) {
                        rb_dc.setVisibility(View.VISIBLE);
                        view_7.setVisibility(View.VISIBLE);
                    } else {
                        rb_dc.setVisibility(View.GONE);
                        view_7.setVisibility(View.GONE);
                    }

                    count = 0;
                }
                if (paymentModeName.equalsIgnoreCase("NB")) {
                    rb_nb.setVisibility(View.VISIBLE);
                    view_8.setVisibility(View.VISIBLE);
                    count = 0;
                }
                if (paymentModeName.equalsIgnoreCase("PPI")) {
                    rb_ppi.setVisibility(View.VISIBLE);
                    view_9.setVisibility(View.VISIBLE);
                    count = 0;
                }
                if (paymentModeName.equalsIgnoreCase("UPI")) {
                    rb_upi.setVisibility(View.VISIBLE);
                    view_10.setVisibility(View.VISIBLE);
                    count = 0;
                }

            }
            if (gateway.equalsIgnoreCase("airpay")) {
                if (paymentModeName.equalsIgnoreCase("upi")) {
                    rb_airpay_all_upi.setVisibility(View.VISIBLE);
                    rl_img_all_upi.setVisibility(View.VISIBLE);
                    view_12.setVisibility(View.VISIBLE);
                    count = 0;
                }
                if (paymentModeName.equalsIgnoreCase("pgcc")) {
                    rb_airpay_cc.setVisibility(View.VISIBLE);
                    view_13.setVisibility(View.VISIBLE);
                    count = 0;
                }
                if (paymentModeName.equalsIgnoreCase("pgdc")) {
                    // The Airpay debit row has the opposite limit: 1999 hides it and 2000.0 shows
                    // it, so at exactly 2000 both debit rows can appear.
                    if (totalAmount >= 2000.0) {
                        rb_airpay_dc.setVisibility(View.VISIBLE);
                        view_14.setVisibility(View.VISIBLE);
                    } else {
                        rb_airpay_dc.setVisibility(View.GONE);
                        view_14.setVisibility(View.GONE);
                    }
                    count = 0;
                }

                if (paymentModeName.equalsIgnoreCase("nb")) {
                    rb_airpay_nb.setVisibility(View.VISIBLE);
                    view_15.setVisibility(View.VISIBLE);
                    count = 0;
                }
            }
        }

        // Alerts when no entry in the list matched any case above.
        if(count !=0){
            Utils.showAlert(activity,"No Payment Gateway assigned. Please contact customer care.");
        }
        // The listener is attached after the rows are set, though the checkbox itself stays
        // hidden.
        isCheckBoxClicked();
    }

    /**
     * Mirrors the checkbox state into isChecked, which onClickProceed later passes to
     * receiveNotification.
     */
    private void isCheckBoxClicked() {
        cb_receive_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_receive_notification.isChecked()) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
            }
        });
    }

    /**
     * A flat coupon shows the coupon box with a disabled, pre-checked checkbox and the coupon
     * amount in brackets; any other type hides the box and checkbox. The coupon does not change
     * totalAmount here.
     */
    private void checkCoupon() {
        if (couponType.equalsIgnoreCase("flat")) {
            rl_coupon_box.setVisibility(View.VISIBLE);
            check_box.setEnabled(false);
            check_box.setChecked(true);
            tv_money.setText("(Rs. " + couponAmount + " )");
        } else {
            rl_coupon_box.setVisibility(View.GONE);
            check_box.setVisibility(View.GONE);
        }
    }

    /**
     * Each case acts only when the click left the button checked: it records the gateway and mode,
     * unchecks the other rows by hand and requests charges; a click that leaves a button unchecked
     * changes nothing.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.rb_phonepe_upi:
                if (checked) {
                    paymentGateway = "phonepe";
                    paymentMode = "DEBIT_CARD";
                    rb_phonepe_upi.setChecked(true);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);

                    // Called for every row; it fetches the charges of whichever gateway and mode
                    // are stored.
                    requestCharges();
                }
                break;
            case R.id.rb_net_banking:
                if (checked) {
                    paymentGateway = "razorpay";
                    paymentMode = "netbanking";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(true);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);
                    requestCharges();
                }
                break;
            case R.id.rb_credit_card:
                if (checked) {
                    paymentGateway = "paynimo";
                    paymentMode = "card";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(true);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);
                    requestCharges();
                }
                break;
            // This case records PhonePe debit but unchecks no other row.
            case R.id.rb_debit_card:
                if (checked) {
                    paymentGateway = "phonepe";
                    paymentMode = "DEBIT_CARD";
                    requestCharges();
                }
                break;
            case R.id.rb_other_upi:
                if (checked) {
                    paymentGateway = "razorpay";
                    paymentMode = "upi";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(true);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);
                    requestCharges();
                }
                break;
            case R.id.rb_all:
                if (checked) {
                    paymentGateway = "paytm";
                    paymentMode = "all";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(true);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);
                    requestCharges();
                }
                break;
            case R.id.rb_cc:
                if (checked) {
                    paymentGateway = "paytm";
                    paymentMode = "CC";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(true);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);
                    requestCharges();
                }
                break;
            case R.id.rb_dc:
                if (checked) {
                    paymentGateway = "paytm";
                    paymentMode = "DC";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(true);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);
                    requestCharges();
                }
                break;
            case R.id.rb_nb:
                if (checked) {
                    paymentGateway = "paytm";
                    paymentMode = "NB";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(true);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);
                    requestCharges();
                }
                break;
            case R.id.rb_ppi:
                if (checked) {
                    paymentGateway = "paytm";
                    paymentMode = "PPI";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(true);
                    rb_upi.setChecked(false);
                    requestCharges();
                }
                break;
            case R.id.rb_upi:
                if (checked) {
                    paymentGateway = "paytm";
                    paymentMode = "UPI";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(true);
                    requestCharges();
                }
                break;
            // The Airpay cases also clear the Airpay buttons; after the switch, the earlier cases
            // clear them too.
            case R.id.rb_airpay_all_upi:
                if (checked) {
                    paymentGateway = "airpay";
                    paymentMode = "upi";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);
                    rb_airpay_all_upi.setChecked(true);
                    rb_airpay_cc.setChecked(false);
                    rb_airpay_dc.setChecked(false);
                    rb_airpay_nb.setChecked(false);
                    requestCharges();
                }
                break;
            case R.id.rb_airpay_cc:
                if (checked) {
                    paymentGateway = "airpay";
                    paymentMode = "pgcc";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);
                    rb_airpay_all_upi.setChecked(false);
                    rb_airpay_cc.setChecked(true);
                    rb_airpay_dc.setChecked(false);
                    rb_airpay_nb.setChecked(false);
                    requestCharges();
                }
                break;
            case R.id.rb_airpay_dc:
                if (checked) {
                    paymentGateway = "airpay";
                    paymentMode = "pgdc";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);
                    rb_airpay_all_upi.setChecked(false);
                    rb_airpay_cc.setChecked(false);
                    rb_airpay_dc.setChecked(true);
                    rb_airpay_nb.setChecked(false);
                    requestCharges();
                }
                break;
            case R.id.rb_airpay_nb:
                if (checked) {
                    paymentGateway = "airpay";
                    paymentMode = "nb";
                    rb_phonepe_upi.setChecked(false);
                    rb_net_banking.setChecked(false);
                    rb_credit_card.setChecked(false);
                    rb_other_upi.setChecked(false);
                    rb_all.setChecked(false);
                    rb_cc.setChecked(false);
                    rb_dc.setChecked(false);
                    rb_nb.setChecked(false);
                    rb_ppi.setChecked(false);
                    rb_upi.setChecked(false);
                    rb_airpay_all_upi.setChecked(false);
                    rb_airpay_cc.setChecked(false);
                    rb_airpay_dc.setChecked(false);
                    rb_airpay_nb.setChecked(true);
                    requestCharges();
                }
                break;
        }
        // The test reads paymentGateway, which a checked click has just set, so picking any
        // non-Airpay row also clears all four Airpay buttons.
        if (checked && !paymentGateway.equals("airpay")) {
            rb_airpay_all_upi.setChecked(false);
            rb_airpay_cc.setChecked(false);
            rb_airpay_dc.setChecked(false);
            rb_airpay_nb.setChecked(false);
        }
    }

    /**
     * Posts the stored gateway, mode, entity id and total and fills the fields used by
     * proceedPayment from the reply; a total of 0 or below only shows an alert and sends nothing.
     */
    public void requestCharges() {
        if (totalAmount > 0) {
            JsonObject chargesRequest = JSONUtilObject.toChargesRequest(paymentGateway, paymentMode, entityId, totalAmount);
            // The progress dialog is dismissed first thing in both callbacks, so it closes even
            // when parsing below throws.
            Utils.showProgressDilaog(activity);
            App.getApiHelper().getRestApiService(true).getChargesRequest(token, chargesRequest).enqueue(new RestCallback<Map>() {
                @Override
                public void onSuccess(Map o, Response response) {
                    Log.i("TAG", "onSuccess: ");
                    try {
                        Utils.dismissProgressDilaog();
                        // Both branches hide the checkbox, so it stays hidden whatever isChecked
                        // holds.
                        if (isChecked) {
                            cb_receive_notification.setVisibility(View.GONE);
                        } else {
                            cb_receive_notification.setVisibility(View.GONE);
                        }

                        // The body map is re-serialized with Gson and parsed with org.json to read
                        // the "data" object; a missing "data" throws into the catch below and
                        // leaves every field and view as it was.
                        String responseObj = new Gson().toJson(response.body());
                        JSONObject restData = new JSONObject(responseObj);
                        JSONObject data=restData.getJSONObject("data");
                        if (response.code() == 200) {
                            // A "message" in a 200 response means the charges are waived: none
                            // are added, and the total is paid as it is.
                            if (data.has("message")) {
                                String message = data.getString("message");
                                charges = "0";
                                tax = "0";
                                // The cast drops the fraction, so a total of 1499.75 gives amount
                                // 1499 while finalAmount keeps 1499.75.
                                amount = (int) totalAmount;
                                finalAmount = totalAmount;
                                bearer = null;
                                tv_total_amount_paid.setText("₹ " + totalAmount);
                                tv_waved_off.setText(message);
                                tv_waved_off.setVisibility(View.VISIBLE);
                                tv_amount.setVisibility(View.GONE);
                                txt_amount.setVisibility(View.GONE);
                                tv_bank_charges.setVisibility(View.GONE);
                                txt_bank_charges.setVisibility(View.GONE);
                                tv_gst.setVisibility(View.GONE);
                                txt_gst.setVisibility(View.GONE);
                                dx_proceed_to_phonepe.setVisibility(View.VISIBLE);
                                Utils.showAlert(activity, message);
                            } else {


                                // Fields are assigned in order, so if a later key such as "bearer"
                                // is missing, the JSONException lands in the catch after charges,
                                // tax, amount and finalAmount are already updated and before any
                                // view changes.
                                charges = data.getString("charges");
                                tax = data.getString("tax");
                                // getInt needs "amount" to be a number or numeric string, while
                                // "finalAmount" is read as a string and parsed to a double.
                                amount = data.getInt("amount");
                                finalAmount = Double.parseDouble(data.getString("finalAmount"));
                                bearer = data.getString("bearer");
                                tv_waved_off.setVisibility(View.GONE);
                                tv_amount.setVisibility(View.VISIBLE);
                                txt_amount.setVisibility(View.VISIBLE);
                                tv_bank_charges.setVisibility(View.VISIBLE);
                                txt_bank_charges.setVisibility(View.VISIBLE);
                                tv_gst.setVisibility(View.VISIBLE);
                                txt_gst.setVisibility(View.VISIBLE);
                                dx_proceed_to_phonepe.setVisibility(View.VISIBLE);
                                tv_amount.setText("₹ " + amount);
                                tv_bank_charges.setText("₹ " + charges);
                                tv_gst.setText("₹ " + tax);
                                // String.valueOf prints the double as is, so a finalAmount of
                                // 1020.5 shows as "₹ 1020.5".
                                tv_total_amount_paid.setText("₹ " + String.valueOf(finalAmount));
                            }
                        } else if (response.code() == 400) {
                            if (data.has("message")) {
                                String message = data.getString("message");
                                Utils.showAlert(activity, message);
                                tv_waved_off.setVisibility(View.GONE);
                                tv_amount.setVisibility(View.GONE);
                                txt_amount.setVisibility(View.GONE);
                                tv_bank_charges.setVisibility(View.GONE);
                                txt_bank_charges.setVisibility(View.GONE);
                                tv_gst.setVisibility(View.GONE);
                                txt_gst.setVisibility(View.GONE);
                                dx_proceed_to_phonepe.setVisibility(View.GONE);
                            }
                        } else if (response.code() == 500) {
                            if (data.has("message")) {
                                String message = data.getString("message");
                                Utils.showAlert(activity, message);
                                tv_waved_off.setVisibility(View.GONE);
                                tv_amount.setVisibility(View.GONE);
                                txt_amount.setVisibility(View.GONE);
                                tv_bank_charges.setVisibility(View.GONE);
                                txt_bank_charges.setVisibility(View.GONE);
                                tv_gst.setVisibility(View.GONE);
                                txt_gst.setVisibility(View.GONE);
                                dx_proceed_to_phonepe.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(ResponseBody errorBody) {
                    Utils.dismissProgressDilaog();
                    JSONObject errorObj = null;
                    String message = null;
                    try {
                        errorObj = new JSONObject(errorBody.string());
                        if (errorObj.has("message")) {
                            message = errorObj.getString("message");
                        }
                        Utils.showAlert(activity, message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showAlert(activity, "Internal server error. Please try after some time.");
                    }
                }
            });
        } else {
            Utils.showAlert(activity, "Please enter amount greater than 0");
        }
    }

    /**
     * When the saved flag is not true, the current checkbox choice is posted first and payment
     * follows from its callbacks; otherwise payment starts at once. proceedPayment does not read
     * the "check" argument.
     */
    @OnClick(R.id.dx_proceed_to_phonepe)
    public void onClickProceed() {
        if (!whatsappNotification) {
            iproceedPayment.receiveNotification(isChecked);
        } else {
            iproceedPayment.proceedPayment("check");
        }
    }

    @Override
    public void receiveNotification(boolean isChecked) {
        Utils.showProgressDilaog(activity);
        JsonObject requestNotification = JSONUtilObject.requestNotification(entityId,String.valueOf(isChecked),userId);
        App.getApiHelper().getRestApiService(false).requestNotification(token ,requestNotification).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map o, Response response) {
                Utils.dismissProgressDilaog();
                // Saving "true" makes the next launch read whatsappNotification as true, so its
                // proceed skips this request.
                App.getAppPreference().saveString("whatsapp_notification", String.valueOf(isChecked));
                iproceedPayment.proceedPayment("check");
            }
            @Override
            public void onFailure(ResponseBody errorBody) {
                Utils.dismissProgressDilaog();
                // A failed request saves "false" but still proceeds, so payment does not depend on
                // the notification call.
                App.getAppPreference().saveString("whatsapp_notification", "false");
                iproceedPayment.proceedPayment("check");
            }
        });
    }

    @Override
    public void proceedPayment(String str) {
        if (App.getAppContext().getiPaymentOption() != null) {
            App.getAppContext().getiPaymentOption().paymentOption(charges, tax, amount, String.valueOf(finalAmount), bearer, paymentMode, paymentGateway);
            finish();
        }
    }
}
