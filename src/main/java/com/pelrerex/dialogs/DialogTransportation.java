/*
 * Lists transport routes in a dialog and passes the route the user picks to the application-wide
 * transport-details callback. The constructor prepares a transparent, full-size window, binds
 * views against its decor view, registers the dialog itself as the ILinearInstallment listener and
 * fills the RecyclerView. A tap on a row goes from TransportationAdapter to linearInstallment,
 * which forwards the id, route and amount and closes the dialog.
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
import com.pelrerex.adapters.TransportationAdapter;
import com.pelrerex.config.App;
import com.pelrerex.interfaces.ILinearInstallment;
import com.pelrerex.models.TransportEntity;

import java.util.ArrayList;

public class DialogTransportation extends Dialog implements ILinearInstallment {

    private Context context;
    private View view = null;

    @BindView(R.id.dialog_cancel)
    ImageView dialog_cancel;

    @BindView(R.id.rv_transport)
    RecyclerView rv_transport;

    private TransportationAdapter transportationAdapter;
    /**
     * Receives row picks. The constructor sets it to this dialog, but setLinearInstallment lets a
     * caller send picks elsewhere, which bypasses this dialog's own forwarding and dismissal.
     */
    private ILinearInstallment linearInstallment;

    public DialogTransportation(@NonNull Context context, ArrayList<TransportEntity> transportEntities) {
        super(context);
        this.context = context;
        setCancelable(true);
        dialogWindowView();
        setContentView(R.layout.dialog_transportation);
        // view is set by dialogWindowView, so that call has to come first, and the RecyclerView
        // must be bound before setTransportAdapter uses it.
        ButterKnife.bind(this, view);
        setLinearInstallment(this);
        setTransportAdapter(transportEntities);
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

    public void setLinearInstallment(ILinearInstallment linearInstallment) {
        this.linearInstallment = linearInstallment;
    }

    private void setTransportAdapter(ArrayList<TransportEntity> transportEntities) {
        rv_transport.setLayoutManager(new LinearLayoutManager(getContext()));
        transportationAdapter = new TransportationAdapter(context, transportEntities, new TransportationAdapter.OnClickJobListener() {
            @Override
            public void onClickJob(int position, int viewId, TransportEntity transportEntity) {
                switch (viewId) {
                    // Only taps reported with the liner_bg view id are acted on; any other id is
                    // ignored.
                    case R.id.liner_bg:
                        if (linearInstallment != null) {
                            // The amount is passed on as text, converted with String.valueOf.
                            linearInstallment.linearInstallment(transportEntity.getId(), transportEntity.getRoute(), String.valueOf(transportEntity.getAmount()), position);
                        }
                        break;
                }
            }
        });
        rv_transport.setAdapter(transportationAdapter);
    }

    @Override
    public void linearInstallment(String id, String route, String amount, int position) {
        // If App has no transport-details callback registered, the pick is dropped and the dialog
        // stays open; position is not used.
        if (App.getAppContext().getTransportDetails() != null) {
            App.getAppContext().getTransportDetails().transportDetails(id, route, amount);
            dismiss();
        }
    }

    @OnClick(R.id.dialog_cancel)
    public void onClickCancel() {
        dismiss();
    }
}
