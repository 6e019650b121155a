/*
 * Connects HelpFragment's annotated fields and click methods to the inflated layout, and undoes
 * this on unbind. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it to the fragment. The submit button and the WhatsApp icon also get debouncing
 * click listeners that call onClickSubmitButton and OnClickWhatsapp. Those two views are kept in
 * fields so that unbind can remove their listeners after clearing the fragment's references.
 */
package com.pelrerex.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.pelrerex.R;
import com.pelrerex.widget.CustomEditTextViewMedium;

import de.hdodenhof.circleimageview.CircleImageView;

public class HelpFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private HelpFragment target;

    private View view7f090117;
    private View view7f090195;

    @UiThread
    public HelpFragment_ViewBinding(final HelpFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field's name if the id is missing or the view has
        // another type, so a layout change surfaces at bind time.
        target.ctv_name = Utils.findRequiredViewAsType(source, R.id.ctv_name, "field 'ctv_name'", CustomEditTextViewMedium.class);
        target.ctv_phone = Utils.findRequiredViewAsType(source, R.id.ctv_phone, "field 'ctv_phone'", CustomEditTextViewMedium.class);
        target.ctv_email = Utils.findRequiredViewAsType(source, R.id.ctv_email, "field 'ctv_email'", CustomEditTextViewMedium.class);
        target.ctv_message = Utils.findRequiredViewAsType(source, R.id.ctv_message, "field 'ctv_message'", CustomEditTextViewMedium.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dx_submit_button, "field 'dx_submit_button' and method 'onClickSubmitButton'");
        target.dx_submit_button = Utils.castView(view, R.id.dx_submit_button, "field 'dx_submit_button'", LoadingButton.class);
        view7f090117 = view;
        // ButterKnife's debouncing listener filters rapid repeated taps before forwarding to the
        // fragment method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmitButton();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_whatsapp, "field 'iv_whatsapp' and method 'OnClickWhatsapp'");
        target.iv_whatsapp = Utils.castView(view, R.id.iv_whatsapp, "field 'iv_whatsapp'", CircleImageView.class);
        view7f090195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickWhatsapp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpFragment target = this.target;
        // A second unbind throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctv_name = null;
        target.ctv_phone = null;
        target.ctv_email = null;
        target.ctv_message = null;
        target.dx_submit_button = null;
        target.iv_whatsapp = null;

        // Removing the listeners stops the views from holding the fragment through the listener's
        // captured target.
        view7f090117.setOnClickListener(null);
        view7f090117 = null;
        view7f090195.setOnClickListener(null);
        view7f090195 = null;
    }
}
