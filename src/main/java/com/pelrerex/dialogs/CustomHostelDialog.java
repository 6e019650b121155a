package com.pelrerex.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrerex.models.HostelInfoEntityPayment;
import com.pelrerex.models.TransportInfoEntityPayment;

/**
 * The transport fee dialog showing a hostel fee: amount, multiplier and their product.
 */
public class CustomHostelDialog extends CustomTransportDialog {

    public CustomHostelDialog(@NonNull Context context, HostelInfoEntityPayment d, String name) {
        super(context, new TransportInfoEntityPayment(0, 0, d.getHostelAmount(), d.getHostelMul(), 0), name);
    }
}
