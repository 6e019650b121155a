package com.pelrerex.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.widget.CustomEditTextViewMedium;

/**
 * Edits the user's name and email. The update button hands both, with whether each differs from the
 * saved one, to the listener, which checks them and dismisses the dialog when they are accepted.
 */
public class CustomEmailDialog extends Dialog implements View.OnClickListener {

    private YesNoDialogListener listener;
    /**
     * Public so the listener can show its errors on the email field.
     */
    public CustomEditTextViewMedium ctv_check_email;
    private CustomEditTextViewMedium ctv_check_name;
    private String savedName, savedEmail;

    public CustomEmailDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_custom_email);
        ctv_check_name = findViewById(R.id.ctv_check_name);
        ctv_check_email = findViewById(R.id.ctv_check_email);
        savedName = App.getAppPreference().getSavedString("userName", "");
        savedEmail = App.getAppPreference().getSavedString("email", "");
        ctv_check_name.setText(savedName);
        ctv_check_email.setText(savedEmail);
        findViewById(R.id.dx_update_button).setOnClickListener(this);
    }

    /**
     * Sets the listener of the update button; a verified email is marked as on the profile.
     */
    public void setUpdateListener(YesNoDialogListener listener, boolean emailVerified) {
        this.listener = listener;
        if (emailVerified) {
            ctv_check_email.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_security_check, 0);
        }
    }

    @Override
    public void onClick(View view) {
        String name = ctv_check_name.getText().toString().trim();
        String email = ctv_check_email.getText().toString().trim();
        listener.onFinishYesNoDialog(true, view.getId(), email, name, 0, !name.equals(savedName), !email.equals(savedEmail));
    }

    public interface YesNoDialogListener {
        void onFinishYesNoDialog(boolean isDialogClick, int id, String email, String userName, int requestCode,
                                 boolean isNameEdit, boolean isEmailEdit);
    }
}
