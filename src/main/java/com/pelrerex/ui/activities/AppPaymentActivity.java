package com.pelrerex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airpay.airpaysdk_simplifiedotp.AirpayActivity;
import com.airpay.airpaysdk_simplifiedotp.AirpayConfiguration;
import com.airpay.airpaysdk_simplifiedotp.ResponseMessage;
import com.airpay.airpaysdk_simplifiedotp.Transaction;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.dialogs.CustomHostelDialog;
import com.pelrerex.dialogs.CustomInstallmentDialog;
import com.pelrerex.dialogs.CustomLinearInstallmentDialog;
import com.pelrerex.dialogs.CustomTransportDialog;
import com.pelrerex.dialogs.DialogTransportation;
import com.pelrerex.interfaces.IAlertDialog;
import com.pelrerex.interfaces.IPaymentOption;
import com.pelrerex.interfaces.ISetButtonText;
import com.pelrerex.interfaces.ITransportDetails;
import com.pelrerex.interfaces.InstallmentDetails;
import com.pelrerex.models.GatewayNamesMode;
import com.pelrerex.models.HostelInfoEntityPayment;
import com.pelrerex.models.InstallmentEntity;
import com.pelrerex.models.InstallmentInfoEntityPayment;
import com.pelrerex.models.StudentRequest;
import com.pelrerex.models.TransportEntity;
import com.pelrerex.models.TransportInfoEntityPayment;
import com.pelrerex.slidingPanel.SlidingUpPanelLayout;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomRadioView;
import com.pelrerex.widget.CustomTextView;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.widget.CustomTextViewMedium;
import com.pelrerex.wrapper.RestCallback;
import com.paynimo.android.payment.PaymentModesActivity;
import com.paynimo.android.payment.model.Checkout;
import com.paynimo.android.payment.model.response.ResponsePayload;
import com.paytm.pgplussdk.PaytmOrder;
import com.paytm.pgplussdk.PaytmPGService;
import com.paytm.pgplussdk.PaytmPaymentTransactionCallback;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.ShowPhonePeCallback;
import com.phonepe.intent.sdk.api.TransactionRequest;
import com.phonepe.intent.sdk.api.TransactionRequestBuilder;
import com.razorpay.PaymentResultListener;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements the listener interfaces through which dialogs, the charges screen and the gateway
 * SDKs report back: ISetButtonText and IAlertDialog carry dialog answers, ITransportDetails and
 * InstallmentDetails carry list picks, IPaymentOption carries the chosen gateway, and
 * PaymentResultListener, PaytmPaymentTransactionCallback and ResponseMessage carry SDK results.
 * The view fields below are filled by ButterKnife.bind in onCreate, so every id must exist in
 * activity_payment.
 */
public class AppPaymentActivity extends AppCompatActivity implements ISetButtonText, View.OnTouchListener, ITransportDetails, InstallmentDetails, PaymentResultListener, IPaymentOption, PaytmPaymentTransactionCallback, IAlertDialog, ResponseMessage {

    private static final String TAG = AppPaymentActivity.class.getName();

