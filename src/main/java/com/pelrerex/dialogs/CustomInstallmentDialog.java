package com.pelrerex.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrerex.models.InstallmentInfoEntityPayment;
import com.pelrerex.models.TransportInfoEntityPayment;

import java.util.ArrayList;

/**
 * The transport fee dialog showing an installment's components instead: one line per component,
 * "name: value*mul= product" (for the fine, days times the fine per day), then their total.
 */
public class CustomInstallmentDialog extends CustomTransportDialog {

    public CustomInstallmentDialog(@NonNull Context context, ArrayList<InstallmentInfoEntityPayment> components, String name) {
        super(context, new TransportInfoEntityPayment(0, 0, 0, 0, 0), name);
        StringBuilder text = new StringBuilder();
        int total = 0;
        for (InstallmentInfoEntityPayment component : components) {
            int product = component.getValue() * component.getMul();
            text.append(component.getName()).append(": ").append(component.getValue()).append("*")
                    .append(component.getMul()).append("= ").append(product).append("\n");
            total = total + product;
        }
        txt_view_value.setText(text.append("Total= ").append(total));
    }
}
