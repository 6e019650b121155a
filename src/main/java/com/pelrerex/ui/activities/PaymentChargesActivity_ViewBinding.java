/*
 * Connects PaymentChargesActivity to its layout: the constructor looks up each view by id, stores
 * it in the activity's field and wires the proceed button's click to onClickProceed, and unbind
 * reverses all of it. Lookup fails fast with an IllegalStateException when a required id is absent
 * or a view has the wrong type, so the layout and the activity's field types must agree. Only the
 * proceed button gets a listener, and it is the one view the binding keeps its own reference to,
 * so unbind can detach it.
 */
package com.pelrerex.ui.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.pelrerex.R;

/**
 * Each instance serves one activity; after unbind its target is null and it cannot be used again.
 */
public class PaymentChargesActivity_ViewBinding implements Unbinder {
  private PaymentChargesActivity target;

  /**
   * Kept only so unbind can remove the click listener, which would otherwise keep the captured
   * target reachable from the button.
   */
  private View dxProceedToPhonepeView;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView; otherwise the
   * ids are not found and binding throws.
   */
  @UiThread
  public PaymentChargesActivity_ViewBinding(PaymentChargesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentChargesActivity_ViewBinding(final PaymentChargesActivity target, View source) {
    this.target = target;

    View view;
    // Each call casts to the field's declared class, for example RadioButton for every rb_ field,
    // and the description string is what the exception message shows if the lookup fails.
    target.rl_coupon_box = Utils.findRequiredViewAsType(source, R.id.rl_coupon_box, "field 'rl_coupon_box'", RelativeLayout.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    target.rb_phonepe_upi = Utils.findRequiredViewAsType(source, R.id.rb_phonepe_upi, "field 'rb_phonepe_upi'", RadioButton.class);
    target.rb_debit_card = Utils.findRequiredViewAsType(source, R.id.rb_debit_card, "field 'rb_debit_card'", RadioButton.class);
    target.rb_net_banking = Utils.findRequiredViewAsType(source, R.id.rb_net_banking, "field 'rb_net_banking'", RadioButton.class);
    target.rb_credit_card = Utils.findRequiredViewAsType(source, R.id.rb_credit_card, "field 'rb_credit_card'", RadioButton.class);
    target.rb_other_upi = Utils.findRequiredViewAsType(source, R.id.rb_other_upi, "field 'rb_other_upi'", RadioButton.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rb_all'", RadioButton.class);
    target.rb_cc = Utils.findRequiredViewAsType(source, R.id.rb_cc, "field 'rb_cc'", RadioButton.class);
    target.rb_dc = Utils.findRequiredViewAsType(source, R.id.rb_dc, "field 'rb_dc'", RadioButton.class);
    target.rb_nb = Utils.findRequiredViewAsType(source, R.id.rb_nb, "field 'rb_nb'", RadioButton.class);
    target.rb_ppi = Utils.findRequiredViewAsType(source, R.id.rb_ppi, "field 'rb_ppi'", RadioButton.class);
    target.rb_upi = Utils.findRequiredViewAsType(source, R.id.rb_upi, "field 'rb_upi'", RadioButton.class);
    target.rb_airpay_all_upi = Utils.findRequiredViewAsType(source, R.id.rb_airpay_all_upi, "field 'rb_airpay_all_upi'", RadioButton.class);
    target.rb_airpay_cc = Utils.findRequiredViewAsType(source, R.id.rb_airpay_cc, "field 'rb_airpay_cc'", RadioButton.class);
    target.rb_airpay_dc = Utils.findRequiredViewAsType(source, R.id.rb_airpay_dc, "field 'rb_airpay_dc'", RadioButton.class);
    target.rb_airpay_nb = Utils.findRequiredViewAsType(source, R.id.rb_airpay_nb, "field 'rb_airpay_nb'", RadioButton.class);
    target.rl_img_other_upi = Utils.findRequiredViewAsType(source, R.id.rl_img_other_upi, "field 'rl_img_other_upi'", RelativeLayout.class);
    target.rl_paytm_wallet = Utils.findRequiredViewAsType(source, R.id.rl_paytm_wallet, "field 'rl_paytm_wallet'", RelativeLayout.class);
    target.rl_paytm_upi = Utils.findRequiredViewAsType(source, R.id.rl_paytm_upi, "field 'rl_paytm_upi'", RelativeLayout.class);
    target.rl_img_all_upi = Utils.findRequiredViewAsType(source, R.id.rl_img_all_upi, "field 'rl_img_all_upi'", RelativeLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.card_view3 = Utils.findRequiredViewAsType(source, R.id.card_view3, "field 'card_view3'", CardView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.tv_bank_charges = Utils.findRequiredViewAsType(source, R.id.tv_bank_charges, "field 'tv_bank_charges'", TextView.class);
    target.txt_bank_charges = Utils.findRequiredViewAsType(source, R.id.txt_bank_charges, "field 'txt_bank_charges'", TextView.class);
    target.tv_gst = Utils.findRequiredViewAsType(source, R.id.tv_gst, "field 'tv_gst'", TextView.class);
    target.txt_gst = Utils.findRequiredViewAsType(source, R.id.txt_gst, "field 'txt_gst'", TextView.class);
    target.tv_total_amount_paid = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_paid, "field 'tv_total_amount_paid'", TextView.class);
    target.tv_waved_off = Utils.findRequiredViewAsType(source, R.id.tv_waved_off, "field 'tv_waved_off'", TextView.class);
    target.cb_receive_notification = Utils.findRequiredViewAsType(source, R.id.cb_receive_notification, "field 'cb_receive_notification'", CheckBox.class);
    // The button is looked up once as a plain View and then cast with castView, so one instance
    // serves as both the LoadingButton field and the click source; the description names the field
    // and the method because both depend on this id.
    view = Utils.findRequiredView(source, R.id.dx_proceed_to_phonepe, "field 'dx_proceed_to_phonepe' and method 'onClickProceed'");
    target.dx_proceed_to_phonepe = Utils.castView(view, R.id.dx_proceed_to_phonepe, "field 'dx_proceed_to_phonepe'", LoadingButton.class);
    dxProceedToPhonepeView = view;
    // DebouncingOnClickListener drops clicks until a re-enable it posts to the main thread has
    // run, so a fast double tap calls onClickProceed once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceed();
      }
    });
    // These fields are bound as plain View with no cast, so any view type with the id satisfies
    // them, but a missing id still throws.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_11 = Utils.findRequiredView(source, R.id.view_11, "field 'view_11'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
    target.view_5 = Utils.findRequiredView(source, R.id.view_5, "field 'view_5'");
    target.view_6 = Utils.findRequiredView(source, R.id.view_6, "field 'view_6'");
    target.view_7 = Utils.findRequiredView(source, R.id.view_7, "field 'view_7'");
    target.view_8 = Utils.findRequiredView(source, R.id.view_8, "field 'view_8'");
    target.view_9 = Utils.findRequiredView(source, R.id.view_9, "field 'view_9'");
    target.view_10 = Utils.findRequiredView(source, R.id.view_10, "field 'view_10'");
    target.view_12 = Utils.findRequiredView(source, R.id.view_12, "field 'view_12'");
    target.view_13 = Utils.findRequiredView(source, R.id.view_13, "field 'view_13'");
    target.view_14 = Utils.findRequiredView(source, R.id.view_14, "field 'view_14'");
    target.view_15 = Utils.findRequiredView(source, R.id.view_15, "field 'view_15'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentChargesActivity target = this.target;
    // Calling unbind twice throws here, before the listener cleanup below could dereference the
    // already-null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_coupon_box = null;
    target.check_box = null;
    target.rb_phonepe_upi = null;
    target.rb_debit_card = null;
    target.rb_net_banking = null;
    target.rb_credit_card = null;
    target.rb_other_upi = null;
    target.rb_all = null;
    target.rb_cc = null;
    target.rb_dc = null;
    target.rb_nb = null;
    target.rb_ppi = null;
    target.rb_upi = null;
    target.rb_airpay_all_upi = null;
    target.rb_airpay_cc = null;
    target.rb_airpay_dc = null;
    target.rb_airpay_nb = null;
    target.rl_img_other_upi = null;
    target.rl_paytm_wallet = null;
    target.rl_paytm_upi = null;
    target.rl_img_all_upi = null;
    target.tv_money = null;
    target.card_view3 = null;
    target.tv_amount = null;
    target.txt_amount = null;
    target.tv_bank_charges = null;
    target.txt_bank_charges = null;
    target.tv_gst = null;
    target.txt_gst = null;
    target.tv_total_amount_paid = null;
    target.tv_waved_off = null;
    target.cb_receive_notification = null;
    target.dx_proceed_to_phonepe = null;
    target.view_1 = null;
    target.view_11 = null;
    target.view_2 = null;
    target.view_4 = null;
    target.view_5 = null;
    target.view_6 = null;
    target.view_7 = null;
    target.view_8 = null;
    target.view_9 = null;
    target.view_10 = null;
    target.view_12 = null;
    target.view_13 = null;
    target.view_14 = null;
    target.view_15 = null;

    // Detaching the listener last drops the button's reference to the listener and, through it, to
    // the activity.
    dxProceedToPhonepeView.setOnClickListener(null);
    dxProceedToPhonepeView = null;
  }
}