    @BindView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @BindView(R.id.tv_toolbar_name)
    CustomTextViewBold tv_toolbar_name;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_view_institue_name)
    CustomTextView txt_view_institue_name;
    @BindView(R.id.txt_view_address)
    CustomTextViewMedium txt_view_address;
    @BindView(R.id.text_register_no)
    CustomTextViewMedium text_register_no;
    @BindView(R.id.text_name)
    CustomTextViewMedium text_name;
    @BindView(R.id.text_father_name)
    CustomTextViewMedium text_father_name;
    @BindView(R.id.text_course_name)
    CustomTextViewMedium text_course_name;
    @BindView(R.id.txt_view_minimum)
    CustomTextViewMedium txt_view_minimum;
    @BindView(R.id.text_sample)
    CustomTextViewMedium text_sample;
    @BindView(R.id.txt_installment)
    CustomTextViewMedium txt_installment;
    @BindView(R.id.txt_transport_info)
    CustomTextViewMedium txt_transport_info;
    @BindView(R.id.text_transport)
    CustomTextViewMedium text_transport;
    @BindView(R.id.txt_view_extra_installment)
    CustomTextViewMedium txt_view_extra_installment;

    /**
     * Panel that holds the payment choices; init disables it and only the flow branches or
     * installmentDetails enable it, and onTouch warns the user while it is still disabled.
     */
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;
    @BindView(R.id.up_arrow)
    ImageView up_arrow;
    @BindView(R.id.dragView)
    LinearLayout dragView;
    @BindView(R.id.have_a_promo_view)
    LinearLayout have_a_promo_view;
    @BindView(R.id.promocode_view)
    RelativeLayout promocode_view;
    @BindView(R.id.extraScreen)
    RelativeLayout extraScreen;
    /**
     * dx_proceed, dx_proceed_to_pay, dx_proceed_to_phonepe and dx_pay_now form two pairs: init
     * shows dx_proceed with dx_proceed_to_pay when chargeCategory is false, and dx_pay_now with
     * dx_proceed_to_phonepe when it is true. The order and SDK callbacks mark their loading state
     * as failed, cancelled or successful.
     */
    @BindView(R.id.dx_proceed)
    LoadingButton dx_proceed;
    @BindView(R.id.dx_proceed_to_pay)
    LoadingButton dx_proceed_to_pay;
    @BindView(R.id.dx_proceed_to_phonepe)
    LoadingButton dx_proceed_to_phonepe;
    /**
     * The three radio buttons sit in radioGender; radioClickListners sets totalAmount from
     * whichever is checked, and other code calls radioInstallment.setChecked(true) to make that
     * listener recompute the amount and labels.
     */
    @BindView(R.id.radioInstallment)
    CustomRadioView radioInstallment;
    @BindView(R.id.radioMinimum)
    CustomRadioView radioMinimum;
    @BindView(R.id.radioOther)
    CustomRadioView radioOther;
    @BindView(R.id.radioGender)
    RadioGroup radioGender;
    /**
     * Free amount entry shown for radioOther; its watcher in couponTextChanger copies the typed
     * value into totalAmount on every edit.
     */
    @BindView(R.id.input_other)
    CustomEditTextViewMedium input_other;
    @BindView(R.id.txt_payment)
    CustomTextViewMedium txt_payment;
    @BindView(R.id.text_test)
    LinearLayout text_test;
    @BindView(R.id.liner_other)
    LinearLayout liner_other;

    /**
     * The first promo block pairs with dx_proceed and dx_pay_now, the extra_ block below with
     * dx_proceed_to_pay; whichBox records which of the two was edited or applied last.
     */
    @BindView(R.id.btn_apply_promocode)
    CustomTextView btn_apply_promocode;
    @BindView(R.id.input_amount_promo_first)
    CustomEditTextViewMedium input_amount_promo_first;
    @BindView(R.id.txt_apply_coupon_first)
    CustomTextView txt_apply_coupon_first;
    @BindView(R.id.txt_amount_promo_first)
    CustomTextViewBold txt_amount_promo_first;

    @BindView(R.id.extra_have_a_promo_view)
    LinearLayout extra_have_a_promo_view;
    @BindView(R.id.extra_promocode_view)
    RelativeLayout extra_promocode_view;
    @BindView(R.id.extra_btn_apply_promocode)
    CustomTextView extra_btn_apply_promocode;
    @BindView(R.id.input_promo_second)
    CustomEditTextViewMedium input_promo_second;
    @BindView(R.id.txt_apply_coupon_second)
    CustomTextView txt_apply_coupon_second;
    @BindView(R.id.txt_amount_promo_second)
    CustomTextViewMedium txt_amount_promo_second;

    @BindView(R.id.image_item)
    ImageView image_item;
    @BindView(R.id.txt_total_amount)
    CustomTextViewMedium txt_total_amount;
    @BindView(R.id.txt_hostel)
    CustomTextViewMedium txt_hostel;
    @BindView(R.id.txt_hostel_info)
    CustomTextViewMedium txt_hostel_info;
    @BindView(R.id.txt_installment_info)
    CustomTextViewMedium txt_installment_info;
    @BindView(R.id.transport_drop_icon)
    ImageView transport_drop_icon;
    @BindView(R.id.installment_drop_icon)
    ImageView installment_drop_icon;

    @BindView(R.id.card_view_transport)
    CardView card_view_transport;
    @BindView(R.id.linear_transportation)
    LinearLayout linear_transportation;
    @BindView(R.id.linear_installment)
    LinearLayout linear_installment;
    @BindView(R.id.card_view_hotel)
    CardView card_view_hotel;
    @BindView(R.id.card_view_last)
    CardView card_view_last;

    /**
     * The ids start as empty strings and are sent as they stand in payment info and order requests
     * until the student record or a picker supplies them; idCourse can become null when the record
     * or bundle has no course.
     */
    private String userName, userMobile, email, entityId = "", idCourse = "", txtInstallmentID = "", txtTransportInfoID = "", inputRegister = "", entityName = "", txtInstallment = "";
    /**
     * Replaced in init by the intent's "entityArrayList" extra; almost every step reads only
     * element 0, the student record being paid for, so an empty list makes those reads throw.
     */
    private ArrayList<StudentRequest> entityArrayList = new ArrayList<>();
    /**
     * Gateway list from the intent's "gatewayName" extra, handed unchanged to
     * PaymentChargesActivity by paymentCharges.
     */
    private ArrayList<GatewayNamesMode> gatewayNameModeList = new ArrayList<>();
    /**
     * Stays null until the first installment list arrives, which is why onClickLinearInstallment
     * checks it before opening the picker.
     */
    private ArrayList<InstallmentEntity> installmentEntities;
    private ArrayList<TransportEntity> transportEntities = new ArrayList<>();

    /**
     * Fee breakdown rows; each row contributes value × mul, so a fine row keeps the number of days
     * in value and the per-day amount in mul. jsonPaymentCheck replaces the whole list with the
     * server's rows.
     */
    private ArrayList<InstallmentInfoEntityPayment> installmentInfoEntityPayments = new ArrayList<>();
    /**
     * Both stay null until a transport or hostel check answers; they are passed with every order,
     * and the info dialogs open only once they are set.
     */
    private TransportInfoEntityPayment transportInfoEntityPayment;
    private HostelInfoEntityPayment hostelInfoEntityPayment;
    /**
     * Parsed from the intent's "chargeCategory" string; Boolean.parseBoolean yields true only for
     * "true" in any case, so an absent extra gives false.
     */
    private boolean chargeCategory = false;
    /**
     * installmentAmount is the amount due for the chosen installment and the value the Installment
     * radio copies into totalAmount; transportFees and hostelFees only feed their info labels.
     */
    private double installmentAmount = 0, transportFees = 0, hostelFees = 0;
    private String orderId, mobileId, mobileTime, mobileVersion, token, deviceName, deviceVersion, _id;

    /**
     * isclicked is true while no order is in flight; setGatewayAndPay and setGatewayAndProceed
     * clear it, and the failure, cancel and SDK hand-off paths set it again. isOther is true while
     * radioOther is checked and switches on the minimum amount test.
     */
    private boolean isclicked = true, isOther = false;
    /**
     * When true, onClickLinearInstallment refuses to open the installment picker, used by flows
     * whose installment is fixed.
     */
    private boolean notClicked = false;
    /**
     * totalAmount is the amount before any coupon; amountCopoun holds the coupon's final amount,
     * with 0 meaning no coupon, so every place that sends an amount takes amountCopoun when it is
     * non-zero. minAmt is the least amount accepted while isOther is set.
     */
    private double totalAmount = 0, minAmt = 0, amountCopoun = 0;

    private String enrollmentNumber = "", studentName = "", hostelId = "", fatherName = "";
    private String couponCode = "", couponAmount = "", couponType = "", couponId = "";
    /**
     * Either "first" or "second", naming the coupon box last edited or applied; jsonPaymentCheck
     * rewrites the dx_proceed label only when it is "first".
     */
    private String whichBox = "";
    /**
     * lateFine and total are written as side effects by the response parsers
     * getInstallmentInfoEntityPayment and getTransportInfoEntityPayment and read by their callers
     * right afterwards, so the parse has to come before the read.
     */
    private int lateFine = 0, total = 0;
    /**
     * Gateway name taken from the last order reply; afterPaymentSuccess tests it for razorpay
     * before it looks at its own paymentGateway argument.
     */
    private String updatedPaymentGateway;
    private String txtHostelInfo = "", txtTransportInfo = "", txtHostelId = "";
    /**
     * Built in init with the pattern "###.#": no grouping and at most one decimal, so 1234.56
     * shows as 1234.6 and 1500.0 as 1500.
     */
    DecimalFormat df;
    Activity activity;
    /**
     * Milliseconds that init waits before filling the screen from the intent data.
     */
    long delayTime = 500;
    /**
     * The bundle's "message" extra; "fromMain" selects the branch that reads the student record,
     * any other value reads the typed form fields from the bundle.
     */
    private String message = "";
    MenuItem action_settings, action_search;
    // phonepe

    private static int DEBIT_REQUEST_CODE = 777;

    /**
     * Together with DEBIT_REQUEST_CODE and the literal 7281 used for the card checkout, this code
     * tells onActivityResult which SDK screen has returned, so the three values must stay
     * distinct.
     */
    private static int AIRPAY_REQUEST_CODE = 778;

    //airpay
    ArrayList<Transaction> transactionList;
    /**
     * Passed as it stands into the Airpay bundle under RESPONSEMESSAGE in initializeAirpayPayment.
     */
    ResponseMessage resp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound ids up in it; the
        // other way round every view field would stay null.
        setContentView(R.layout.activity_payment);

        ButterKnife.bind(this);

        activity = this;
        // Registers this activity as the IAlertDialog held by App, so the answer to the
        // recent-payment warning can reach alertDialog.
        setInterfacesContext();
        // PhonePe is set up here, before checkPhonePeInstalled or startDebit can call into it.
        setPhonePay();
        setupToolbar();
        // Preferences are read before init, whose delayed requests use token and the mobile id,
        // time and version.
        getData();
        setText();
        init();
    }

    private void setInterfacesContext() {
        App.getAppContext().setiAlertDialog(this);
    }

    /**
     * Shows the record's remark in an OK alert titled "Remark" and does nothing when it is null;
     * only the student data types 2 and 3 call it.
     */
    private void showRemark() {
        if (entityArrayList.get(0).getMetaRemark() != null) {
            Utils.generalOkAlert(entityArrayList.get(0).getMetaRemark(), "Remark", activity);
        }
    }

    /**
     * init runs before prime; any exception from prime is printed and swallowed so the screen
     * still opens.
     */
    private void setPhonePay() {
        // init phone pay
        PhonePe.init(this);
        // prime PhonePe
        try {
            PhonePe.prime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toolbar title is hidden because tv_toolbar_name carries the label; the up arrow arrives
     * in onOptionsItemSelected as android.R.id.home.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reads the signed-in user's details from App preferences with "" as the default; token goes
     * with every API call and the mobile id, time and version go into the request bodies.
     */
    private void getData() {
        email = App.getAppPreference().getSavedString("email", "");
        userName = App.getAppPreference().getSavedString("userName", "");
        userMobile = App.getAppPreference().getSavedString("phone", "");
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
        token = App.getAppPreference().getSavedString("token", "");
        deviceName = App.getAppPreference().getSavedString("deviceName", "");
        deviceVersion = App.getAppPreference().getSavedString("deviceVersion", "");
        _id = App.getAppPreference().getSavedString("_id", "");
    }

    private void setText() {

        tv_toolbar_name.setText("Pay Your Fee");

    }

    /**
     * Wires listeners, reads the intent extras and schedules the screen fill; registering this
     * activity in App as the installment and transport callbacks lets the picker dialogs report
     * choices to installmentDetails and transportDetails.
     */
    private void init() {

        App.getAppContext().setInstallmentDetails(this);
        App.getAppContext().setTransportDetails(this);

        // Both preference flags are set back to "false" every time this screen opens.
        App.getAppPreference().saveString("receipt_feedback", "false");
        App.getAppPreference().saveString("is_highlighted", "false");

        df = new DecimalFormat("###.#");

        // Unchecked casts: the extras have to hold ArrayLists of these element types, and an
        // absent extra leaves the field null.
        entityArrayList = (ArrayList<StudentRequest>) getIntent().getSerializableExtra("entityArrayList");
        gatewayNameModeList = (ArrayList<GatewayNamesMode>) getIntent().getSerializableExtra("gatewayName");
        String chargeCategoryValue = getIntent().getStringExtra("chargeCategory");
        chargeCategory = Boolean.parseBoolean(chargeCategoryValue);

        // When chargeCategory is false, dx_proceed and dx_proceed_to_pay are shown; when it is
        // true, dx_pay_now and dx_proceed_to_phonepe, whose clicks go through
        // PaymentChargesActivity.
        if (!chargeCategory) {
            dx_proceed.setVisibility(View.VISIBLE);
            dx_pay_now.setVisibility(View.GONE);
            dx_proceed_to_pay.setVisibility(View.VISIBLE);
            dx_proceed_to_phonepe.setVisibility(View.GONE);
        } else {
            dx_proceed.setVisibility(View.GONE);
            dx_pay_now.setVisibility(View.VISIBLE);
            dx_proceed_to_pay.setVisibility(View.GONE);
            dx_proceed_to_phonepe.setVisibility(View.VISIBLE);
        }

        // The panel anchors at 80 percent of its height with dragView as the handle, and stays
        // disabled until a flow below or an installment pick enables it.
        sliding_layout.setDragView(findViewById(R.id.dragView));
        sliding_layout.setAnchorPoint(0.8f);
        sliding_layout.setEnabled(false);
        sliding_layout.requestLayout();

        // Listeners go in before the delayed fill, so the radio checks done during the fill
        // already update totalAmount and the button labels.
        couponTextChanger();
        radioClickListners();
        panelListner();

        final Bundle bundle = getIntent().getExtras();

        // The fill runs delayTime milliseconds later on the main thread through a Handler; without
        // extras nothing is filled.
        if (bundle != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Back or up before this runs has closed the screen and cleared its list.
                    if (isFinishing()) {
                        return;
                    }
                    // Both type fields arrive as numeric strings and pass through Double then int,
                    // so "2.0" and "2" both give 2; flxi_type picks the flow and stud_data the
                    // branch below.
                    int flxi_type = (int) Double.parseDouble(entityArrayList.get(0).getFlexibilityType());
                    int stud_data = (int) Double.parseDouble(entityArrayList.get(0).getStudentDataType());

                    // The fine is only compared against 0 to decide whether fine rows are built; a
                    // null fine counts as 0.
                    int late_Fine = 0;
                    if (entityArrayList.get(0).getLateFine() != null) {
                        late_Fine = (int) Double.parseDouble(entityArrayList.get(0).getLateFine());
                    }

                    message = bundle.getString("message");
                    entityId = entityArrayList.get(0).getEntityId();

                    // "fromMain" fills everything from the student record; the else branch at the
                    // bottom uses the typed values from the bundle instead.
                    if (message.equalsIgnoreCase("fromMain")) {

                        if (entityArrayList.size() != 0) {
                            if (entityArrayList.get(0).getEntityLogo() != null) {
                                // Spaces in the logo address are encoded as %20 before Picasso
                                // loads it, with nav_logo shown until it arrives.
                                Picasso.get().load(entityArrayList.get(0).getEntityLogo().trim().replace(" ", "%20")).placeholder(R.mipmap.nav_logo).into(image_item);
                            }

                            entityName = "" + entityArrayList.get(0).getEntityName().trim();
                            // Stored under "entity Name" and "entity logo" so
                            // creatingRazorPayCheckOutObjects can read them back for the checkout
                            // description and image.
                            App.getAppPreference().saveString("entity Name", entityName);
                            App.getAppPreference().saveString("entity logo", entityArrayList.get(0).getEntityLogo());
                            // Splits the entity name on commas: "ABC College, Main Road, City"
                            // gives "ABC College" as the institute and "Main Road,City" as the
                            // address, because each later part is trimmed and joined with a bare
                            // comma and the final comma is cut off.
                            String str[] = entityName.split(",");
                            if (str.length > 1) {

                                txt_view_institue_name.setText(str[0].trim() + "");
                                String visibleStr = "";
                                for (int i = 1; i < str.length; i++) {
                                    visibleStr = visibleStr + str[i].trim() + ",";
                                }
                                if (visibleStr.endsWith(",")) {
                                    String visibleStrEnd = visibleStr.substring(0, visibleStr.length() - 1);
                                    txt_view_address.setText("" + visibleStrEnd);
                                } else {
                                    txt_view_address.setText("" + visibleStr);
                                }
                            } else {
                                // A name without commas fills only the institute label, and the
                                // address shows "-".
                                txt_view_institue_name.setText(str[0].trim() + "");
                                txt_view_address.setText("-");
                            }

                            enrollmentNumber = entityArrayList.get(0).getEnrollmentNumber();
                            studentName = entityArrayList.get(0).getName();

                            text_register_no.setText("" + enrollmentNumber);
                            text_name.setText("" + studentName);

                            if (entityArrayList.get(0).getFatherName() != null) {
                                fatherName = entityArrayList.get(0).getFatherName().trim();
                                text_father_name.setText("" + fatherName);
                            }

                            // Data type 1 keeps the installment picker icon; the course id, when
                            // present, is what getAllInstallment queries with.
                            if (stud_data == 1) {
                                installment_drop_icon.setVisibility(View.VISIBLE);

                                if (entityArrayList.get(0).getCourseId() != null) {
                                    idCourse = entityArrayList.get(0).getCourseId();
                                }

                                if (flxi_type == 1) {
                                    //flexible flow

                                    notClicked = true;
                                    // Flexible flow: notClicked, set just above, keeps the picker
                                    // closed; transport is hidden and the panel collapses to zero
                                    // height so only the last card with the whole amount due is
                                    // shown.
                                    card_view_transport.setVisibility(View.GONE);
                                    card_view_last.setVisibility(View.VISIBLE);

                                    sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                                    sliding_layout.setPanelHeight(0);
                                    sliding_layout.setVisibility(View.VISIBLE);

                                    // The full amount due becomes both totalAmount and
                                    // installmentAmount, so nothing has to be chosen before
                                    // paying.
                                    totalAmount = Double.parseDouble(entityArrayList.get(0).getAmountDue());
                                    installmentAmount = totalAmount;

                                    if (late_Fine != 0) {

                                        // Splits the due amount into a base row and a fine row
                                        // whose value × mul sums back to it: with 5000 due, 10
                                        // days and 50 per day the base row is 4500 × 1 and the
                                        // fine row 10 × 50 = 500.
                                        InstallmentInfoEntityPayment installmentInfo = new InstallmentInfoEntityPayment();
                                        installmentInfo.setValue((int) (installmentAmount - Double.parseDouble(entityArrayList.get(0).getDays()) * Double.parseDouble(entityArrayList.get(0).getValue())));
                                        installmentInfo.setName("" + entityArrayList.get(0).getMetaInstallment().trim());
                                        installmentInfo.setMul(1);
                                        installmentInfoEntityPayments.add(installmentInfo);

                                        InstallmentInfoEntityPayment fineInfo = new InstallmentInfoEntityPayment();
                                        fineInfo.setValue((int) Double.parseDouble(entityArrayList.get(0).getDays()));
                                        fineInfo.setName("Fine");
                                        fineInfo.setMul((int) Double.parseDouble(entityArrayList.get(0).getValue()));
                                        installmentInfoEntityPayments.add(fineInfo);

                                        //setting text fine info
                                        txt_installment_info.setText("₹ " + df.format(installmentAmount));
                                        txt_installment_info.setVisibility(View.VISIBLE);
                                    }

                                    // With a course id the picker is opened up again and the
                                    // installment list fetched; whichBox is set to "first" so
                                    // jsonPaymentCheck later updates the dx_proceed label.
                                    if (entityArrayList.get(0).getCourseId() != null) {
                                        notClicked = false;
                                        whichBox = "first";
                                        text_course_name.setText("" + entityArrayList.get(0).getMetaCourse());
                                        getAllInstallment(idCourse);
                                    }
                                } else if (flxi_type == 2) {
                                    //normal flow
                                    sliding_layout.setVisibility(View.VISIBLE);

                                    // Normal flow: minAmt is read here and used by the Minimum
                                    // radio and by the isOther check.
                                    minAmt = Double.parseDouble(entityArrayList.get(0).getMinAmt());

                                    if (entityArrayList != null) {

                                        if (entityArrayList.get(0).getHostelId() != null) {

                                            card_view_hotel.setVisibility(View.VISIBLE);

                                            txt_hostel.setText("" + entityArrayList.get(0).getHostelName());

                                            //for Sending hostelInfoEntityPayment
                                            txtHostelInfo = "" + entityArrayList.get(0).getHostelName();
                                            txtHostelId = "" + entityArrayList.get(0).getHostelId();
                                            // For a hostel, jsonPaymentCheck runs at once with the
                                            // installment and transport ids as they stand (still
                                            // "" at this point) so the hostel fee appears before
                                            // anything is picked.
                                            jsonPaymentCheck(entityId, entityArrayList.get(0).getEnrollmentNumber(), entityArrayList.get(0).getEntityName(), idCourse, txtInstallmentID, txtTransportInfoID, txtHostelId);
                                        }

                                        // Transport and installment lists load in parallel; the
                                        // picker dialogs open only once their lists are filled.
                                        getAllTransport(entityId);

                                        if (idCourse != null) {
                                            getAllInstallment(idCourse);
                                        }
                                    }
                                } else if (flxi_type == 3) {
                                    // instant flow

                                    sliding_layout.setVisibility(View.VISIBLE);
                                    // Instant flow: the transport card replaces the last card, and
                                    // a hostel below hides transport again.
                                    card_view_transport.setVisibility(View.VISIBLE);
                                    card_view_last.setVisibility(View.GONE);

                                    entityId = entityArrayList.get(0).getEntityId();
                                    minAmt = Double.parseDouble(entityArrayList.get(0).getMinAmt());

                                    if (entityArrayList.get(0).getHostelId() != null) {
                                        card_view_hotel.setVisibility(View.VISIBLE);
                                        txt_hostel.setText("" + entityArrayList.get(0).getHostelName());
                                        //for Sending hostelInfoEntityPayment
                                        txtHostelInfo = "" + entityArrayList.get(0).getHostelName();
                                        txtHostelId = "" + entityArrayList.get(0).getHostelId();
                                        card_view_transport.setVisibility(View.GONE);
                                    }

                                    if (late_Fine != 0) {

                                        //Setting values for fine
                                        InstallmentInfoEntityPayment installmentInfo = new InstallmentInfoEntityPayment();
                                        // Builds the same base row and fine row pair as the
                                        // flexible flow from the installmentAmount held at this
                                        // point.
                                        installmentInfo.setValue((int) (installmentAmount - Double.parseDouble(entityArrayList.get(0).getDays()) * Double.parseDouble(entityArrayList.get(0).getValue())));
                                        installmentInfo.setName("" + entityArrayList.get(0).getMetaInstallment().trim());
                                        installmentInfo.setMul(1);
                                        installmentInfoEntityPayments.add(installmentInfo);

                                        int fineDays = (int) Double.parseDouble(entityArrayList.get(0).getDays());
                                        int fineAmount = (int) Double.parseDouble(entityArrayList.get(0).getValue());

                                        InstallmentInfoEntityPayment fineInfo = new InstallmentInfoEntityPayment();
                                        fineInfo.setValue(fineDays);
                                        fineInfo.setName("Fine");
                                        fineInfo.setMul(fineAmount);
                                        installmentInfoEntityPayments.add(fineInfo);

                                        //setting text fine info
                                        txt_installment_info.setText("₹ " + df.format(installmentAmount));
                                        txt_installment_info.setVisibility(View.VISIBLE);
                                    }

                                    if (entityArrayList.get(0).getMetaHostel() != null) {
                                        if (entityArrayList.get(0).getMetaHostel() != null) {
                                            card_view_hotel.setVisibility(View.VISIBLE);
                                            txt_hostel.setText("" + entityArrayList.get(0).getMetaHostel());
                                        }

                                        // Without installment meta data the amount is fixed:
                                        // installmentAmount is set before
                                        // radioInstallment.setChecked(true) so the radio listener
                                        // copies the right value into totalAmount, and the extra
                                        // screen shows the amount due beside the drag handle.
                                        if (entityArrayList.get(0).getMetaInstallment() == null) {
                                            txt_installment.setText("Not Provided");
                                            sliding_layout.setEnabled(true);
                                            notClicked = true;
                                            installmentAmount = Double.parseDouble(entityArrayList.get(0).getAmountDue());
                                            txt_view_extra_installment.setText("" + entityArrayList.get(0).getAmountDue());
                                            totalAmount = Double.parseDouble(entityArrayList.get(0).getAmountDue());
                                            radioInstallment.setChecked(true);
                                            dragView.setVisibility(View.VISIBLE);
                                            sliding_layout.setDragView(0);
                                            sliding_layout.setVisibility(View.VISIBLE);
                                            extraScreen.setVisibility(View.VISIBLE);
                                        } else {
                                            // With installment meta data the panel is enabled and
                                            // the Installment radio checked, so totalAmount takes
                                            // the current installmentAmount.
                                            sliding_layout.setEnabled(true);
                                            radioInstallment.setChecked(true);
                                        }

                                        //getAllTransportMeta

                                        if (entityArrayList.get(0).getMetaTransport() != null) {
                                            if (flxi_type != 3) {
                                                getAllTransport(entityId);
                                            }
                                        } else {
                                            // Without transport meta data the transport card is
                                            // hidden.
                                            card_view_transport.setVisibility(View.GONE);
                                        }
                                    } else {

                                        // A record without hostel meta data names the course,
                                        // loads its installments, and takes the transport from the
                                        // record when it has one; only otherwise is the transport
                                        // list fetched for the picker.
                                        text_course_name.setText("" + entityArrayList.get(0).getMetaCourse());

                                        idCourse = entityArrayList.get(0).getCourseId();
                                        getAllInstallment(idCourse);
                                        if (entityArrayList.get(0).getTransportId() != null) {
                                            txtTransportInfoID = entityArrayList.get(0).getTransportId();
                                            txtTransportInfo = entityArrayList.get(0).getTransportRoute();
                                            text_transport.setText("" + entityArrayList.get(0).getTransportRoute());
                                        } else {
                                            getAllTransport(entityId);
                                        }
                                    }
                                }

                                // The minimum shows as the raw string from the record, with no df
                                // formatting.
                                txt_view_minimum.setText("" + entityArrayList.get(0).getMinAmt());
                            } else if (stud_data == 2 || stud_data == 3) {

                                // Data types 2 and 3 show the record's remark and drop the picker
                                // icon; the installment name comes from meta data when present.
                                showRemark();
                                installment_drop_icon.setVisibility(View.GONE);

                                if (entityArrayList.get(0).getMetaInstallment() != null) {
                                    txt_installment.setText(entityArrayList.get(0).getMetaInstallment().trim());
                                }

                                // fatherName holds what the earlier null check stored, or "" when
                                // the record had none.
                                text_father_name.setText("" + fatherName);

                                if (entityArrayList.get(0).getMetaCourse() != null) {
                                    text_course_name.setText("" + entityArrayList.get(0).getMetaCourse());
                                }

                                if (flxi_type == 1) {
                                    //flexible flow

                                    notClicked = true;
                                    // Flexible flow for these data types: same layout as type 1
                                    // flexible, with the amount due shown straight on the pay
                                    // buttons.
                                    card_view_transport.setVisibility(View.GONE);
                                    card_view_last.setVisibility(View.VISIBLE);
                                    sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                                    sliding_layout.setPanelHeight(0);
                                    sliding_layout.setVisibility(View.VISIBLE);

                                    if (entityArrayList.get(0).getAmountDue() != null) {
                                        installmentAmount = Double.parseDouble(entityArrayList.get(0).getAmountDue());
                                    }

                                    totalAmount = Double.parseDouble(entityArrayList.get(0).getAmountDue());
                                    // These labels use the raw double, so a due of 5000 reads
                                    // "Proceed To Pay - ₹ 5000.0" and "Pay Now - ₹ 5000.0".
                                    dx_proceed.setText("Proceed To Pay - ₹ " + totalAmount);
                                    dx_pay_now.setText("Pay Now - ₹ " + totalAmount);
                                    entityId = entityArrayList.get(0).getEntityId();

                                    if (late_Fine != 0) {
                                        //Setting values for fine
                                        InstallmentInfoEntityPayment installmentInfo = new InstallmentInfoEntityPayment();
                                        installmentInfo.setValue((int) (installmentAmount - Double.parseDouble(entityArrayList.get(0).getDays()) * Double.parseDouble(entityArrayList.get(0).getValue())));
                                        installmentInfo.setName("" + entityArrayList.get(0).getMetaInstallment().trim());
                                        installmentInfo.setMul(1);
                                        installmentInfoEntityPayments.add(installmentInfo);

                                        int fineDays = (int) Double.parseDouble(entityArrayList.get(0).getDays());
                                        int fineAmount = (int) Double.parseDouble(entityArrayList.get(0).getValue());

                                        InstallmentInfoEntityPayment fineInfo = new InstallmentInfoEntityPayment();
                                        fineInfo.setValue(fineDays);
                                        fineInfo.setName("Fine");
                                        fineInfo.setMul(fineAmount);
                                        installmentInfoEntityPayments.add(fineInfo);

                                        //setting text fine info
                                        txt_installment_info.setText("₹ " + df.format(installmentAmount));
                                        txt_installment_info.setVisibility(View.VISIBLE);
                                    }
                                } else if (flxi_type == 2) {
                                    //normal flow
                                } else if (flxi_type == 3) {
                                    //instant flow

                                    sliding_layout.setVisibility(View.VISIBLE);
                                    card_view_transport.setVisibility(View.VISIBLE);
                                    card_view_last.setVisibility(View.GONE);

                                    // Instant flow: the amount due becomes both installmentAmount
                                    // and totalAmount and is shown as its raw string in
                                    // txt_total_amount.
                                    entityId = entityArrayList.get(0).getEntityId();
                                    minAmt = Double.parseDouble(entityArrayList.get(0).getMinAmt());
                                    installmentAmount = Double.parseDouble(entityArrayList.get(0).getAmountDue());
                                    totalAmount = installmentAmount;

                                    txt_total_amount.setVisibility(View.VISIBLE);
                                    txt_total_amount.setText("₹ " + entityArrayList.get(0).getAmountDue());

                                    if (entityArrayList.get(0).getHostelId() != null) {
                                        card_view_hotel.setVisibility(View.VISIBLE);
                                        txt_hostel.setText("" + entityArrayList.get(0).getHostelName());
                                        //for Sending hostelInfoEntityPayment
                                        txtHostelInfo = "" + entityArrayList.get(0).getHostelName();
                                        txtHostelId = "" + entityArrayList.get(0).getHostelId();
                                        card_view_transport.setVisibility(View.GONE);
                                    }

                                    if (late_Fine != 0) {

                                        //Setting values for fine
                                        InstallmentInfoEntityPayment installmentInfo = new InstallmentInfoEntityPayment();
                                        installmentInfo.setValue((int) (installmentAmount - Double.parseDouble(entityArrayList.get(0).getDays()) * Double.parseDouble(entityArrayList.get(0).getValue())));
                                        installmentInfo.setName("" + entityArrayList.get(0).getMetaInstallment().trim());
                                        installmentInfo.setMul(1);
                                        installmentInfoEntityPayments.add(installmentInfo);

                                        int fineDays = (int) Double.parseDouble(entityArrayList.get(0).getDays());
                                        int fineAmount = (int) Double.parseDouble(entityArrayList.get(0).getValue());

                                        InstallmentInfoEntityPayment fineInfo = new InstallmentInfoEntityPayment();
                                        fineInfo.setValue(fineDays);
                                        fineInfo.setName("Fine");
                                        fineInfo.setMul(fineAmount);
                                        installmentInfoEntityPayments.add(fineInfo);

                                        //setting text fine info
                                        txt_installment_info.setText("₹ " + df.format(installmentAmount));
                                        txt_installment_info.setVisibility(View.VISIBLE);
                                    }

                                    if (entityArrayList.get(0).getMetaHostel() != null) {
                                        card_view_hotel.setVisibility(View.VISIBLE);
                                        txt_hostel.setText("" + entityArrayList.get(0).getMetaHostel());
                                    }

                                    // As in the type 1 instant flow, installmentAmount is set
                                    // before the radio check so the listener copies it into
                                    // totalAmount.
                                    if (entityArrayList.get(0).getMetaInstallment() == null) {
                                        txt_installment.setText("Not Provided");
                                        sliding_layout.setEnabled(true);
                                        notClicked = true;
                                        installmentAmount = Double.parseDouble(entityArrayList.get(0).getAmountDue());
                                        txt_view_extra_installment.setText("" + entityArrayList.get(0).getAmountDue());
                                        totalAmount = Double.parseDouble(entityArrayList.get(0).getAmountDue());
                                        radioInstallment.setChecked(true);
                                        dragView.setVisibility(View.VISIBLE);
                                        sliding_layout.setDragView(0);
                                        sliding_layout.setVisibility(View.VISIBLE);
                                        extraScreen.setVisibility(View.VISIBLE);
                                    } else {
                                        sliding_layout.setEnabled(true);
                                        radioInstallment.setChecked(true);
                                    }

                                    if (entityArrayList.get(0).getMetaTransport() != null) {
                                        if (flxi_type != 3) {
                                            getAllTransport(entityId);
                                        }
                                    } else {
                                        card_view_transport.setVisibility(View.GONE);
                                    }

                                } else if (flxi_type == 4) {
                                    // open flow
                                    text_sample.setVisibility(View.VISIBLE);
                                    // Open flow: the sample text and panel are enabled at once so
                                    // the user can enter any amount.
                                    sliding_layout.setVisibility(View.VISIBLE);
                                    sliding_layout.setEnabled(true);

                                    card_view_transport.setVisibility(View.VISIBLE);
                                    card_view_last.setVisibility(View.GONE);

                                    entityId = entityArrayList.get(0).getEntityId();

                                    text_course_name.setText("" + entityArrayList.get(0).getMetaCourse());

                                    if (entityArrayList.get(0).getHostelId() != null) {
                                        card_view_hotel.setVisibility(View.VISIBLE);
                                        txt_hostel.setText("" + entityArrayList.get(0).getHostelName());
                                        //for Sending hostelInfoEntityPayment
                                        txtHostelInfo = "" + entityArrayList.get(0).getHostelName();
                                        txtHostelId = "" + entityArrayList.get(0).getHostelId();
                                        card_view_transport.setVisibility(View.GONE);
                                    }

                                    if (late_Fine != 0) {

                                        //Setting values for fine
                                        InstallmentInfoEntityPayment installmentInfo = new InstallmentInfoEntityPayment();
                                        installmentInfo.setValue((int) (installmentAmount - Double.parseDouble(entityArrayList.get(0).getDays()) * Double.parseDouble(entityArrayList.get(0).getValue())));
                                        installmentInfo.setName("" + entityArrayList.get(0).getMetaInstallment().trim());
                                        installmentInfo.setMul(1);
                                        installmentInfoEntityPayments.add(installmentInfo);

                                        int fineDays = (int) Double.parseDouble(entityArrayList.get(0).getDays());
                                        int fineAmount = (int) Double.parseDouble(entityArrayList.get(0).getValue());

                                        InstallmentInfoEntityPayment fineInfo = new InstallmentInfoEntityPayment();
                                        fineInfo.setValue(fineDays);
                                        fineInfo.setName("Fine");
                                        fineInfo.setMul(fineAmount);
                                        installmentInfoEntityPayments.add(fineInfo);

                                        //setting text fine info
                                        txt_installment_info.setText("₹ " + df.format(installmentAmount));
                                        txt_installment_info.setVisibility(View.VISIBLE);
                                    }

                                    // When none of the four meta fields is present the record is
                                    // treated like a non-meta one: course, installments and
                                    // transport come from the record or are fetched.
                                    if (entityArrayList.get(0).getMetaInstallment() == null && entityArrayList.get(0).getMetaCourse() == null && entityArrayList.get(0).getMetaHostel() == null && entityArrayList.get(0).getMetaTransport() == null) {
                                        text_course_name.setText("" + entityArrayList.get(0).getMetaCourse());
                                        idCourse = entityArrayList.get(0).getCourseId();
                                        getAllInstallment(idCourse);
                                        if (entityArrayList.get(0).getTransportId() != null) {
                                            txtTransportInfoID = entityArrayList.get(0).getTransportId();
                                            txtTransportInfo = entityArrayList.get(0).getTransportRoute();
                                            text_transport.setText("" + entityArrayList.get(0).getTransportRoute());
                                        } else {
                                            getAllTransport(entityId);
                                        }
                                    } else {

                                        if (entityArrayList.get(0).getMetaHostel() != null) {
                                            card_view_hotel.setVisibility(View.VISIBLE);
                                            txt_hostel.setText("" + entityArrayList.get(0).getMetaHostel());
                                        }

                                        // A missing installment name fixes the amount to the
                                        // amount due, as in the instant flow, but without checking
                                        // a radio.
                                        if (entityArrayList.get(0).getMetaInstallment() == null) {
                                            txt_installment.setText("Not Provided");
                                            sliding_layout.setEnabled(true);
                                            notClicked = true;
                                            installmentAmount = Double.parseDouble(entityArrayList.get(0).getAmountDue());
                                            txt_view_extra_installment.setText("" + entityArrayList.get(0).getAmountDue());
                                            totalAmount = Double.parseDouble(entityArrayList.get(0).getAmountDue());
                                            dragView.setVisibility(View.VISIBLE);
                                            sliding_layout.setDragView(0);
                                            sliding_layout.setVisibility(View.VISIBLE);
                                            extraScreen.setVisibility(View.VISIBLE);
                                        } else {
                                            // With installment meta data the open flow starts on
                                            // radioOther: the user types the amount, the listener
                                            // sets isOther, and setGatewayAndPay then requires it
                                            // to reach minAmt.
                                            radioOther.setChecked(true);
                                            txt_payment.setText("Please Enter Your Amount");
                                            text_test.setVisibility(View.GONE);
                                            liner_other.setVisibility(View.VISIBLE);
                                            sliding_layout.setEnabled(true);
                                        }

                                        //getAllTransportMeta

                                        if (entityArrayList.get(0).getMetaTransport() != null) {
                                            if (flxi_type != 3) {
                                                getAllTransport(entityId);
                                            }
                                        } else {
                                            card_view_transport.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // Both labels show the raw record strings once any of the type 2
                                // or 3 flows has run.
                                txt_view_extra_installment.setText(entityArrayList.get(0).getAmountDue());
                                txt_view_minimum.setText("" + entityArrayList.get(0).getMinAmt());
                            }
                        }
                    } else {
                        // Not from main: enrollment number, names and course id come from the
                        // bundle keys idCourse, inputRegister, inputStudent and inputFather.
                        sliding_layout.setVisibility(View.VISIBLE);
                        idCourse = bundle.getString("idCourse");
                        enrollmentNumber = bundle.getString("inputRegister");
                        studentName = bundle.getString("inputStudent");
                        fatherName = bundle.getString("inputFather");
                        minAmt = Double.parseDouble(entityArrayList.get(0).getMinAmt());

                        if (entityArrayList != null) {
                            if (entityArrayList.get(0).getEntityLogo() != null) {
                                Picasso.get().load(entityArrayList.get(0).getEntityLogo().trim().replace(" ", "%20")).placeholder(R.mipmap.nav_logo).into(image_item);
                            }

                            entityName = "" + entityArrayList.get(0).getEntityName().trim();
                            // Same comma split as the fromMain branch, except that the first part
                            // is shown without trimming.
                            String str[] = entityName.split(",");
                            if (str.length > 1) {

                                txt_view_institue_name.setText("" + str[0]);
                                String visibleStr = "";
                                for (int i = 1; i < str.length; i++) {
                                    visibleStr = visibleStr + str[i].trim() + ",";
                                }
                                if (visibleStr.endsWith(",")) {
                                    String visibleStrEnd = visibleStr.substring(0, visibleStr.length() - 1);
                                    txt_view_address.setText("" + visibleStrEnd);
                                } else {
                                    txt_view_address.setText("" + visibleStr);
                                }
                            } else {
                                txt_view_institue_name.setText("" + str[0]);
                                txt_view_address.setText("-");
                            }

                            // For a hostel, idCourse and entityId are taken from the record before
                            // jsonPaymentCheck, overriding the bundle's course id.
                            if (entityArrayList.get(0).getHostelId() != null) {
                                card_view_hotel.setVisibility(View.VISIBLE);
                                txt_hostel.setText("" + entityArrayList.get(0).getHostelName());
                                //for Sending hostelInfoEntityPayment
                                txtHostelInfo = "" + entityArrayList.get(0).getHostelName();
                                txtHostelId = "" + entityArrayList.get(0).getHostelId();
                                idCourse = entityArrayList.get(0).getCourseId();
                                entityId = entityArrayList.get(0).getEntityId();
                                jsonPaymentCheck(entityId, entityArrayList.get(0).getEnrollmentNumber(), entityArrayList.get(0).getEntityName(), idCourse, txtInstallmentID, txtTransportInfoID, txtHostelId);
                            }

                            text_register_no.setText("" + enrollmentNumber);
                            text_name.setText("" + studentName);
                            text_father_name.setText("" + fatherName);
                            text_course_name.setText("" + entityArrayList.get(0).getMetaCourse());
                            txt_view_minimum.setText("" + entityArrayList.get(0).getMinAmt());

                            entityId = entityArrayList.get(0).getEntityId();
                            // Transport always loads; installments load only when a course id is
                            // known.
                            getAllTransport(entityId);

                            if (idCourse != null) {
                                getAllInstallment(idCourse);
                            }
                        }
                    }
                }
            }, delayTime);
        }
    }

    /**
     * Three watchers keep totalAmount, the coupon state and the labels in step with the text
     * fields; all their work happens in onTextChanged.
     */
    private void couponTextChanger() {
        input_amount_promo_first.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit in the first code box drops an applied coupon, since its final amount
                // belonged to the old code; the label returns to "Apply" so
                // onClickApplyCouponFirst accepts a new request.
                txt_apply_coupon_first.setTextColor(getResources().getColor(R.color.colorEditBox));
                txt_apply_coupon_first.setText("Apply");
                txt_amount_promo_first.setVisibility(View.GONE);
                whichBox = "first";
                amountCopoun = 0;
                couponId = "";
                couponCode = "";
                couponAmount = "";
                couponType = "";
                // dx_proceed shows totalAmount through df while dx_pay_now shows the raw double,
                // so 1500 reads "1500" on one and "1500.0" on the other.
                dx_proceed.setText("Proceed To Pay - ₹ " + df.format(totalAmount));
                dx_pay_now.setText("Pay Now - ₹ " + totalAmount);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        input_promo_second.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt_apply_coupon_second.setTextColor(getResources().getColor(R.color.colorEditBox));
                txt_apply_coupon_second.setText("Apply");
                txt_amount_promo_second.setVisibility(View.GONE);
                // Editing the second code box also re-reads input_other into totalAmount; "" and
                // "." are skipped because Double.parseDouble rejects them.
                whichBox = "second";
                amountCopoun = 0;
                couponId = "";
                couponCode = "";
                couponAmount = "";
                couponType = "";
                if (!input_other.getText().toString().equalsIgnoreCase("") && !input_other.getText().toString().equals(".")) {
                    totalAmount = Double.parseDouble(input_other.getText().toString());
                }
                txt_total_amount.setVisibility(View.VISIBLE);
                txt_total_amount.setText("₹ " + df.format(totalAmount));
                dx_proceed_to_pay.setText("Proceed To Pay - ₹ " + df.format(totalAmount));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        input_other.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {

                    // The coupon's final amount was computed by the server from the old
                    // totalAmount, so any change to the typed amount drops it and resets the
                    // second apply label.
                    if (amountCopoun != 0) {
                        amountCopoun = 0;
                        couponId = "";
                        couponCode = "";
                        couponAmount = "";
                        couponType = "";
                        txt_apply_coupon_second.setTextColor(getResources().getColor(R.color.colorEditBox));
                        txt_apply_coupon_second.setText("Apply");
                        txt_amount_promo_second.setVisibility(View.GONE);
                    }
                    // A lone "." counts as 0 so a user starting a decimal does not hit a parse
                    // error; "250.5" gives 250.5 and labels showing 250.5.
                    totalAmount = s.toString().equals(".") ? 0 : Double.parseDouble(s.toString());
                    txt_total_amount.setVisibility(View.VISIBLE);
                    txt_total_amount.setText("₹ " + df.format(totalAmount));
                    dx_proceed_to_pay.setText("Proceed To Pay - ₹ " + df.format(totalAmount));
                } else {
                    // Clearing the field zeroes the amount and the coupon, so payNow rejects the
                    // attempt until a positive amount is typed.
                    totalAmount = 0;
                    amountCopoun = 0;
                    couponId = "";
                    couponCode = "";
                    couponAmount = "";
                    couponType = "";
                    txt_total_amount.setVisibility(View.VISIBLE);
                    txt_total_amount.setText("₹ " + df.format(totalAmount));
                    dx_proceed_to_pay.setText("Proceed To Pay - ₹ " + df.format(totalAmount));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void radioClickListners() {
        radioGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Installment choice: totalAmount takes installmentAmount; fromMain labels show
                // that double, the other path shows the record's amount due string.
                if (checkedId == R.id.radioInstallment) {
                    isOther = false;
                    liner_other.setVisibility(View.GONE);
                    if (message.equalsIgnoreCase("fromMain")) {
                        totalAmount = installmentAmount;
                        txt_total_amount.setVisibility(View.VISIBLE);
                        txt_total_amount.setText("₹ " + totalAmount);
                        dx_proceed_to_pay.setText("Proceed To Pay - ₹ " + totalAmount);
                    } else {
                        totalAmount = installmentAmount;
                        txt_total_amount.setVisibility(View.VISIBLE);
                        txt_total_amount.setText("₹ " + entityArrayList.get(0).getAmountDue());
                        dx_proceed_to_pay.setText("Proceed To Pay - ₹ " + entityArrayList.get(0).getAmountDue());
                    }

                    // An applied coupon is dropped because its final amount was computed for the
                    // amount shown before the switch.
                    if (amountCopoun != 0) {
                        amountCopoun = 0;
                        couponId = "";
                        couponCode = "";
                        couponAmount = "";
                        txt_apply_coupon_second.setTextColor(getResources().getColor(R.color.colorEditBox));
                        txt_apply_coupon_second.setText("Apply");
                        txt_amount_promo_second.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radioMinimum) {
                    // Minimum choice: totalAmount is parsed afresh from the record's minimum
                    // string each time.
                    isOther = false;
                    liner_other.setVisibility(View.GONE);
                    totalAmount = Double.parseDouble(entityArrayList.get(0).getMinAmt());
                    txt_total_amount.setVisibility(View.VISIBLE);
                    txt_total_amount.setText("₹ " + entityArrayList.get(0).getMinAmt());
                    dx_proceed_to_pay.setText("Proceed To Pay - ₹ " + entityArrayList.get(0).getMinAmt());

                    if (amountCopoun != 0) {
                        amountCopoun = 0;
                        couponId = "";
                        couponCode = "";
                        couponAmount = "";
                        txt_apply_coupon_second.setTextColor(getResources().getColor(R.color.colorEditBox));
                        txt_apply_coupon_second.setText("Apply");
                        txt_amount_promo_second.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.radioOther) {
                    // Other choice: isOther turns on the minimum test, focus moves to input_other,
                    // and totalAmount takes its current text or 0 when empty.
                    isOther = true;
                    input_other.setFocusable(true);
                    input_other.requestFocus();
                    input_other.setFocusableInTouchMode(true);
                    liner_other.setVisibility(View.VISIBLE);
                    if (!input_other.getText().toString().equalsIgnoreCase("")) {
                        totalAmount = Double.parseDouble(input_other.getText().toString());
                    } else {
                        totalAmount = 0;
                    }
                    txt_total_amount.setVisibility(View.VISIBLE);
                    txt_total_amount.setText("₹ " + df.format(totalAmount));
                    dx_proceed_to_pay.setText("Proceed To Pay - ₹ " + totalAmount);

                    if (amountCopoun != 0) {
                        amountCopoun = 0;
                        couponId = "";
                        couponCode = "";
                        couponAmount = "";
                        txt_apply_coupon_second.setTextColor(getResources().getColor(R.color.colorEditBox));
                        txt_apply_coupon_second.setText("Apply");
                        txt_amount_promo_second.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    private void panelListner() {

        // The arrow animates on COLLAPSED and ANCHORED only; other panel states leave it as it is.
        sliding_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    rotatePhoneAntiClockwise(up_arrow);
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    rotatePhoneClockwise(up_arrow);
                }
            }
        });

        // Tapping the faded area outside the panel collapses it.
        sliding_layout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Warns only when the touched view is the sliding layout while it is disabled; returning
        // false lets the touch carry on to other handlers.
        if (v.getId() == R.id.sliding_layout && !sliding_layout.isEnabled()) {
            Utils.showAlert(activity, "First select installment for payment");
        }
        return false;
    }

    /**
     * Bound by ButterKnife.bind in onCreate like the fields above, so init can already use it.
     */
    @BindView(R.id.dx_pay_now)
    LoadingButton dx_pay_now;

    /**
     * Order path for dx_proceed: isclicked turns away repeat taps while an order is pending, and
     * the button starts loading before the request.
     */
    private void setGatewayAndProceed(String paymentGateway, String paymentMode, String paymentType) {
        if (isclicked) {
            isclicked = false;
            dx_proceed.startLoading();

            if (isOther) {
                Log.e("total dx_proceed", " " + minAmt + " amount " + totalAmount);
                // With isOther set the typed amount has to reach minAmt: with a minimum of 1000,
                // 800 is refused, isclicked is restored and dx_proceed fails so the user can
                // retry.
                if (totalAmount >= minAmt) {
                    if (amountCopoun == 0) {
                        // amount is what is charged (totalAmount, or the coupon's final amount
                        // below), while amountDue and totalAmount1 both take the pre-coupon
                        // totalAmount: a 10000 fee with a coupon final of 9000 sends 9000, 10000,
                        // 10000.
                        jsonPaymentOrder(totalAmount, idCourse, enrollmentNumber, entityId, txtHostelId, txtInstallmentID, lateFine, studentName, paymentGateway, totalAmount, totalAmount, txtTransportInfoID, email, installmentInfoEntityPayments, hostelInfoEntityPayment, transportInfoEntityPayment, installmentAmount, "", "", "", paymentMode, paymentType);
                    } else {
                        jsonPaymentOrder(amountCopoun, idCourse, enrollmentNumber, entityId, txtHostelId, txtInstallmentID, lateFine, studentName, paymentGateway, totalAmount, totalAmount, txtTransportInfoID, email, installmentInfoEntityPayments, hostelInfoEntityPayment, transportInfoEntityPayment, installmentAmount, couponId, couponAmount, couponCode, paymentMode, paymentType);
                    }
                } else {
                    isclicked = true;
                    dx_proceed.loadingFailed();
                    Utils.showAlert(activity, "Please select greater than min amount.");
                }
            } else {
                if (amountCopoun == 0) {
                    jsonPaymentOrder(totalAmount, idCourse, enrollmentNumber, entityId, txtHostelId, txtInstallmentID, lateFine, studentName, paymentGateway, totalAmount, totalAmount, txtTransportInfoID, email, installmentInfoEntityPayments, hostelInfoEntityPayment, transportInfoEntityPayment, installmentAmount, "", "", "", paymentMode, paymentType);
                } else {
                    jsonPaymentOrder(amountCopoun, idCourse, enrollmentNumber, entityId, txtHostelId, txtInstallmentID, lateFine, studentName, paymentGateway, totalAmount, totalAmount, txtTransportInfoID, email, installmentInfoEntityPayments, hostelInfoEntityPayment, transportInfoEntityPayment, installmentAmount, couponId, couponAmount, couponCode, paymentMode, paymentType);
                }
            }
        }
    }

    @OnClick(R.id.dx_proceed)
    public void onClickProceed() {

        // This path skips the recent-payment check and the charges screen; razorpay gets an empty
        // mode, paynimo the "card" mode, and a gateway name can match only one of the two tests.
        if ("razorpay".equalsIgnoreCase(entityArrayList.get(0).getPaymentGateway())) {
            //payment gateway is razorpay
            setGatewayAndProceed("razorpay", "", "");
        }

        if ("paynimo".equalsIgnoreCase(entityArrayList.get(0).getPaymentGateway())) {
            //payment gateway is paynimo
            setGatewayAndProceed("paynimo", "card", "");
        }
    }

    @OnClick(R.id.dx_proceed_to_pay)
    public void onClickProceedToPay() {
        // true means the direct razorpay or paynimo order in payNow.
        recentPaymentCheck(true);
    }

    @OnClick(R.id.dx_pay_now)
    public void onClickPayNow() {
        // false means the charges screen; both this and the PhonePe button take that path.
        recentPaymentCheck(false);
    }

    @OnClick(R.id.dx_proceed_to_phonepe)
    public void onClickProceedToPhonepe() {
        recentPaymentCheck(false);
    }

    /**
     * Asks the server whether this student recently paid, using the coupon's final amount when one
     * is applied and totalAmount otherwise, before any money is requested.
     */
    private void recentPaymentCheck(boolean flag) {
        JsonObject jsonObject = null;

        if (amountCopoun == 0) {
            jsonObject = JSONUtilObject.setRecentPaymentCheckData(_id, entityId, enrollmentNumber, email, userMobile, totalAmount);
        } else {
            jsonObject = JSONUtilObject.setRecentPaymentCheckData(_id, entityId, enrollmentNumber, email, userMobile, amountCopoun);
        }

        Utils.showProgressDilaog(activity);
        App.getApiHelper().getRestApiService(false).recentPaymentCheck(token, jsonObject).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map o, Response response) {
                Utils.dismissProgressDilaog();
                try {
                    Gson gson = new Gson();
                    String responseString = gson.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(responseString);
                    // A positive count shows a warning whose answer comes back through alertDialog
                    // with the same flag; zero goes straight to payNow.
                    int count = jsonObject.getInt("count");
                    if (count > 0) {
                        Utils.showAlertDialog(activity, "Alert!", "If payment has been deducted from your bank account, please do not pay again.", flag);
                    } else {
                        payNow(flag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseBody response) {
                // A failed check still opens the charges screen through paymentCharges; only an
                // exception from that call shows the server error alert.
                Utils.dismissProgressDilaog();

                try {
                    paymentCharges();
                } catch (Exception e) {
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });
    }

    @Override
    public void alertDialog(boolean isYes, boolean flag) {
        // Only a yes continues to payNow with the flag; any other answer leaves the order
        // unplaced.
        if (isYes) {
            payNow(flag);
        }
    }

    private void payNow(boolean flag) {

        // Registers this activity as the IPaymentOption held by App before any charges screen
        // opens, so the gateway choice can reach paymentOption.
        App.getAppContext().setiPaymentOption(this);

        // The bounds test totalAmount, not the coupon amount: 0 or less is refused, and so is
        // 600000, which is above 500000 and also marks input_other with the error.
        if (totalAmount > 0) {
            if (totalAmount > 500000) {
                Utils.showAlert(activity, "Please enter amount below 5,00,000");
                input_other.setError("Please enter amount below 5,00,000");
            } else {
                // With flag true the order goes straight to razorpay or paynimo from
                // dx_proceed_to_pay, each only while isclicked; otherwise the charges screen
                // opens.
                if (flag) {
                    if ("razorpay".equalsIgnoreCase(entityArrayList.get(0).getPaymentGateway())) {
                        //payment gateway is razorpay
                        if (isclicked) {
                            dx_proceed_to_pay.startLoading();
                            setGatewayAndPay("razorpay", "", "");
                        }
                    }

                    if ("paynimo".equalsIgnoreCase(entityArrayList.get(0).getPaymentGateway())) {
                        //payment gateway is paynimo
                        if (isclicked) {
                            dx_proceed_to_pay.startLoading();
                            setGatewayAndPay("paynimo", "", "");
                        }
                    }

                } else {
                    paymentCharges();
                }
            }
        } else {
            Utils.showAlert(activity, "Please enter amount greater than 0");
        }
    }

    /**
     * Opens PaymentChargesActivity with the entity id, the amount as a string (the coupon's final
     * amount when set, so 9000 travels as "9000.0"), the token, coupon type and value, and the
     * gateway list; it is started without waiting for a result.
     */
    private void paymentCharges() {
        String eid = entityArrayList.get(0).getEntityId();

        Intent intent = new Intent(getApplicationContext(), PaymentChargesActivity.class);
        intent.putExtra("entityId", eid);

        if (amountCopoun == 0) {
            intent.putExtra("totalAmount", String.valueOf(totalAmount));
        } else {
            intent.putExtra("totalAmount", String.valueOf(amountCopoun));
        }

        intent.putExtra("token", token);
        intent.putExtra("couponType", couponType);
        intent.putExtra("couponAmount", couponAmount);
        intent.putExtra("gatewayName", gatewayNameModeList);

        startActivity(intent);
    }

    @Override
    public void paymentOption(String eid, String amt, int paymentGatewayCharges, String charges, String paymentType, String paymentMode, String paymentGateway) {
        Log.i(TAG, "paymentOption: ");
        checkPhonePeInstalled(paymentGateway, paymentMode);
    }

    public void checkPhonePeInstalled(String paymentGateway, String paymentMode) {

        try {
            // PhonePe.shouldShow answers asynchronously; false selects "webview" and true "intent"
            // as the payment type sent with the order.
            PhonePe.shouldShow(new ShowPhonePeCallback() {
                @Override
                public void onResponse(boolean response) {
                    if (!response) {
                        initiateTxn(paymentGateway, paymentMode, "webview");

                    } else {
                        initiateTxn(paymentGateway, paymentMode, "intent");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the gateway name case-insensitively; each branch runs only while isclicked and
     * marks dx_proceed_to_phonepe as loading, and an unknown name does nothing.
     */
    public void initiateTxn(String paymentGateway, String paymentMode, String paymentType) {
        if ("phonepe".equalsIgnoreCase(paymentGateway)) {
            //payment gateway is phonepe
            if (isclicked) {
                dx_proceed_to_phonepe.startLoading();
                setGatewayAndPay("phonepe", paymentMode, paymentType);
            }
        } else if ("razorpay".equalsIgnoreCase(paymentGateway)) {
            //payment gateway is razorpay
            if (isclicked) {
                dx_proceed_to_phonepe.startLoading();
                setGatewayAndPay("razorpay", paymentMode, paymentType);
            }
        } else if ("paynimo".equalsIgnoreCase(paymentGateway)) {
            //payment gateway is paynimo
            if (isclicked) {
                dx_proceed_to_phonepe.startLoading();
                setGatewayAndPay("paynimo", paymentMode, paymentType);
            }
        } else if ("paytm".equalsIgnoreCase(paymentGateway)) {
            //payment gateway is paytm
            if (isclicked) {
                dx_proceed_to_phonepe.startLoading();
                setGatewayAndPay("paytm", paymentMode, paymentType);
            }
        } else if ("airpay".equalsIgnoreCase(paymentGateway)) {
            //payment gateway is airpay
            if (isclicked) {
                dx_proceed_to_phonepe.startLoading();
                setGatewayAndPay("airpay", paymentMode, paymentType);
            }
        }
    }

    /**
     * Unlike setGatewayAndProceed this does not test isclicked itself; payNow and initiateTxn test
     * it before calling, and it clears the flag at once.
     */
    private void setGatewayAndPay(String paymentGateway, String paymentMode, String paymentType) {

        isclicked = false;
        if (isOther) {
            Log.e("total amount ", " " + minAmt + " amount " + totalAmount);
            if (totalAmount >= minAmt) {
                if (amountCopoun == 0) {
                    jsonPaymentOrder(totalAmount, idCourse, enrollmentNumber, entityId, txtHostelId, txtInstallmentID, lateFine, studentName, paymentGateway, totalAmount, totalAmount, txtTransportInfoID, email, installmentInfoEntityPayments, hostelInfoEntityPayment, transportInfoEntityPayment, installmentAmount, "", "", "", paymentMode, paymentType);
                } else {
                    jsonPaymentOrder(amountCopoun, idCourse, enrollmentNumber, entityId, txtHostelId, txtInstallmentID, lateFine, studentName, paymentGateway, totalAmount, totalAmount, txtTransportInfoID, email, installmentInfoEntityPayments, hostelInfoEntityPayment, transportInfoEntityPayment, installmentAmount, couponId, couponAmount, couponCode, paymentMode, paymentType);
                }
            } else {
                isclicked = true;
                // Fails whichever pay button is enabled, testing dx_proceed_to_pay first.
                if (dx_proceed_to_pay.isEnabled()) {
                    dx_proceed_to_pay.loadingFailed();
                } else if (dx_proceed_to_phonepe.isEnabled()) {
                    dx_proceed_to_phonepe.loadingFailed();
                }
                Utils.showAlert(activity, "Please select greater than min amount.");
            }
        } else {
            if (amountCopoun == 0) {
                jsonPaymentOrder(totalAmount, idCourse, enrollmentNumber, entityId, txtHostelId, txtInstallmentID, lateFine, studentName, paymentGateway, totalAmount, totalAmount, txtTransportInfoID, email, installmentInfoEntityPayments, hostelInfoEntityPayment, transportInfoEntityPayment, installmentAmount, "", "", "", paymentMode, paymentType);
            } else {
                jsonPaymentOrder(amountCopoun, idCourse, enrollmentNumber, entityId, txtHostelId, txtInstallmentID, lateFine, studentName, paymentGateway, totalAmount, totalAmount, txtTransportInfoID, email, installmentInfoEntityPayments, hostelInfoEntityPayment, transportInfoEntityPayment, installmentAmount, couponId, couponAmount, couponCode, paymentMode, paymentType);
            }
        }

    }

    @OnClick(R.id.btn_apply_promocode)
    public void onClickApplyPromocode() {
        // Shows the first code entry with a fade-out animation and hides the "have a promo"
        // prompt.
        Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        promocode_view.setVisibility(View.VISIBLE);
        promocode_view.startAnimation(fadeOut);
        have_a_promo_view.setVisibility(View.GONE);
    }

    @OnClick(R.id.extra_btn_apply_promocode)
    public void onClickPromocode() {
        // Same as above for the second promo block.
        Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        extra_promocode_view.setVisibility(View.VISIBLE);
        extra_promocode_view.startAnimation(fadeOut);
        extra_have_a_promo_view.setVisibility(View.GONE);
    }

    @OnClick(R.id.txt_apply_coupon_first)
    public void onClickApplyCouponFirst() {
        // Only acts while the label reads "Apply", so repeated taps on "Applied" send nothing;
        // redText marks the request as pending.
        if (txt_apply_coupon_first.getText().toString().equalsIgnoreCase("Apply")) {
            redText(txt_apply_coupon_first);
            jsonPaymentCouponCodeFirst(input_amount_promo_first.getText().toString(), "first");
        }

    }

    @OnClick(R.id.txt_apply_coupon_second)
    public void onClickApplyCouponSecond() {
        if (txt_apply_coupon_second.getText().toString().equalsIgnoreCase("Apply")) {
            redText(txt_apply_coupon_second);
            jsonPaymentCouponCodeFirst(input_promo_second.getText().toString(), "second");
        }
    }

    @OnClick(R.id.txt_installment_info)
    public void onClickInstallmentInfo() {
        // Shows the current fee rows together with the picked installment name.
        CustomInstallmentDialog dialog = new CustomInstallmentDialog(activity, installmentInfoEntityPayments, txtInstallment);
        dialog.show();
    }

    @OnClick(R.id.txt_transport_info)
    public void onClickTransportInfo() {

        // Opens only after a transport check has produced transportInfoEntityPayment.
        if (transportInfoEntityPayment != null) {
            CustomTransportDialog dialog = new CustomTransportDialog(activity, transportInfoEntityPayment, txtTransportInfo);
            dialog.show();
        }
    }

    @OnClick(R.id.txt_hostel_info)
    public void onClickHostelInfo() {
        // Opens only after a hostel check has produced hostelInfoEntityPayment.
        if (hostelInfoEntityPayment != null) {
            CustomHostelDialog dialog = new CustomHostelDialog(activity, hostelInfoEntityPayment, txtHostelInfo);
            dialog.show();
        }
    }

    @OnClick(R.id.linear_installment)
    public void onClickLinearInstallment() {
        // Closed while notClicked is set or before the installment list has loaded.
        if (!notClicked) {
            if (installmentEntities != null) {
                CustomLinearInstallmentDialog dialog = new CustomLinearInstallmentDialog(activity, installmentEntities, "");
                dialog.show();
            }
        }
    }

    @OnClick(R.id.linear_transportation)
    public void onClickLinearTransport() {
        // transportEntities starts as an empty list, so the dialog can open before getAllTransport
        // has answered.
        if (transportEntities != null) {
            DialogTransportation dialogTransportation = new DialogTransportation(activity, transportEntities);
            dialogTransportation.show();
        }
    }

    /**
     * Posts the student, course, installment, transport and hostel ids to the payment check
     * endpoint and rebuilds the fee breakdown and amounts from the reply; failures are ignored.
     */
    private void jsonPaymentCheck(String eid, String ern, String etyName, String cid, String iid, String tid, String hid) {
        JsonObject jsonObject = JSONUtilObject.toPaymentInfo(eid, ern, etyName, cid, iid, tid, hid, mobileId, mobileTime, mobileVersion);

        App.getApiHelper().getRestApiService(true).checkPaymentRequest(token, jsonObject).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map o, Response response) {

                // The parser also sets the fields total and lateFine, which the lines below read;
                // the list may come back null.
                installmentInfoEntityPayments = getInstallmentInfoEntityPayment(response);

                if (installmentInfoEntityPayments != null && installmentInfoEntityPayments.size() > 0) {

                    txt_view_extra_installment.setText("" + total);
                    // The server's total becomes both installmentAmount and totalAmount, replacing
                    // whatever the radios had set.
                    installmentAmount = total;
                    totalAmount = total;
                    txt_view_extra_installment.setText("" + df.format(installmentAmount));
                    txt_total_amount.setVisibility(View.VISIBLE);
                    txt_total_amount.setText("₹ " + df.format(totalAmount));

                    if (whichBox.equalsIgnoreCase("first")) {
                        dx_proceed.setText("Proceed To Pay - ₹ " + df.format(totalAmount));
                        txt_total_amount.setVisibility(View.VISIBLE);
                        txt_total_amount.setText("₹ " + df.format(totalAmount));
                    }

                    // The local sum shadows the field: rows 4000 × 1 and a fine of 10 days × 50
                    // give "₹ 4500"; it only feeds the info label.
                    int totalAmount = 0;
                    for (int i = 0; i < installmentInfoEntityPayments.size(); i++) {
                        totalAmount = totalAmount + (installmentInfoEntityPayments.get(i).getValue() * installmentInfoEntityPayments.get(i).getMul());
                    }
                    txt_installment_info.setText("₹ " + totalAmount);
                    txt_installment_info.setVisibility(View.VISIBLE);
                }

                // Hostel fees are read only when a hostel name is known: amount 2000 with mul 6
                // shows "₹ 12000".
                if (!txtHostelInfo.equalsIgnoreCase("")) {
                    hostelInfoEntityPayment = getHostelInfoEntityPayment(response);
                    hostelFees = hostelInfoEntityPayment.getHostelAmount() * hostelInfoEntityPayment.getHostelMul();

                    // This uses the field totalAmount unformatted, so the label reads like 4500.0.
                    txt_view_extra_installment.setText("" + totalAmount);
                    txt_total_amount.setVisibility(View.VISIBLE);
                    txt_total_amount.setText("₹ " + df.format(totalAmount));
                    txt_hostel_info.setVisibility(View.VISIBLE);
                    txt_hostel_info.setText("₹ " + df.format(hostelFees));
                }

                // The pay label copies the extra installment text, whichever branch last wrote it.
                dx_proceed_to_pay.setText("Proceed To Pay - ₹ " + txt_view_extra_installment.getText().toString());
                // Checking the radio brings totalAmount back to installmentAmount through the
                // radio listener when it was not already checked.
                radioInstallment.setChecked(true);
            }

            @Override
            public void onFailure(ResponseBody response) {

            }
        });
    }

    /**
     * Reads hostel amount and mul from the check reply; without a "body" key or on any parse error
     * it returns the 0, 0 default, never null.
     */
    private HostelInfoEntityPayment getHostelInfoEntityPayment(Response response) {
        HostelInfoEntityPayment hostelInfoEntityPayment = new HostelInfoEntityPayment(0, 0);
        try {

            Gson gson = new Gson();
            // Gson serialises the whole Retrofit Response object and the payload is read back
            // under its "body" key; getString returns the nested object's JSON text, which is
            // parsed again.
            String mWrapperBean = gson.toJson(response);
            JSONObject jsonObject = new JSONObject(mWrapperBean);

            if (jsonObject.has("body")) {
                JSONObject bodyJsonObject = new JSONObject(jsonObject.getString("body"));
                JSONObject hostelJson = new JSONObject(bodyJsonObject.getString("hostel"));
                if (hostelJson.has("amount")) {
                    hostelInfoEntityPayment.setHostelAmount(hostelJson.optInt("amount"));
                }

                if (hostelJson.has("mul")) {
                    hostelInfoEntityPayment.setHostelMul(hostelJson.optInt("mul"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostelInfoEntityPayment;
    }

    /**
     * Turns the check reply into fee rows and sets the fields lateFine and total; returns null
     * when the reply has no "body".
     */
    private ArrayList getInstallmentInfoEntityPayment(Response response) {
        ArrayList<InstallmentInfoEntityPayment> installmentInfoEntityPayment = null;

        try {
            String name = null, type = null;
            int amount = 0, mul = 0;

            Gson gson = new Gson();
            String mWrapperBean = gson.toJson(response);
            JSONObject jsonObject = new JSONObject(mWrapperBean);
            if (!jsonObject.has("body")) {
                return null;
            }

            JSONObject bodyJsonObject = new JSONObject(jsonObject.getString("body"));
            if (bodyJsonObject.getString("components").equalsIgnoreCase("null") &&
                    bodyJsonObject.getString("components").equalsIgnoreCase("No Data")) {
                return null;
            }

            JSONArray componentsJsonArray = new JSONArray(bodyJsonObject.getString("components"));
            installmentInfoEntityPayment = new ArrayList<>();

            // name, amount, mul and type are declared outside the loop, so an element lacking a
            // key repeats the previous element's value.
            for (int i = 0; i < componentsJsonArray.length(); i++) {
                JSONObject childJsonObject = componentsJsonArray.getJSONObject(i);
                if (childJsonObject.has("name")) {
                    name = childJsonObject.getString("name");
                }
                if (childJsonObject.has("amount")) {
                    amount = childJsonObject.getInt("amount");
                }
                if (childJsonObject.has("mul")) {
                    mul = childJsonObject.getInt("mul");
                }
                if (childJsonObject.has("type")) {
                    type = childJsonObject.getString("type");
                }

                installmentInfoEntityPayment.add(new InstallmentInfoEntityPayment(name, amount, mul, type));

            }

            //for fine

            if (!bodyJsonObject.getString("fine").equalsIgnoreCase("null") &&
                    !bodyJsonObject.getString("fine").equalsIgnoreCase("No Data") &&
                    bodyJsonObject.getString("fine") != null) {
                // A fine object with "value" gives a row with mul = value and value = days, for
                // example 10 days at 50 giving 500; it is added, and lateFine read, only when days
                // is not 0.
                JSONObject fineJsonObject = new JSONObject(bodyJsonObject.getString("fine"));

                if (fineJsonObject.has("value")) {
                    InstallmentInfoEntityPayment installmentInfoEntityPay = new InstallmentInfoEntityPayment();
                    installmentInfoEntityPay.setName("Fine");
                    installmentInfoEntityPay.setMul(fineJsonObject.optInt("value"));
                    installmentInfoEntityPay.setValue(fineJsonObject.optInt("days"));
                    installmentInfoEntityPay.setType("Fine");
                    if (installmentInfoEntityPay.getValue() != 0) {
                        installmentInfoEntityPayment.add(installmentInfoEntityPay);
                        lateFine = bodyJsonObject.optInt("lateFine");
                    }
                } else {
                    // A fine object without "value" falls back to the body's lateFine as a single
                    // row with mul 1, for example 300 × 1.
                    if (bodyJsonObject.optInt("lateFine") != 0) {
                        lateFine = bodyJsonObject.optInt("lateFine");
                        InstallmentInfoEntityPayment installmentInfoEntityPay = new InstallmentInfoEntityPayment();
                        installmentInfoEntityPay.setName("Fine");
                        installmentInfoEntityPay.setMul(1);
                        installmentInfoEntityPay.setValue(bodyJsonObject.optInt("lateFine"));
                        installmentInfoEntityPay.setType("Fine");
                        installmentInfoEntityPayment.add(installmentInfoEntityPay);
                    }
                }
            } else {
                // A null or "No Data" fine falls back the same way to the body's lateFine.
                if (bodyJsonObject.optInt("lateFine") != 0) {
                    lateFine = bodyJsonObject.optInt("lateFine");
                    InstallmentInfoEntityPayment installmentInfoEntityPay = new InstallmentInfoEntityPayment();
                    installmentInfoEntityPay.setName("Fine");
                    installmentInfoEntityPay.setMul(1);
                    installmentInfoEntityPay.setValue(bodyJsonObject.optInt("lateFine"));
                    installmentInfoEntityPay.setType("Fine");
                    installmentInfoEntityPayment.add(installmentInfoEntityPay);
                }
            }

            //for total
            total = bodyJsonObject.getInt("total");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // total is read after the rows, so when "total" is absent the exception leaves total
        // unchanged but the rows built so far are still returned.
        return installmentInfoEntityPayment;

    }

    /**
     * Fetches the transport routes for the entity with "limit" set to "true" and appends them to
     * transportEntities for the picker dialog.
     */
    private void getAllTransport(String eid) {

        Map<String, String> map = new HashMap<>();
        map.put("entity", eid);
        map.put("limit", "true");

        Utils.showProgressDilaog(activity);
        App.getApiHelper().getRestApiService(true).getTransportRequest(token, map).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map o, Response response) {

                Utils.dismissProgressDilaog();
                try {
                    String id = null, route = null, description = "", namePayment = "";
                    transport_drop_icon.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    String mWrapperBean = gson.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(mWrapperBean);
                    JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                    // Each route's id, route and amount are read, the amount kept as the entity's
                    // description; as in the installment parser, a missing key repeats the
                    // previous route's value.
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        JSONObject childJsonObject = dataJsonArray.getJSONObject(i);
                        if (childJsonObject.has("_id")) {
                            id = childJsonObject.getString("_id");
                        }
                        if (childJsonObject.has("route")) {
                            route = childJsonObject.getString("route");
                        }
                        if (childJsonObject.has("amount")) {
                            description = childJsonObject.getString("amount");
                        }

                        namePayment = description;

                        if (namePayment != null) {
                            // Routes are appended without clearing, so each further call adds its
                            // rows to the list again.
                            transportEntities.add(new TransportEntity(id, route, description));
                        } else {
                            transportEntities.add(new TransportEntity(id, route));
                        }
                    }

                    boolean conditionA = transportEntities != null ? true : false;
                    boolean conditionB = transportEntities.size() > 0 ? true : false;
                    boolean conditionAB = conditionA & conditionB;

                    // With no routes the icon goes and the card becomes INVISIBLE, which keeps its
                    // space in the layout.
                    if (!conditionAB) {
                        transport_drop_icon.setVisibility(View.GONE);
                        card_view_transport.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseBody response) {
                // On failure only the progress dialog is dismissed; the list keeps whatever it
                // held.
                Utils.dismissProgressDilaog();
            }
        });

    }

    /**
     * Fetches the course's installments with "limit" set to "true"; no progress dialog is shown
     * and failures are ignored.
     */
    private void getAllInstallment(String cid) {

        Map<String, String> map = new HashMap<>();
        map.put("course", cid);
        map.put("limit", "true");

        App.getApiHelper().getRestApiService(true).getInstallmentRequest(token, map).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map o, Response response) {

                JSONArray jsonArray;

                try {
                    Gson gson = new Gson();
                    String mWrapperBean = gson.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(mWrapperBean);

                    jsonArray = jsonObject.getJSONArray("data");

                    if (!jsonArray.equals("null")) {
                        setInstallmentEntities(jsonArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseBody response) {
            }
        });
    }

    /**
     * Replaces installmentEntities with a fresh list each time; a missing id or name repeats the
     * previous element's value, every amount is 0, and an element that fails to parse is skipped.
     */
    public void setInstallmentEntities(JSONArray jsonArray) {

        if (jsonArray == null) {
            return;
        }

        installmentEntities = new ArrayList<>();
        String idnstallmnetPayment = null, namePayment = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                if (jsonObject1.has("_id")) {
                    idnstallmnetPayment = jsonObject1.getString("_id");
                }

                if (jsonObject1.has("name")) {
                    namePayment = jsonObject1.getString("name");
                }

                installmentEntities.add(new InstallmentEntity(idnstallmnetPayment, namePayment, 0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to price the coupon against the current totalAmount; on success the reply's
     * finalAmount becomes amountCopoun, which every later amount choice prefers over totalAmount.
     */
    private void jsonPaymentCouponCodeFirst(final String couponNumber, final String checkCouponNumber) {

        JsonObject jsonObject = JSONUtilObject.toPaymentCoupon(entityId, couponNumber, totalAmount, mobileId, mobileTime, mobileVersion);

        Utils.showProgressDilaog(activity);
        App.getApiHelper().getRestApiService(false).getPaymentCouponRequest(token, jsonObject).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map o, Response response) {
                Utils.dismissProgressDilaog();
                try {
                    Gson gson = new Gson();
                    String mWrapperBean = gson.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(mWrapperBean);
                    JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                    // "value" is shown as the discount in the congratulation text, while "_id",
                    // "type" and the typed code are kept for the order and the charges screen.
                    String description = dataJSONObject.getString("value");
                    couponId = dataJSONObject.getString("_id");
                    couponType = dataJSONObject.getString("type");
                    couponCode = "" + couponNumber;
                    couponAmount = description;
                    // The first box updates dx_proceed and dx_pay_now, the second
                    // dx_proceed_to_pay; both show the final amount as a raw double.
                    if (checkCouponNumber.equalsIgnoreCase("first")) {
                        whichBox = checkCouponNumber;
                        txt_amount_promo_first.setVisibility(View.VISIBLE);
                        txt_apply_coupon_first.setText("Applied");
                        txt_apply_coupon_first.setTextColor(getResources().getColor(R.color.green));
                        amountCopoun = dataJSONObject.getDouble("finalAmount");
                        txt_total_amount.setText("₹ " + (amountCopoun));
                        dx_proceed.setText("Proceed To Pay - ₹ " + (amountCopoun));
                        dx_pay_now.setText("Pay Now - ₹ " + (amountCopoun));
                        txt_amount_promo_first.setText("Congratulations, you have received ₹" + description + " discount on your fee.");
                    } else {
                        whichBox = checkCouponNumber;
                        txt_apply_coupon_second.setTextColor(getResources().getColor(R.color.green));
                        txt_apply_coupon_second.setText("Applied");
                        txt_amount_promo_second.setVisibility(View.VISIBLE);
                        amountCopoun = dataJSONObject.getDouble("finalAmount");
                        txt_total_amount.setText("₹ " + (amountCopoun));
                        dx_proceed_to_pay.setText("Proceed To Pay - ₹ " + (amountCopoun));
                        txt_amount_promo_second.setText("Congratulations, you have received ₹" + description + " discount on your fee.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseBody response) {
                // The server's message is shown both as a toast and as an alert, and the box is
                // reset below whether or not that message could be read.
                Utils.dismissProgressDilaog();
                try {

                    JSONObject jsonObject = new JSONObject(response.string());

                    String message = null;
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }

                    Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
                    dx_proceed_to_pay.loadingFailed();
                    Utils.showAlert(activity, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
                // Resets the box that was used, clears every coupon field and restores the
                // matching label to the raw totalAmount.
                if (checkCouponNumber.equalsIgnoreCase("first")) {
                    txt_apply_coupon_first.setTextColor(getResources().getColor(R.color.colorEditBox));
                    txt_apply_coupon_first.setText("Apply");
                    txt_amount_promo_first.setVisibility(View.GONE);
                    amountCopoun = 0;
                    couponId = "";
                    couponAmount = "";
                    couponCode = "";
                    couponType = "";
                    dx_proceed.setText("Proceed To Pay - ₹ " + totalAmount);
                } else {
                    txt_apply_coupon_second.setTextColor(getResources().getColor(R.color.colorEditBox));
                    txt_apply_coupon_second.setText("Apply");
                    txt_amount_promo_second.setVisibility(View.GONE);
                    amountCopoun = 0;
                    couponId = "";
                    couponCode = "";
                    couponAmount = "";
                    couponType = "";
                    dx_proceed_to_pay.setText("Proceed To Pay - ₹ " + totalAmount);
                }
            }
        });
    }

    public void redText(TextView textView) {
        // Sets a fixed ARGB text colour while the apply request runs; success turns the label
        // green and failure back to colorEditBox.
        textView.setTextColor(0xFFCD8BF8);
    }

    @Override
    public void dialogButtonText(String text) {
        proceedToPay(text);
    }

    /**
     * The gateway comes from the student record: razorpay with mode "razorpay", paynimo with
     * "card", phonepe with "phonepe"; each starts its button's loading animation first.
     */
    private void proceedToPay(String text) {

        if ("razorpay".equalsIgnoreCase(entityArrayList.get(0).getPaymentGateway())) {
            //payment gateway is razorpay
            dx_proceed_to_pay.startLoading();
            setGatewayAndProceedToPay(text, "razorpay", "razorpay", "");
        }

        if ("paynimo".equalsIgnoreCase(entityArrayList.get(0).getPaymentGateway())) {
            //payment gateway is paynimo
            dx_proceed_to_pay.startLoading();
            setGatewayAndProceedToPay(text, "paynimo", "card", "");
        }

        if ("phonepe".equalsIgnoreCase(entityArrayList.get(0).getPaymentGateway())) {
            //payment gateway is phonepe
            dx_proceed_to_phonepe.startLoading();
            setGatewayAndProceedToPay(text, "phonepe", "phonepe", "");
        }
    }

    private void setGatewayAndProceedToPay(String text, String paymentGateway, String paymentMode, String paymentType) {
        // "Proceed" in any case places the order with the same amount choice as setGatewayAndPay
        // but without the minimum test; any other text resets isclicked and all three buttons.
        if (text.equalsIgnoreCase("Proceed")) {
            if (amountCopoun == 0) {
                jsonPaymentOrder(totalAmount, idCourse, enrollmentNumber, entityId, txtHostelId, txtInstallmentID, lateFine, studentName, paymentGateway, totalAmount, totalAmount, txtTransportInfoID, email, installmentInfoEntityPayments, hostelInfoEntityPayment, transportInfoEntityPayment, installmentAmount, "", "", "", paymentMode, paymentType);
            } else {
                jsonPaymentOrder(amountCopoun, idCourse, enrollmentNumber, entityId, txtHostelId, txtInstallmentID, lateFine, studentName, paymentGateway, totalAmount, totalAmount, txtTransportInfoID, email, installmentInfoEntityPayments, hostelInfoEntityPayment, transportInfoEntityPayment, installmentAmount, couponId, couponAmount, couponCode, paymentMode, paymentType);
            }
        } else {
            isclicked = true;
            dx_proceed.loadingFailed();
            dx_proceed_to_pay.loadingFailed();
            dx_proceed_to_phonepe.loadingFailed();

            dx_proceed.reset();
            dx_proceed_to_pay.reset();
            dx_proceed_to_phonepe.reset();
        }
    }

    /**
     * Posts the order and starts the gateway SDK the reply names; the amount, coupon and fee
     * arguments are passed through to the JSON builder unchanged.
     */
    public void jsonPaymentOrder(final double amount, final String idCourse, final String enrollmentNumber, final String entityId, final String hostelId, final String installmentId,
                                 final int lateFine, final String name, final String paymentGateway, final double amountDue, final double totalAmount1, final String transportId, final String email,
                                 final ArrayList<InstallmentInfoEntityPayment> installmentInfoEntityPayments, final HostelInfoEntityPayment hostelInfoEntityPayment,
                                 final TransportInfoEntityPayment transportInfoEntityPayment, final double installmentAmount, final String couponId,
                                 final String couponAmount, final String couponCode, final String paymentMode, final String paymentType) {

        JsonObject jsonObject = null;

        // A record with meta data uses the builder that also carries the meta installment, course,
        // hostel and transport strings.
        if (entityArrayList.get(0).isMetaData()) {
            jsonObject = JSONUtilObject.paymentMetaData(_id, userMobile, amount, idCourse, enrollmentNumber, entityId, hostelId, installmentId,
                    lateFine, name, paymentGateway, amountDue, totalAmount1, transportId, email, installmentInfoEntityPayments,
                    hostelInfoEntityPayment, transportInfoEntityPayment, mobileId, mobileTime, mobileVersion, entityArrayList.get(0).getMetaInstallment(),
                    entityArrayList.get(0).getMetaCourse(), entityArrayList.get(0).getMetaHostel(), entityArrayList.get(0).getMetaTransport(), installmentAmount,
                    couponId, couponAmount, couponCode, email, paymentMode, paymentType);
        } else {
            jsonObject = JSONUtilObject.toPaymentGenerateOrder(_id, userMobile, amount, idCourse, enrollmentNumber, entityId, hostelId, installmentId,
                    lateFine, name, paymentGateway, amountDue, totalAmount1, transportId, email, installmentInfoEntityPayments,
                    hostelInfoEntityPayment, transportInfoEntityPayment, mobileId, mobileTime, mobileVersion, installmentAmount,
                    couponId, couponAmount, couponCode, email, paymentMode, paymentType);
        }

        App.getApiHelper().getRestApiService(false).initiateTxnRequest(token, jsonObject).enqueue(new RestCallback<Map>() {

            @Override
            public void onSuccess(Map o, Response response) {
                try {
                    //convert response to string
                    Gson gson = new Gson();
                    // As in the parsers, the full Response is serialised and the payload read back
                    // from its "body" key.
                    String mWrapperBean = gson.toJson(response);
                    JSONObject jsonObject = new JSONObject(mWrapperBean);
                    String body = jsonObject.getString("body");
                    JSONObject jsonObject1 = new JSONObject(body);
                    // The branch is chosen by the gateway in the reply, not by the one requested;
                    // each branch stores what the success callbacks later need.
                    String paymentGatewayResponse = jsonObject1.getString("paymentGateway");

                    if (paymentGatewayResponse.equalsIgnoreCase("paynimo")) {
                        String mobilePaynimo = jsonObject1.getString("mobilePaynimo");
                        String merchantTransactionIdentifier = jsonObject1.getString("merchantTransactionIdentifier");
                        String amountNew = jsonObject1.getString("amount");
                        String schemeCode = jsonObject1.getString("schemeCode");
                        JSONObject jsonObjectPaymentMethod = new JSONObject(jsonObject1.getString("paymentMethod"));
                        JSONObject jsonObjectPaymentTransaction = new JSONObject(jsonObjectPaymentMethod.getString("paymentTransaction"));
                        String sameDateTime = jsonObjectPaymentTransaction.getString("dateTime");
                        // Only the part of dateTime before the first space is passed as the
                        // transaction date, and the panel collapses before the card checkout
                        // opens.
                        String[] dateStr = sameDateTime.split(" ");
                        String date = dateStr[0];
                        sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                        creatingPaynimoCheckOutObjects(mobilePaynimo, merchantTransactionIdentifier, amountNew, schemeCode, date);
                    }

                    if (paymentGatewayResponse.equalsIgnoreCase("razorpay")) {
                        String id = jsonObject1.getString("id");
                        String entity = jsonObject1.getString("entity");
                        int amount = jsonObject1.getInt("amount");
                        String amount_paid = jsonObject1.getString("amount_paid");
                        String key = jsonObject1.getString("key");
                        String receipt = jsonObject1.getString("receipt");

                        // orderId and updatedPaymentGateway must be set before checkout opens
                        // because onPaymentSuccess and afterPaymentSuccess read them.
                        orderId = id;
                        updatedPaymentGateway = paymentGatewayResponse;
                        creatingRazorPayCheckOutObjects(key, amount, paymentMode);
                    }

                    if (paymentGatewayResponse.equalsIgnoreCase("phonepe")) {
                        String data = jsonObject1.getString("data");
                        JSONObject dataJsonObject = new JSONObject(data);
                        String merchantId = dataJsonObject.getString("merchantId");
                        String transactionId = dataJsonObject.getString("transactionId");
                        String merchantUserId = dataJsonObject.getString("merchantUserId");
                        String amount = dataJsonObject.getString("amount");
                        String merchantOrderId = dataJsonObject.getString("merchantOrderId");
                        String message = dataJsonObject.getString("message");
                        String mobileNumber = dataJsonObject.getString("mobileNumber");
                        String email = dataJsonObject.getString("email");
                        String shortName = dataJsonObject.getString("shortName");
                        String salt = dataJsonObject.getString("salt");
                        int saltIndex = dataJsonObject.getInt("saltIndex");
                        String strBase64 = dataJsonObject.getString("strBase64");
                        String checksum = dataJsonObject.getString("checksum");
                        String callbackUrl = dataJsonObject.getString("xCallbackURL");

                        // The PhonePe transaction id becomes orderId for the success call after
                        // the debit screen returns.
                        orderId = transactionId;
                        updatedPaymentGateway = paymentGatewayResponse;
                        startDebit(merchantId, transactionId, merchantUserId, amount, merchantOrderId, message, mobileNumber, email, shortName, salt, saltIndex, strBase64, checksum, callbackUrl);
                    }

                    if (paymentGatewayResponse.equalsIgnoreCase("paytm")) {
                        String redirectUrl = jsonObject1.getString("redirectUrl");
                        String paytmParams = jsonObject1.getString("paytmParams");

                        JSONObject paytmParamsJsonObject = new JSONObject(paytmParams);
                        String MID = paytmParamsJsonObject.getString("MID");
                        String orderId = paytmParamsJsonObject.getString("ORDER_ID");
                        String CUST_ID = paytmParamsJsonObject.getString("CUST_ID");
                        String TXN_AMOUNT = paytmParamsJsonObject.getString("TXN_AMOUNT");
                        String CHANNEL_ID = paytmParamsJsonObject.getString("CHANNEL_ID");
                        String WEBSITE = paytmParamsJsonObject.getString("WEBSITE");
                        String MOBILE_NO = paytmParamsJsonObject.getString("MOBILE_NO");
                        String EMAIL = paytmParamsJsonObject.getString("EMAIL");
                        String INDUSTRY_TYPE_ID = paytmParamsJsonObject.getString("INDUSTRY_TYPE_ID");
                        String PAYMENT_MODE_ONLY = paytmParamsJsonObject.getString("PAYMENT_MODE_ONLY");
                        String AUTH_MODE = paytmParamsJsonObject.getString("AUTH_MODE");
                        String PAYMENT_TYPE_ID = paytmParamsJsonObject.getString("PAYMENT_TYPE_ID");
                        String BANK_CODE = paytmParamsJsonObject.getString("BANK_CODE");
                        String CHECKSUMHASH = paytmParamsJsonObject.getString("CHECKSUMHASH");
                        String CALLBACK_URL = paytmParamsJsonObject.getString("CALLBACK_URL");

                        // The local orderId shadows the field, so the outer instance is named;
                        // initializePaytmPayment then reads the field.
                        AppPaymentActivity.this.orderId = orderId;
                        updatedPaymentGateway = paymentGatewayResponse;
                        initializePaytmPayment(redirectUrl, MID, CUST_ID, TXN_AMOUNT, CHANNEL_ID, WEBSITE, MOBILE_NO, EMAIL, INDUSTRY_TYPE_ID, PAYMENT_MODE_ONLY, AUTH_MODE, PAYMENT_TYPE_ID, BANK_CODE, CHECKSUMHASH, CALLBACK_URL);
                    }

                    //-----airpay
                    if (paymentGatewayResponse.equalsIgnoreCase("airpay")) {
                        // Account fields and buyer details come from the reply and go unchanged
                        // into the Airpay bundle; orderId and the gateway name are stored first
                        // for afterPaymentSuccess.
                        String redirectUrl = jsonObject1.getString("redirectUrl");
                        String username = jsonObject1.getString("username");
                        String password = jsonObject1.getString("password");
                        String secret = jsonObject1.getString("secret");
                        String airpayData = jsonObject1.getString("airpayData");
                        JSONObject airpayDataJsonObject = new JSONObject(airpayData);
                        String buyerEmail = airpayDataJsonObject.getString("buyerEmail");
                        String buyerPhone = airpayDataJsonObject.getString("buyerPhone");
                        String buyerFirstName = airpayDataJsonObject.getString("buyerFirstName");
                        String buyerLastName = airpayDataJsonObject.getString("buyerLastName");
                        String buyerAddress = airpayDataJsonObject.getString("buyerAddress");
                        String buyerCity = airpayDataJsonObject.getString("buyerCity");
                        String buyerState = airpayDataJsonObject.getString("buyerState");
                        String buyerCountry = airpayDataJsonObject.getString("buyerCountry");
                        String buyerPinCode = airpayDataJsonObject.getString("buyerPinCode");
                        String orderID = airpayDataJsonObject.getString("orderid");
                        String amountAirpay = airpayDataJsonObject.getString("amount");
                        String customVar = airpayDataJsonObject.getString("customvar");
                        String txnSubType = airpayDataJsonObject.getString("txnsubtype");
                        String token = airpayDataJsonObject.getString("token");
                        String wallet = airpayDataJsonObject.getString("wallet");
                        String currency = airpayDataJsonObject.getString("currency");
                        String isoCurrency = airpayDataJsonObject.getString("isocurrency");
                        String chmod = airpayDataJsonObject.getString("chmod");
                        String stringParam = airpayDataJsonObject.getString("stringParam");
                        String privateKey = airpayDataJsonObject.getString("privatekey");
                        String md5Param = airpayDataJsonObject.getString("md5Param");
                        String checksum = airpayDataJsonObject.getString("checksum");
                        String merchantid = airpayDataJsonObject.getString("mercid");

                        AppPaymentActivity.this.orderId = orderID;
                        AppPaymentActivity.this.updatedPaymentGateway = paymentGatewayResponse;

                        initializeAirpayPayment(username, password, secret, merchantid, buyerEmail, buyerPhone, buyerFirstName, buyerLastName, buyerAddress, buyerCity, buyerState, buyerCountry, buyerPinCode, orderID, amountAirpay, currency, isoCurrency, chmod, customVar, txnSubType, wallet);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                // A refused order resets isclicked and both payment buttons, then shows the
                // server's message or the generic error.
                isclicked = true;
                dx_proceed_to_pay.loadingFailed();
                dx_proceed_to_phonepe.loadingFailed();
                try {
                    JSONObject jsonObject = new JSONObject(errorBody.string());
                    String message = null;
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }

                    Utils.showAlert(activity, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });
    }

    private void initializeAirpayPayment(String username, String password, String secret, String merchantid, String buyerEmail, String buyerPhone, String buyerFirstName, String buyerLastName, String buyerAddress, String buyerCity, String buyerState, String buyerCountry, String buyerPinCode, String orderID, String amount, String currency, String isoCurrency, String chmod, String customVar, String txnSubType, String wallet) {

        // Launches the Airpay screen configured as built here; the result returns in
        // onActivityResult under AIRPAY_REQUEST_CODE.
        AirpayConfiguration airpayConfiguration = new AirpayConfiguration("mode_production", 102);

        Intent intent = new Intent(this, AirpayActivity.class);
        intent.putExtra("mode_airpay_configuration", airpayConfiguration);

        Bundle bundle = new Bundle();
        bundle.putString("USERNAME", username);
        bundle.putString("PASSWORD", password);
        bundle.putString("SECRET", secret);
        bundle.putString("MERCHANT_ID", merchantid);
        bundle.putString("EMAIL", buyerEmail);
        bundle.putString("PHONE", buyerPhone);
        bundle.putString("FIRSTNAME", buyerFirstName);
        bundle.putString("LASTNAME", buyerLastName);
        bundle.putString("ADDRESS", buyerAddress);
        bundle.putString("CITY", buyerCity);
        bundle.putString("STATE", buyerState);
        bundle.putString("COUNTRY", buyerCountry);
        bundle.putString("PIN_CODE", buyerPinCode);
        bundle.putString("ORDER_ID", orderID);
        bundle.putString("AMOUNT", amount);
        bundle.putString("CURRENCY", currency);
        bundle.putString("ISOCURRENCY", isoCurrency);
        bundle.putString("CHMOD", chmod);
        bundle.putString("CUSTOMVAR", customVar);
        bundle.putString("TXNSUBTYPE", txnSubType);
        bundle.putString("WALLET", wallet);
        bundle.putString("SUCCESS_URL", "https://api.feepay.example/api/process/airpay");
        bundle.putString("FAILURE_URL", "https://api.feepay.example/api/process/airpay");
        bundle.putParcelable("RESPONSEMESSAGE", (Parcelable) resp);

        intent.putExtras(bundle);

        // isclicked is set again before the hand-off, so leaving the Airpay screen does not leave
        // the buttons blocked.
        isclicked = true;
        startActivityForResult(intent, AIRPAY_REQUEST_CODE);
    }

    /**
     * Builds a SALE/DEBIT checkout in INR with the merchant transaction id as both identifier and
     * reference and a single cart item for the scheme code and amount.
     */
    private void creatingPaynimoCheckOutObjects(String mobile, String mti, String txAmount, String schemeCode, String txDate) {
        Checkout checkout = new Checkout();
        checkout.setMerchantIdentifier(mobile);
        checkout.setTransactionIdentifier(mti);
        checkout.setTransactionReference(mti);
        checkout.setTransactionType("SALE");
        checkout.setTransactionSubType("DEBIT");
        checkout.setTransactionCurrency("INR");
        checkout.setTransactionAmount(txAmount);
        checkout.setTransactionDateTime(txDate);
        checkout.setConsumerIdentifier("");
        checkout.setConsumerEmailID(email);
        checkout.setConsumerMobileNumber(userMobile);
        checkout.setConsumerAccountNo("");

        checkout.addCartItem(schemeCode, txAmount, "0.0", "0.0", "", "", "", "");

        // isclicked is set again before the checkout screen opens, so a later failure there does
        // not block retries.
        isclicked = true;
        callingPaymentActivity(checkout);
    }

    private void callingPaymentActivity(Checkout checkout) {

        boolean paymentFlow = true;
        Intent payIntent = PaymentModesActivity.Factory.getAuthorizationIntent(getApplicationContext(), paymentFlow);

        String checkoutData = checkout.getMerchantRequestPayload().toString();
        payIntent.putExtra("checkoutData", checkout);

        String publicKey = "PAYNIMO_PUBLIC_KEY";
        payIntent.putExtra("paynimo.payment.publicKey", publicKey);
        String requestedPaymentMode = "All";
        payIntent.putExtra("paynimo.payment.requestedPaymentMode", requestedPaymentMode);
        // The result arrives in onActivityResult under 7281 with the checkout object under
        // "checkoutData".
        startActivityForResult(payIntent, 7281);
    }

    /**
     * Plays semi_anti_rotate_anim on the arrow; the panel listener calls it when the panel
     * anchors.
     */
    private void rotatePhoneClockwise(ImageView imageView) {
        Animation rotatePhone = AnimationUtils.loadAnimation(activity, R.anim.semi_anti_rotate_anim);
        imageView.startAnimation(rotatePhone);
    }

    /**
     * Plays semi_rotate_anim on the arrow; the panel listener calls it when the panel collapses.
     */
    private void rotatePhoneAntiClockwise(ImageView imageView) {
        Animation rotatePhone = AnimationUtils.loadAnimation(activity, R.anim.semi_rotate_anim);
        imageView.startAnimation(rotatePhone);
    }

    private int positons = 0;

    @Override
    public void installmentDetails(String installmentId, String installment, String test, int position) {

        positons = position;
        txtInstallment = installment;
        txtInstallmentID = installmentId;

        txt_installment.setText("" + txtInstallment);
        txt_installment_info.setVisibility(View.GONE);

        sliding_layout.setEnabled(true);

        entityId = entityArrayList.get(0).getEntityId();

        // Re-prices with the new installment id; the hostel and transport ids go along as they
        // stand.
        jsonPaymentCheck(entityId, entityArrayList.get(0).getEnrollmentNumber(), entityArrayList.get(0).getEntityName(), idCourse, txtInstallmentID, txtTransportInfoID, txtHostelId);

        // With a route already picked, the transport check runs too; both replies set total,
        // installmentAmount and totalAmount, so the one that arrives last decides the amount.
        if (!txtTransportInfo.equalsIgnoreCase("")) {
            jsonPaymentCheckTransport(entityId, entityArrayList.get(0).getEnrollmentNumber(), entityArrayList.get(0).getEntityName(), idCourse, txtInstallmentID, txtTransportInfoID, txtHostelId);
        }
    }

    @Override
    public void transportDetails(String tid, String transport, String extraA) {
        txtTransportInfoID = tid;
        txtTransportInfo = transport;
        text_transport.setText("" + txtTransportInfo);

        idCourse = entityArrayList.get(0).getCourseId();
        entityId = entityArrayList.get(0).getEntityId();

        jsonPaymentCheckTransport(entityId, entityArrayList.get(0).getEnrollmentNumber(), entityArrayList.get(0).getEntityName(), idCourse, txtInstallmentID, txtTransportInfoID, txtHostelId);
    }

    /**
     * Same check endpoint as jsonPaymentCheck, but the reply is read for transport fees and the
     * overall total.
     */
    private void jsonPaymentCheckTransport(String eid, String ern, String etyName, String cid, String iid, String tid, String hid) {
        JsonObject jsonObject = JSONUtilObject.toPaymentInfo(eid, ern, etyName, cid, iid, tid, hid, mobileId, mobileTime, mobileVersion);
        App.getApiHelper().getRestApiService(true).checkPaymentRequest(token, jsonObject).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map o, Response response) {
                if (txtTransportInfoID != null) {
                    transportInfoEntityPayment = getTransportInfoEntityPayment(response);
                    // The parser never returns null, so this test always passes; fees are amount ×
                    // mul, 800 × 10 showing "₹ 8000", and the server's total becomes the amount to
                    // pay.
                    if (transportInfoEntityPayment != null) {
                        transportFees = transportInfoEntityPayment.getTransportAmount() * transportInfoEntityPayment.getTransportMul();
                        installmentAmount = total;
                        totalAmount = total;
                        txt_view_extra_installment.setText("" + df.format(totalAmount));
                        txt_total_amount.setVisibility(View.VISIBLE);
                        txt_total_amount.setText("₹ " + df.format(totalAmount));
                        txt_transport_info.setText("₹ " + df.format(transportFees));
                        txt_transport_info.setVisibility(View.VISIBLE);
                        dx_proceed_to_pay.setText("Proceed To Pay - ₹ " + txt_view_extra_installment.getText().toString());
                    }
                }
                radioInstallment.setChecked(true);
            }

            @Override
            public void onFailure(ResponseBody response) {
            }
        });
    }

    /**
     * Reads total, transport amount and mul, and when a fine is present its days, value and the
     * transport's lateFine; on a missing "body" or a parse error it returns the all-zero default.
     */
    private TransportInfoEntityPayment getTransportInfoEntityPayment(Response response) {

        TransportInfoEntityPayment transportInfoEntityPay = new TransportInfoEntityPayment(0, 0, 0, 0, 0);

        try {
            Gson gson = new Gson();
            String mWrapperBean = gson.toJson(response);
            JSONObject jsonObject = new JSONObject(mWrapperBean);

            if (jsonObject.has("body")) {

                JSONObject bodyJsonObject = new JSONObject(jsonObject.getString("body"));

                if (bodyJsonObject.has("total")) {
                    total = bodyJsonObject.getInt("total");
                }

                JSONObject transportJSONObject = new JSONObject(bodyJsonObject.getString("transport"));
                if (transportJSONObject.has("amount")) {
                    transportInfoEntityPay.setTransportAmount(transportJSONObject.optInt("amount"));
                }

                if (transportJSONObject.has("mul")) {
                    transportInfoEntityPay.setTransportMul(transportJSONObject.optInt("mul"));
                }

                if (!bodyJsonObject.getString("fine").equalsIgnoreCase("null") && !bodyJsonObject.getString("fine").equalsIgnoreCase("No Data")) {

                    JSONObject fineJsonObject = new JSONObject(bodyJsonObject.getString("fine"));
                    if (fineJsonObject.has("days")) {
                        transportInfoEntityPay.setFineDays(fineJsonObject.optInt("days"));
                    }

                    if (fineJsonObject.has("value")) {
                        transportInfoEntityPay.setFineValue(fineJsonObject.optInt("value"));
                    }

                    // Here lateFine is read from the transport object, not from the body as in the
                    // installment parser.
                    if (transportJSONObject.has("lateFine")) {
                        lateFine = transportJSONObject.optInt("lateFine");
                        transportInfoEntityPay.setLateFine(lateFine);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return transportInfoEntityPay;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Both menu items are found and hidden each time the menu is prepared, so this screen never
     * shows them.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        action_settings = menu.findItem(R.id.action_settings);
        action_search = menu.findItem(R.id.action_search);

        action_settings.setVisible(false);
        action_search.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up clears the payment data and closes the screen like back does.
            case android.R.id.home:
                clearPaymentData();
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        clearPaymentData();
        super.onBackPressed();
    }

    /**
     * Empties the student list that init took from the intent, on both back and up.
     */
    private void clearPaymentData() {
        entityArrayList.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // 7281 is the card checkout; its result object is read back from the "checkoutData" extra.
        if (requestCode == 7281) {
            if (resultCode == RESULT_OK) {
                //all modes or Entire Txn Responses
                if (intent != null) {
                    try {
                        Checkout checkoutObj = (Checkout) intent.getSerializableExtra("checkoutData");
                        String transactionType = checkoutObj.getMerchantRequestPayload().getTransaction().getType();
                        String transactionSubType = checkoutObj.getMerchantRequestPayload().getTransaction().getSubType();

                        // For a PREAUTH/RESERVE checkout, status 0200 only reads the instruction
                        // status and takes no action; any other status fails both buttons and
                        // shows the failure alert.
                        if (transactionType != null && transactionType.equalsIgnoreCase("PREAUTH") && transactionSubType != null && transactionSubType.equalsIgnoreCase("RESERVE")) {
                            String transactionStatusCode = checkoutObj.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getStatusCode();
                            if (transactionStatusCode.equalsIgnoreCase("0200")) {
                                // the instruction status is read, but no action follows for pre-auth
                                checkoutObj.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getInstruction().getStatusCode().equalsIgnoreCase("");
                            } else {
                                Log.e("TRANSACTION STATUS=>", "FAILURE Bank");
                                dx_proceed_to_pay.loadingFailed();
                                dx_proceed.loadingFailed();
                                Utils.showAlert(activity, "Transaction Status - Failure");
                            }
                        } else {
                            String transactionStatusCode = checkoutObj.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getStatusCode();
                            // For other checkouts, status 0300 fails the buttons only when the
                            // instruction status is non-empty and differs from 0300; any other
                            // status fails them with an alert.
                            if (transactionStatusCode.equalsIgnoreCase("0300")) {
                                String instructionStatusCode = checkoutObj.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getInstruction().getStatusCode();
                                if (!instructionStatusCode.equalsIgnoreCase("") && !instructionStatusCode.equalsIgnoreCase("0300")) {
                                    dx_proceed_to_pay.loadingFailed();
                                    dx_proceed.loadingFailed();
                                }
                            } else {
                                dx_proceed_to_pay.loadingFailed();
                                dx_proceed.loadingFailed();
                                Utils.showAlert(activity, "Transaction Status - Failure");
                                Log.e("TRANSACTION STATUS=>", "FAILURE error Bank");
                            }
                        }

                        String transactionStatusCode = checkoutObj.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getStatusCode();

                        // Whatever the branch above did, status 0300 alone posts the result to the
                        // server through jsonPaynimoSuccess.
                        if (transactionStatusCode.equalsIgnoreCase("0300")) {

                            Log.d("PaynimoSuccess Response", " " + checkoutObj.getMerchantResponsePayload().toString());
                            jsonPaynimoSuccess(checkoutObj.getMerchantResponsePayload(), "paynimo");
                        }

                        // Builds a readable summary of the transaction result and writes it only
                        // to the log.
                        String finalResult = "StatusCode : " + checkoutObj.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getStatusCode() + "\n" + "StatusMessage : " + checkoutObj.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getStatusMessage() + "\n" + "ErrorMessage : " + checkoutObj.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getErrorMessage() + "\n" + "Amount : " + checkoutObj.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getAmount() + "\n" + "DateTime : " + checkoutObj.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getDateTime() + "\n" + "MerchantTransactionIdentifier : " + checkoutObj.getMerchantResponsePayload().getMerchantTransactionIdentifier() + "\n" + "Identifier : " + checkoutObj.getMerchantResponsePayload().getPaymentMethod().getPaymentTransaction().getIdentifier();

                        Log.e("result", " after " + finalResult);

                        Log.d("Checkout Response Obj", checkoutObj.getMerchantResponsePayload().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == -2) {
                // resultCode -2 marks an error from the checkout screen; both buttons fail and an
                // alert is shown.
                dx_proceed_to_pay.loadingFailed();
                dx_proceed.loadingFailed();
                Utils.showAlert(activity, "Transaction got an error");
                if (intent.hasExtra("error_code") && intent.hasExtra("error_description")) {
                    String errorCode = intent.getStringExtra("error_code");
                    String errorDescription = intent.getStringExtra("error_description");
                }
            } else if (resultCode == RESULT_CANCELED) {
                Utils.showAlert(activity, "Transaction Aborted by User");
                dx_proceed_to_pay.loadingFailed();
                dx_proceed.loadingFailed();
            }
        } else if (requestCode == DEBIT_REQUEST_CODE) {
            // PhonePe returned: a RESULT_OK with a non-empty extras bundle posts the success with
            // gateway "phonepe" and the orderId stored when the order was placed.
            if (resultCode == RESULT_OK && intent != null) {
                Bundle bundle = intent.getExtras();
                JSONObject response = new JSONObject();
                if (bundle != null && !bundle.isEmpty()) {
                    try {
                        afterPaymentSuccess(null, "phonepe", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (resultCode != RESULT_OK) {
                // A cancel resets isclicked and stops the phonepe button's loading animation.
                if (resultCode == RESULT_CANCELED) {
                    //request cancelled from the user.
                    isclicked = true;
                    dx_proceed_to_phonepe.cancelLoading();
                }
            }

        } else if (requestCode == AIRPAY_REQUEST_CODE) {
            try {

                // The Airpay screen has returned, so the loading animation stops before its data
                // is read.
                dx_proceed_to_phonepe.cancelLoading();

                Bundle bundle = intent.getExtras();
                transactionList = new ArrayList();

                // The SDK puts its transactions under "DATA"; only the first one is used.
                transactionList = (ArrayList<Transaction>) bundle.getSerializable("DATA");

                if (transactionList != null) {

                    String ccStatus = transactionList.get(0).getSTATUS();
                    String ccMerchant = transactionList.get(0).getMERCHANTKEY();
                    String ccMerAmount = transactionList.get(0).getMERCHANTPOSTTYPE();
                    String ccErrorMessage = transactionList.get(0).getSTATUSMSG();
                    String ccTransactionAmount = transactionList.get(0).getTRANSACTIONAMT();
                    String txnMode = transactionList.get(0).getTXN_MODE();
                    String ccTxnCurrencyCode = transactionList.get(0).getCUSTOMVAR();
                    String ccId = transactionList.get(0).getTRANSACTIONID();
                    String ccMerchantSecureHash = transactionList.get(0).getSECUREHASH();
                    String ccMerchantTransanctionId = transactionList.get(0).getMERCHANTTRANSACTIONID();
                    String ccIsoCode = transactionList.get(0).getTXN_CURRENCY_CODE();
                    String ccWalletMode = transactionList.get(0).getTRANSACTIONSTATUS();
                    String chmod = transactionList.get(0).getCHMOD();
                    String ccVpnNumber = transactionList.get(0).getTRANSACTIONVARIANT();
                    String ccEmpoyeeCode = transactionList.get(0).getCARDISSUER();
                    String ccTerminalNumber = transactionList.get(0).getBANKNAME();
                    String ccRegionCode = transactionList.get(0).getFULLNAME();
                    String transactionDateTime = transactionList.get(0).getTXN_DATE_TIME();
                    String emailID = transactionList.get(0).getEMAIL();
                    String customerMobileNumber = transactionList.get(0).getCONTACTNO();
                    String transactionSettleDate = transactionList.get(0).getSETTLEMENT_DATE();
                    String customerCardAmount = transactionList.get(0).getSURCHARGE();
                    String customerTotalAmount = transactionList.get(0).getBILLEDAMOUNT();
                    String transactionRiskType = transactionList.get(0).getISRISK();
                    String tConsumerName = transactionList.get(0).getMERCHANT_NAME();
                    String tMarchantTransActionId = transactionList.get(0).getMERCHANTTRANSACTIONID();

                    String transactionId = transactionList.get(0).getTRANSACTIONID();
                    String amount = transactionList.get(0).getTRANSACTIONAMT();
                    String transactionStatus = transactionList.get(0).getTRANSACTIONSTATUS();
                    String statusMessage = transactionList.get(0).getSTATUSMSG();

                    // The transaction id, amount, status and chmod go to afterPaymentSuccess in
                    // the slots its airpay branch reads, with an empty string as the VPN.
                    afterPaymentSuccess(null, "airpay", null, null, null, null, amount, null, null, transactionId, null, txnMode, null, null, null, null, transactionId, transactionStatus, "", chmod);

                }
            } catch (Exception e) {

                e.printStackTrace();

                Log.e("Error Message --- >>>", "Error Message --- >>> " + e.getMessage());
            }
        }
    }

    /**
     * Posts the card checkout result to the payment process endpoint; on success the merchant
     * transaction id is saved as "nameID" and MainActivity restarts with the back stack cleared.
     */
    private void jsonPaynimoSuccess(final ResponsePayload checkoutObj, final String paymentMode) {

        JsonObject jsonObject = JSONUtilObject.toPaynimoSuccess(checkoutObj, email, _id,
                userMobile, mobileId, mobileTime, mobileVersion, paymentMode);

        App.getApiHelper().getRestApiService(true).paymentProcessRequest(token, jsonObject).enqueue(new RestCallback<JsonObject>() {
            @Override
            public void onSuccess(final JsonObject o, Response response) {
                dx_proceed_to_pay.loadingSuccessful();
                dx_proceed.loadingSuccessful();
                App.getAppPreference().saveString("nameID", checkoutObj.getMerchantTransactionIdentifier());
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The "dialog" extra set to "yes" goes to MainActivity along with the cleared
                // task.
                intent.putExtra("dialog", "yes");
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                // On failure only dx_proceed_to_pay is failed, and the server's message or the
                // generic error is shown.
                dx_proceed_to_pay.loadingFailed();
                try {
                    JSONObject jsonObject = new JSONObject(errorBody.string());
                    String message = null;
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }

                    Utils.showAlert(activity, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });

    }

    /**
     * Opens the Razorpay checkout for the order whose orderId and key came from the order reply;
     * the amount is passed as the server gave it.
     */
    private void creatingRazorPayCheckOutObjects(String razorPayKey, int amount, String paymentMode) {
        final com.razorpay.Checkout checkout = new com.razorpay.Checkout();
        checkout.setKeyID(razorPayKey);
        String email = App.getAppPreference().getSavedString("email", "");
        String phone = App.getAppPreference().getSavedString("phone", "");
        String eName = App.getAppPreference().getSavedString("entity Name", "");
        // Contact details and entity name and logo come from preferences saved in getData's source
        // and in init, with the record's logo as the fallback.
        String eLogo = App.getAppPreference().getSavedString("entity logo", entityArrayList.get(0).getEntityLogo());

        try {

            JSONObject options = new JSONObject();
            options.put("order_id", orderId);
            options.put("name", "Fee Pay");
            options.put("description", eName);
            options.put("image", eLogo);
            options.put("currency", "INR");
            options.put("amount", amount);

            JSONObject preFill = new JSONObject();
            preFill.put("email", email);
            preFill.put("contact", phone);
            // The prefill method carries the mode from the charges screen, or the ones set in
            // payNow or proceedToPay.
            preFill.put("method", paymentMode);

            options.put("prefill", preFill);

            // The result comes back through onPaymentSuccess or onPaymentError of
            // PaymentResultListener.
            checkout.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        try {
            // Clears the SDK's stored user data before reporting the payment id to the server.
            com.razorpay.Checkout.clearUserData(activity);
            afterPaymentSuccess(razorpayPaymentId, updatedPaymentGateway, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Confirms a finished payment with the server and, on success, saves the returned name as
     * "nameID" and restarts MainActivity with a cleared task; each gateway fills a different
     * subset of the arguments.
     */
    private void afterPaymentSuccess(
            String razorpayPaymentId,
            String paymentGateway,
            String paytmStatus,
            String paytmChecksumHash,
            String paytmBankName,
            String paytmOrderId,
            String paytmTransactionAmount,
            String paytmTransactionDate,
            String paytmMid,
            String paytmTransactionId,
            String paytmResponseCode,
            String paytmPaymentMode,
            String paytmBankTransactionId,
            String paytmCurrency,
            String paytmGatewayName,
            String paytmResponseMessage,
            String transactionId,
            String transactionStatus,
            String transactionVpn,
            String airpayTransactionMode) {
        JsonObject jsonObject = null;
        // razorpay is recognised from updatedPaymentGateway, so the argument only decides between
        // phonepe, paytm and airpay.
        if (updatedPaymentGateway.equalsIgnoreCase("razorpay")) {
            jsonObject = JSONUtilObject.paymentOnSuccess(orderId, updatedPaymentGateway, razorpayPaymentId, mobileId, mobileTime, mobileVersion, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

        } else if (paymentGateway.equalsIgnoreCase("phonepe")) {
            jsonObject = JSONUtilObject.paymentOnSuccess(orderId, paymentGateway, razorpayPaymentId, mobileId, mobileTime, mobileVersion, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

        } else if (paymentGateway.equalsIgnoreCase("paytm")) {
            jsonObject = JSONUtilObject.paymentOnSuccess(orderId, paymentGateway, razorpayPaymentId, mobileId, mobileTime, mobileVersion, paytmStatus, paytmChecksumHash, paytmBankName, paytmOrderId, paytmTransactionAmount, paytmTransactionDate, paytmMid, paytmTransactionId, paytmResponseCode, paytmPaymentMode, paytmBankTransactionId, paytmCurrency, paytmGatewayName, paytmResponseMessage, null, null, null, null);

        } else if (paymentGateway.equalsIgnoreCase("airpay")) {
            // For airpay no order id is sent; the amount and transaction id arrive through the
            // paytm-named slots, alongside the airpay status, VPN and mode.
            jsonObject = JSONUtilObject.paymentOnSuccess(null, updatedPaymentGateway, null, mobileId, mobileTime, mobileVersion, null, null, null, null, paytmTransactionAmount, null, null, paytmTransactionId, null, null, null, null, null, null, transactionId, transactionStatus, transactionVpn, airpayTransactionMode);
        }

        App.getApiHelper().getRestApiService(true).paymentProcessRequest(token, jsonObject).enqueue(new RestCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject o, Response response) {
                // All three buttons show success before the data is read and the screen switches.
                dx_proceed_to_pay.loadingSuccessful();
                dx_proceed.loadingSuccessful();
                dx_proceed_to_phonepe.loadingSuccessful();
                try {
                    // The server's data.name becomes the "nameID" preference; if it cannot be read
                    // the exception is caught and the screen stays open.
                    JsonObject data = o.get("data").getAsJsonObject();
                    String nameID = data.get("name").getAsString();
                    Log.i(TAG, "onSuccess: ");
                    App.getAppPreference().saveString("nameID", nameID);
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("dialog", "yes");
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                // A refused confirmation resets isclicked and the payment buttons and shows the
                // server's message.
                isclicked = true;
                dx_proceed_to_pay.loadingFailed();
                dx_proceed_to_phonepe.loadingFailed();
                try {
                    JSONObject jsonObject = new JSONObject(errorBody.string());
                    String message = null;
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }

                    Utils.showAlert(activity, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                }
            }
        });
    }

    @Override
    public void onPaymentError(int code, String s) {
        try {
            isclicked = true;
            dx_proceed_to_pay.loadingFailed();
            dx_proceed.loadingFailed();
            dx_proceed_to_phonepe.loadingFailed();
            Toast.makeText(this, "Payment failed:  " + s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    /**
     * Starts the PhonePe debit with the payload and checksum from the order reply and the callback
     * headers; the result returns in onActivityResult under DEBIT_REQUEST_CODE.
     */
    private void startDebit(String merchantId, String transactionId, String merchantUserId, String amount, String merchantOrderId, String message, String mobileNumber, String email, String shortName, String salt, int saltIndex, String data, String checksum, String callbackUrl) {


        //callback headers
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-CALLBACK-URL", callbackUrl);
        headers.put("X-CALL-MODE", "POST");

        //create a containerMap object to store all data.
        HashMap<String, String> containerMap = new HashMap<>();
        containerMap.put("merchantId", merchantId);
        containerMap.put("transactionId", transactionId);
        containerMap.put("amount", amount);
        containerMap.put("merchantOrderId", merchantOrderId);
        containerMap.put("message", message);
        containerMap.put("merchantUserId", merchantUserId);

        if (!Utils.isEmpty(mobileNumber))
            containerMap.put("mobileNumber", mobileNumber);
        if (!Utils.isEmpty(email))
            containerMap.put("email", email);
        if (!Utils.isEmpty(shortName))
            containerMap.put("shortName", shortName);

        // The request targets the "/v3/debit" path with the base64 payload, its checksum and the
        // POST callback headers.
        TransactionRequest transactionRequest = new TransactionRequestBuilder().setData(data).setChecksum(checksum).setUrl("/v3/debit").setHeaders(headers).build();
        try {
            Intent intent = PhonePe.getTransactionIntent(transactionRequest);
            startActivityForResult(intent, DEBIT_REQUEST_CODE);
        } catch (PhonePeInitException e) {
            // A PhonePeInitException is only printed; setPhonePay calls PhonePe.init in onCreate
            // before any debit can start.
            e.printStackTrace();
        }


    }

    /**
     * Starts the Paytm production service with the order parameters from the reply; ORDER_ID comes
     * from the orderId field set just before.
     */
    private void initializePaytmPayment(String redirectUrl, String mid, String custId, String txnAmount, String channelId, String website, String mobile, String email, String INDUSTRY_TYPE_ID,
                                        String paymentModeOnly, String authMode, String paymentTypeId, String bankCode, String checksumHash, String callbackUrl) {
        PaytmPGService paytmService = PaytmPGService.getProductionService();

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("MID", mid);
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", custId);
        paramMap.put("MOBILE_NO", mobile);
        paramMap.put("EMAIL", email);
        paramMap.put("CHANNEL_ID", channelId);
        paramMap.put("TXN_AMOUNT", txnAmount);
        paramMap.put("WEBSITE", website);
        paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
        paramMap.put("CALLBACK_URL", callbackUrl);
        paramMap.put("CHECKSUMHASH", checksumHash);
        paramMap.put("PAYMENT_MODE_ONLY", paymentModeOnly);
        paramMap.put("AUTH_MODE", authMode);
        paramMap.put("BANK_CODE", bankCode);
        paramMap.put("PAYMENT_TYPE_ID", paymentTypeId);

        //creating a Paytm Order object using the hash map
        PaytmOrder paytmOrder = new PaytmOrder(paramMap);

        //initializing the paytm service with the paytm order
        paytmService.initialize(paytmOrder, null);
        // This activity gets the SDK result through the PaytmPaymentTransactionCallback methods
        // below.
        paytmService.startPaymentTransaction(this, true, true, this);
    }

    @Override
    public void onTransactionResponse(Bundle bundle) {
        // isclicked is reset and the button marked failed before the server confirms;
        // afterPaymentSuccess sets it to success if the confirmation goes through.
        isclicked = true;
        dx_proceed_to_phonepe.loadingFailed();
        String status = bundle.getString("STATUS");
        String paytmChecksumHash = bundle.getString("CHECKSUMHASH");
        String paytmBankName = bundle.getString("BANKNAME");
        String paytmOrderId = bundle.getString("ORDERID");
        String paytmTransactionAmount = bundle.getString("TXNAMOUNT");
        String paytmTransactionDate = bundle.getString("TXNDATE");
        String paytmMid = bundle.getString("MID");
        String paytmTransactionId = bundle.getString("TXNID");
        String paytmResponseCode = bundle.getString("RESPCODE");
        String paytmPaymentMode = bundle.getString("PAYMENTMODE");
        String paytmBankTransactionId = bundle.getString("BANKTXNID");
        String paytmCurrency = bundle.getString("CURRENCY");
        String paytmGatewayName = bundle.getString("GATEWAYNAME");
        String paytmResponseMessage = bundle.getString("RESPMSG");

        // Every response is forwarded whatever its STATUS, so the server receives the status with
        // the other bundle fields.
        afterPaymentSuccess(null, updatedPaymentGateway, status, paytmChecksumHash, paytmBankName, paytmOrderId, paytmTransactionAmount, paytmTransactionDate, paytmMid, paytmTransactionId, paytmResponseCode, paytmPaymentMode, paytmBankTransactionId, paytmCurrency, paytmGatewayName, paytmResponseMessage, null, null, null, null);
    }

    @Override
    public void networkNotAvailable() {
        isclicked = true;
        dx_proceed_to_phonepe.loadingFailed();
        Toast.makeText(this, "Network error", Toast.LENGTH_LONG).show();
    }

    @Override
    public void clientAuthenticationFailed(String s) {
        isclicked = true;
        dx_proceed_to_phonepe.loadingFailed();
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void someUIErrorOccurred(String s) {
        isclicked = true;
        dx_proceed_to_phonepe.loadingFailed();
    }

    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {
        isclicked = true;
        dx_proceed_to_phonepe.loadingFailed();
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressedCancelTransaction() {
        isclicked = true;
        dx_proceed_to_phonepe.loadingFailed();
    }

    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
        isclicked = true;
        dx_proceed_to_phonepe.loadingFailed();
        Toast.makeText(this, s + bundle.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void callback(ArrayList<Transaction> transactions, boolean b) {

    }
}
