/*
 * Builds a full-screen dialog with a see-through window background and a RecyclerView of the given
 * installments. The window is set up first, then the layout is set, then ButterKnife binds the two
 * fields against the decor view, and only then is the list wired. The adapter calls back into
 * linearInstallment when a row is picked, which forwards the id, name, fee and position to the
 * listener held by App.
 */
package com.pelrerex.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrerex.R;
import com.pelrerex.adapters.LinearInstallmentDetailsAdapter;
import com.pelrerex.config.App;
import com.pelrerex.interfaces.ILinearInstallment;
import com.pelrerex.models.InstallmentEntity;

import java.util.ArrayList;

/**
 * Lists the course's installments and passes the chosen one to the app-wide installment details
 * listener.
 */
public class CustomLinearInstallmentDialog extends Dialog implements ILinearInstallment {

    /**
     * Decor view of the dialog's window, set in dialogWindowView; ButterKnife searches it for the
     * bound views, so it must be set before bind runs.
     */
    private View view = null;

    @BindView(R.id.dialog_cancel)
    ImageView dialog_cancel;

    @BindView(R.id.rv_installment_info)
    RecyclerView rv_installment_info;

    /**
     * The title argument is not shown.
     */
    public CustomLinearInstallmentDialog(@NonNull Context context, ArrayList<InstallmentEntity> installmentEntities, String title) {
        super(context);
        setCancelable(true);
        // The decor view is captured before the layout is set, so ButterKnife binds against it.
        dialogWindowView();
        setContentView(R.layout.dialog_custom_linear_installment);
        ButterKnife.bind(this, view);
        rv_installment_info.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearInstallmentDetailsAdapter adapter = new LinearInstallmentDetailsAdapter(context, installmentEntities);
        // The adapter reports a chosen row through linearInstallment, so this dialog is its
        // selection listener.
        adapter.setOnSelectList(this);
        rv_installment_info.setAdapter(adapter);
    }

    private void dialogWindowView() {
        view = getWindow().getDecorView();
        view.setBackgroundResource(R.color.transparent);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fills the screen on both axes; the decor background was made transparent above, so only
        // the layout draws.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void linearInstallment(String id, String name, String totalFee, int position) {
        // Stays open when no listener is registered, as the transport dialog does.
        if (App.getAppContext().getInstallmentDetails() != null) {
            App.getAppContext().getInstallmentDetails().installmentDetails(id, name, totalFee, position);
            dismiss();
        }
    }

    /**
     * The cancel icon closes the dialog without telling the listener anything.
     */
    @OnClick(R.id.dialog_cancel)
    void onClickCancel() {
        dismiss();
    }
}
