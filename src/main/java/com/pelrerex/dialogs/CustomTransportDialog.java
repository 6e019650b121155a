/*
 * Shows a transparent, full-size dialog for one transport payment: a title built from the given
 * name, the name itself, and the amount times the multiplier. The constructor prepares the window
 * and inflates the layout. It then binds views through ButterKnife against the decor view saved by
 * dialogWindowView, and only after that fills the texts. The OK button only dismisses the dialog.
 */
package com.pelrerex.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrerex.R;
import com.pelrerex.models.TransportInfoEntityPayment;
import com.pelrerex.widget.CustomTextViewMedium;

public class CustomTransportDialog extends Dialog {

    private Context context;
    private View view = null;

    @BindView(R.id.txt_view_value)
    CustomTextViewMedium txt_view_value;

    @BindView(R.id.txt_view_name)
    CustomTextViewMedium txt_view_name;

    @BindView(R.id.ctv_name)
    CustomTextViewMedium ctv_name;

    @BindView(R.id.txt_ok)
    CustomTextViewMedium txt_ok;

    public CustomTransportDialog(@NonNull Context context, TransportInfoEntityPayment d,String name) {
        super(context);
        this.context = context;
        setCancelable(true);
        // Must run before the bind call, because it sets view, the root that ButterKnife searches.
        dialogWindowView();
        setContentView(R.layout.dialog_details);
        ButterKnife.bind(this, view);
        // Needs the bound fields, so it has to come after the bind call.
        setTransportData(name,d);
    }

    private void dialogWindowView() {
        view = getWindow().getDecorView();
        view.setBackgroundResource(R.color.transparent);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void setTransportData(String name,TransportInfoEntityPayment d) {
        // Multiplication binds tighter than +, so the product is computed as a number before it is
        // appended; with integer getters, an amount of 50 and a multiplier of 3 give "50*3= 150".
        txt_view_value.setText(d.getTransportAmount()+"*"+d.getTransportMul()+"= "+d.getTransportAmount()*d.getTransportMul());
        txt_view_name.setText(name);
        ctv_name.setText(name+" Structure");
    }

    @OnClick(R.id.txt_ok)
    public void onClickOk() {
        dismiss();
    }
}
