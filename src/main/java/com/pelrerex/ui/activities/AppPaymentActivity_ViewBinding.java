/*
 * Binds the payment screen's views to fields on an AppPaymentActivity and routes clicks on
 * thirteen of those views to the activity's handler methods, using ButterKnife's Unbinder
 * contract. The constructor looks up each view by resource id under a root view, casts it to the
 * declared widget type and stores it in the activity. For every clickable view it also keeps the
 * raw View here and attaches a debouncing listener that calls one activity method. unbind()
 * reverses all of this exactly once: it nulls the activity's view fields, detaches every listener
 * and drops the references kept here, so a binding cannot be reused afterwards.
 */
package com.pelrerex.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.pelrerex.R;
import com.pelrerex.slidingPanel.SlidingUpPanelLayout;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomRadioView;
import com.pelrerex.widget.CustomTextView;
import com.pelrerex.widget.CustomTextViewBold;
import com.pelrerex.widget.CustomTextViewMedium;

public class AppPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: non-null from construction until the first unbind(), which
   * sets it to null and makes any later unbind() throw.
   */
  private AppPaymentActivity target;

  /**
   * The raw View of each clickable widget is kept so unbind() can remove its listener;
   * display-only views get no field here because nothing is attached to them.
   */
  private View txtApplyCouponFirstView;

  private View txtApplyCouponSecondView;

  private View btnApplyPromocodeView;

  private View extraBtnApplyPromocodeView;

  private View txtHostelInfoView;

  private View txtTransportInfoView;

  private View txtInstallmentInfoView;

  private View linearInstallmentView;

  private View linearTransportationView;

  private View dxProceedView;

  private View dxPayNowView;

  private View dxProceedToPayView;

  private View dxProceedToPhonepeView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole window;
   * this only works after the activity has set its content view, otherwise the required lookups
   * throw.
   */
  public AppPaymentActivity_ViewBinding(AppPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is a required one: a missing id or a view of another class throws at once,
   * so the layout and the activity's field types must stay in step. A failure part-way leaves the
   * fields assigned before it set and the rest untouched.
   */
  public AppPaymentActivity_ViewBinding(final AppPaymentActivity target, View source) {
    this.target = target;

    // Reused for each click-bound view so the same instance can be cast into the activity field,
    // saved for unbind() and given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_toolbar_logo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'iv_toolbar_logo'", ImageView.class);
    target.tv_toolbar_name = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tv_toolbar_name'", CustomTextViewBold.class);
    target.extraScreen = Utils.findRequiredViewAsType(source, R.id.extraScreen, "field 'extraScreen'", RelativeLayout.class);
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    target.up_arrow = Utils.findRequiredViewAsType(source, R.id.up_arrow, "field 'up_arrow'", ImageView.class);
    target.installment_drop_icon = Utils.findRequiredViewAsType(source, R.id.installment_drop_icon, "field 'installment_drop_icon'", ImageView.class);
    target.transport_drop_icon = Utils.findRequiredViewAsType(source, R.id.transport_drop_icon, "field 'transport_drop_icon'", ImageView.class);
    target.text_sample = Utils.findRequiredViewAsType(source, R.id.text_sample, "field 'text_sample'", CustomTextViewMedium.class);
    target.txt_payment = Utils.findRequiredViewAsType(source, R.id.txt_payment, "field 'txt_payment'", CustomTextViewMedium.class);
    target.txt_total_amount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txt_total_amount'", CustomTextViewMedium.class);
    target.input_amount_promo_first = Utils.findRequiredViewAsType(source, R.id.input_amount_promo_first, "field 'input_amount_promo_first'", CustomEditTextViewMedium.class);
    target.input_promo_second = Utils.findRequiredViewAsType(source, R.id.input_promo_second, "field 'input_promo_second'", CustomEditTextViewMedium.class);
    // Clickable views follow a four-step pattern: find as a plain View, cast to the field type,
    // remember the raw View, then attach the listener. The description names both the field and
    // the method, so a lookup failure points at both.
    view = Utils.findRequiredView(source, R.id.txt_apply_coupon_first, "field 'txt_apply_coupon_first' and method 'onClickApplyCouponFirst'");
    target.txt_apply_coupon_first = Utils.castView(view, R.id.txt_apply_coupon_first, "field 'txt_apply_coupon_first'", CustomTextView.class);
    txtApplyCouponFirstView = view;
    // The debouncing listener ignores a second click that lands while the first is still being
    // handled, which keeps a double tap from applying the coupon twice. The anonymous class
    // captures the final target, so it holds the activity until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyCouponFirst();
      }
    });
    // Same pattern for the second coupon field; it has its own handler, so the two coupon inputs
    // are applied independently.
    view = Utils.findRequiredView(source, R.id.txt_apply_coupon_second, "field 'txt_apply_coupon_second' and method 'onClickApplyCouponSecond'");
    target.txt_apply_coupon_second = Utils.castView(view, R.id.txt_apply_coupon_second, "field 'txt_apply_coupon_second'", CustomTextView.class);
    txtApplyCouponSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyCouponSecond();
      }
    });
    target.txt_amount_promo_first = Utils.findRequiredViewAsType(source, R.id.txt_amount_promo_first, "field 'txt_amount_promo_first'", CustomTextViewBold.class);
    target.txt_amount_promo_second = Utils.findRequiredViewAsType(source, R.id.txt_amount_promo_second, "field 'txt_amount_promo_second'", CustomTextViewMedium.class);
    target.promocode_view = Utils.findRequiredViewAsType(source, R.id.promocode_view, "field 'promocode_view'", RelativeLayout.class);
    target.extra_promocode_view = Utils.findRequiredViewAsType(source, R.id.extra_promocode_view, "field 'extra_promocode_view'", RelativeLayout.class);
    target.have_a_promo_view = Utils.findRequiredViewAsType(source, R.id.have_a_promo_view, "field 'have_a_promo_view'", LinearLayout.class);
    target.extra_have_a_promo_view = Utils.findRequiredViewAsType(source, R.id.extra_have_a_promo_view, "field 'extra_have_a_promo_view'", LinearLayout.class);
    // The main promocode button calls onClickApplyPromocode.
    view = Utils.findRequiredView(source, R.id.btn_apply_promocode, "field 'btn_apply_promocode' and method 'onClickApplyPromocode'");
    target.btn_apply_promocode = Utils.castView(view, R.id.btn_apply_promocode, "field 'btn_apply_promocode'", CustomTextView.class);
    btnApplyPromocodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyPromocode();
      }
    });
    // The extra promocode button is wired to onClickPromocode, a different handler from the main
    // button just above, so changing one does not affect the other.
    view = Utils.findRequiredView(source, R.id.extra_btn_apply_promocode, "field 'extra_btn_apply_promocode' and method 'onClickPromocode'");
    target.extra_btn_apply_promocode = Utils.castView(view, R.id.extra_btn_apply_promocode, "field 'extra_btn_apply_promocode'", CustomTextView.class);
    extraBtnApplyPromocodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPromocode();
      }
    });
    // The three cards and the free-amount input are only looked up and stored; they receive no
    // listener here.
    target.card_view_hotel = Utils.findRequiredViewAsType(source, R.id.card_view_hotel, "field 'card_view_hotel'", CardView.class);
    target.card_view_last = Utils.findRequiredViewAsType(source, R.id.card_view_last, "field 'card_view_last'", CardView.class);
    target.card_view_transport = Utils.findRequiredViewAsType(source, R.id.card_view_transport, "field 'card_view_transport'", CardView.class);
    target.input_other = Utils.findRequiredViewAsType(source, R.id.input_other, "field 'input_other'", CustomEditTextViewMedium.class);
    // The hostel, transport and installment info texts each call their own handler; the activity
    // decides what tapping one shows.
    view = Utils.findRequiredView(source, R.id.txt_hostel_info, "field 'txt_hostel_info' and method 'onClickHostelInfo'");
    target.txt_hostel_info = Utils.castView(view, R.id.txt_hostel_info, "field 'txt_hostel_info'", CustomTextViewMedium.class);
    txtHostelInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHostelInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_transport_info, "field 'txt_transport_info' and method 'onClickTransportInfo'");
    target.txt_transport_info = Utils.castView(view, R.id.txt_transport_info, "field 'txt_transport_info'", CustomTextViewMedium.class);
    txtTransportInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransportInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_installment_info, "field 'txt_installment_info' and method 'onClickInstallmentInfo'");
    target.txt_installment_info = Utils.castView(view, R.id.txt_installment_info, "field 'txt_installment_info'", CustomTextViewMedium.class);
    txtInstallmentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInstallmentInfo();
      }
    });
    // Plain display fields follow; these have no click routing, so unbind() only nulls them and
    // keeps no View for them here.
    target.txt_hostel = Utils.findRequiredViewAsType(source, R.id.txt_hostel, "field 'txt_hostel'", CustomTextViewMedium.class);
    target.txt_view_extra_installment = Utils.findRequiredViewAsType(source, R.id.txt_view_extra_installment, "field 'txt_view_extra_installment'", CustomTextViewMedium.class);
    target.txt_view_minimum = Utils.findRequiredViewAsType(source, R.id.txt_view_minimum, "field 'txt_view_minimum'", CustomTextViewMedium.class);
    target.image_item = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'image_item'", ImageView.class);
    target.txt_view_institue_name = Utils.findRequiredViewAsType(source, R.id.txt_view_institue_name, "field 'txt_view_institue_name'", CustomTextView.class);
    target.txt_view_address = Utils.findRequiredViewAsType(source, R.id.txt_view_address, "field 'txt_view_address'", CustomTextViewMedium.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", CustomTextViewMedium.class);
    target.text_father_name = Utils.findRequiredViewAsType(source, R.id.text_father_name, "field 'text_father_name'", CustomTextViewMedium.class);
    target.text_register_no = Utils.findRequiredViewAsType(source, R.id.text_register_no, "field 'text_register_no'", CustomTextViewMedium.class);
    target.text_course_name = Utils.findRequiredViewAsType(source, R.id.text_course_name, "field 'text_course_name'", CustomTextViewMedium.class);
    target.txt_installment = Utils.findRequiredViewAsType(source, R.id.txt_installment, "field 'txt_installment'", CustomTextViewMedium.class);
    target.text_transport = Utils.findRequiredViewAsType(source, R.id.text_transport, "field 'text_transport'", CustomTextViewMedium.class);
    target.text_test = Utils.findRequiredViewAsType(source, R.id.text_test, "field 'text_test'", LinearLayout.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", LinearLayout.class);
    target.liner_other = Utils.findRequiredViewAsType(source, R.id.liner_other, "field 'liner_other'", LinearLayout.class);
    // The whole installment row is the click target, not just its text or drop icon, so a tap
    // anywhere in the LinearLayout reaches onClickLinearInstallment.
    view = Utils.findRequiredView(source, R.id.linear_installment, "field 'linear_installment' and method 'onClickLinearInstallment'");
    target.linear_installment = Utils.castView(view, R.id.linear_installment, "field 'linear_installment'", LinearLayout.class);
    linearInstallmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLinearInstallment();
      }
    });
    // Same for the transportation row, which routes to onClickLinearTransport.
    view = Utils.findRequiredView(source, R.id.linear_transportation, "field 'linear_transportation' and method 'onClickLinearTransport'");
    target.linear_transportation = Utils.castView(view, R.id.linear_transportation, "field 'linear_transportation'", LinearLayout.class);
    linearTransportationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLinearTransport();
      }
    });
    // The RadioGroup and its three CustomRadioView options are bound as separate fields; no
    // checked-change listener is set here, so any selection handling must be registered by the
    // activity itself.
    target.radioGender = Utils.findRequiredViewAsType(source, R.id.radioGender, "field 'radioGender'", RadioGroup.class);
    target.radioInstallment = Utils.findRequiredViewAsType(source, R.id.radioInstallment, "field 'radioInstallment'", CustomRadioView.class);
    target.radioMinimum = Utils.findRequiredViewAsType(source, R.id.radioMinimum, "field 'radioMinimum'", CustomRadioView.class);
    target.radioOther = Utils.findRequiredViewAsType(source, R.id.radioOther, "field 'radioOther'", CustomRadioView.class);
    // Four LoadingButtons follow, each bound to its own handler; which ones are shown or enabled
    // at a given moment is left to the activity.
    view = Utils.findRequiredView(source, R.id.dx_proceed, "field 'dx_proceed' and method 'onClickProceed'");
    target.dx_proceed = Utils.castView(view, R.id.dx_proceed, "field 'dx_proceed'", LoadingButton.class);
    dxProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceed();
      }
    });
    // Pay-now button, routed to onClickPayNow.
    view = Utils.findRequiredView(source, R.id.dx_pay_now, "field 'dx_pay_now' and method 'onClickPayNow'");
    target.dx_pay_now = Utils.castView(view, R.id.dx_pay_now, "field 'dx_pay_now'", LoadingButton.class);
    dxPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayNow();
      }
    });
    // Proceed-to-pay button, routed to onClickProceedToPay.
    view = Utils.findRequiredView(source, R.id.dx_proceed_to_pay, "field 'dx_proceed_to_pay' and method 'onClickProceedToPay'");
    target.dx_proceed_to_pay = Utils.castView(view, R.id.dx_proceed_to_pay, "field 'dx_proceed_to_pay'", LoadingButton.class);
    dxProceedToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceedToPay();
      }
    });
    // The last LoadingButton, routed to onClickProceedToPhonepe; it completes the set of views
    // whose listeners unbind() must detach.
    view = Utils.findRequiredView(source, R.id.dx_proceed_to_phonepe, "field 'dx_proceed_to_phonepe' and method 'onClickProceedToPhonepe'");
    target.dx_proceed_to_phonepe = Utils.castView(view, R.id.dx_proceed_to_phonepe, "field 'dx_proceed_to_phonepe'", LoadingButton.class);
    dxProceedToPhonepeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceedToPhonepe();
      }
    });
  }

  /**
   * Must be called at most once per binding, normally when the activity's views are torn down; a
   * second call throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // The field is read into a local before it is cleared, so the nulling below can still reach
    // the activity after this binding has let it go.
    AppPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as released even if a later step fails,
    // and a repeat call hits the check above.
    this.target = null;

    // Every field the constructor assigned is nulled, so the activity stops holding its views; any
    // activity code that runs after unbind() and touches these fields will meet null.
    target.toolbar = null;
    target.iv_toolbar_logo = null;
    target.tv_toolbar_name = null;
    target.extraScreen = null;
    target.sliding_layout = null;
    target.up_arrow = null;
    target.installment_drop_icon = null;
    target.transport_drop_icon = null;
    target.text_sample = null;
    target.txt_payment = null;
    target.txt_total_amount = null;
    target.input_amount_promo_first = null;
    target.input_promo_second = null;
    target.txt_apply_coupon_first = null;
    target.txt_apply_coupon_second = null;
    target.txt_amount_promo_first = null;
    target.txt_amount_promo_second = null;
    target.promocode_view = null;
    target.extra_promocode_view = null;
    target.have_a_promo_view = null;
    target.extra_have_a_promo_view = null;
    target.btn_apply_promocode = null;
    target.extra_btn_apply_promocode = null;
    target.card_view_hotel = null;
    target.card_view_last = null;
    target.card_view_transport = null;
    target.input_other = null;
    target.txt_hostel_info = null;
    target.txt_transport_info = null;
    target.txt_installment_info = null;
    target.txt_hostel = null;
    target.txt_view_extra_installment = null;
    target.txt_view_minimum = null;
    target.image_item = null;
    target.txt_view_institue_name = null;
    target.txt_view_address = null;
    target.text_name = null;
    target.text_father_name = null;
    target.text_register_no = null;
    target.text_course_name = null;
    target.txt_installment = null;
    target.text_transport = null;
    target.text_test = null;
    target.dragView = null;
    target.liner_other = null;
    target.linear_installment = null;
    target.linear_transportation = null;
    target.radioGender = null;
    target.radioInstallment = null;
    target.radioMinimum = null;
    target.radioOther = null;
    target.dx_proceed = null;
    target.dx_pay_now = null;
    target.dx_proceed_to_pay = null;
    target.dx_proceed_to_phonepe = null;

    // Removing each listener breaks the link from a view, which may outlive the activity, back
    // through the anonymous listener to the target. These fields are non-null only if the
    // constructor finished, since each is assigned right after its required lookup succeeds.
    txtApplyCouponFirstView.setOnClickListener(null);
    txtApplyCouponFirstView = null;
    txtApplyCouponSecondView.setOnClickListener(null);
    txtApplyCouponSecondView = null;
    btnApplyPromocodeView.setOnClickListener(null);
    btnApplyPromocodeView = null;
    extraBtnApplyPromocodeView.setOnClickListener(null);
    extraBtnApplyPromocodeView = null;
    txtHostelInfoView.setOnClickListener(null);
    txtHostelInfoView = null;
    txtTransportInfoView.setOnClickListener(null);
    txtTransportInfoView = null;
    txtInstallmentInfoView.setOnClickListener(null);
    txtInstallmentInfoView = null;
    linearInstallmentView.setOnClickListener(null);
    linearInstallmentView = null;
    linearTransportationView.setOnClickListener(null);
    linearTransportationView = null;
    dxProceedView.setOnClickListener(null);
    dxProceedView = null;
    dxPayNowView.setOnClickListener(null);
    dxPayNowView = null;
    dxProceedToPayView.setOnClickListener(null);
    dxProceedToPayView = null;
    // The last of the thirteen listener detachments; any new click-bound view added to the
    // constructor needs a matching pair of lines in this block.
    dxProceedToPhonepeView.setOnClickListener(null);
    dxProceedToPhonepeView = null;
  }
}
