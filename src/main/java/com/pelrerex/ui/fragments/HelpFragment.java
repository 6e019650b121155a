/*
 * Shows a help form pre-filled with the saved phone and email, and sends what the user types to a
 * fixed WhatsApp number. The round icon instead opens a plain chat with that number. When the
 * activity is created, the fragment reads saved device and contact values from App's preferences,
 * fills the phone and email fields and stores two flag strings. Submitting builds a WhatsApp link
 * from the form text and starts it only if an installed app resolves it. jsonData instead posts
 * the form to the help endpoint and drives the loading button's states; on success it clears the
 * fields and shows a confirmation dialog, and on failure it alerts with the server's message.
 */
package com.pelrerex.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewMedium;
import com.pelrerex.wrapper.RestCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class HelpFragment extends Fragment {

    /**
     * Form views are filled in by ButterKnife.bind in onCreateView and can only be used once the
     * view exists.
     */
    @BindView(R.id.ctv_name)
    CustomEditTextViewMedium ctv_name;
    @BindView(R.id.ctv_phone)
    CustomEditTextViewMedium ctv_phone;
    @BindView(R.id.ctv_email)
    CustomEditTextViewMedium ctv_email;
    @BindView(R.id.ctv_message)
    CustomEditTextViewMedium ctv_message;
    @BindView(R.id.dx_submit_button)
    LoadingButton dx_submit_button;
    @BindView(R.id.iv_whatsapp)
    CircleImageView iv_whatsapp;

    private View viewRoot;
    /**
     * getData fills these from saved preferences, each defaulting to an empty string; mobileId,
     * mobileTime and mobileVersion are read again only by jsonData.
     */
    String mobileId, mobileTime, mobileVersion, email, phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewRoot = inflater.inflate(R.layout.fragment_help, container, false);
        // Binding must follow inflation, because it looks up the annotated views and click
        // handlers inside viewRoot.
        ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getData must run before setData, which copies the loaded email and phone into the
        // fields; both rely on views bound in onCreateView, which has already run.
        getData();
        setData();
        init();
    }

    private void getData() {
        // A key that was never saved yields an empty string, so the fields show blank rather than
        // null.
        mobileId = App.getAppPreference().getSavedString("mobileID", "");
        mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
        email = App.getAppPreference().getSavedString("email", "");
        phone = App.getAppPreference().getSavedString("phone", "");
    }

    private void setData() {
        ctv_email.setText(email);
        ctv_phone.setText(phone);
    }

    private void init() {
        // Both flags are stored as the strings "false" and "true", not as booleans, each time the
        // screen opens.
        App.getAppPreference().saveString("receipt_feedback", "false");
        App.getAppPreference().saveString("is_highlighted", "true");
    }

    @OnClick(R.id.dx_submit_button)
    public void onClickSubmitButton() {
        try {
            // An empty name or message is not rejected; the link is built from whatever the fields
            // hold.
            String name = ctv_name.getText().toString();
            String message = ctv_message.getText().toString();
            // The text is URL-encoded as UTF-8 so newlines and spaces survive in the query string;
            // phone and email are taken as edited in their fields.
            String url = "https://api.whatsapp.com/send?phone=" +"910000000000" + "&text=" +
                    URLEncoder.encode("Name: "+name+"\nPhone: "+ctv_phone.getText()+"\nEmail: "+ctv_email.getText()+"\nMessage: "+message+"\n", "UTF-8");

            // For example, a name "A B" appears in the text parameter as "Name%3A+A+B%0A": the
            // colon is percent-encoded, spaces become plus signs and the newline becomes %0A.
            PackageManager packageManager = getActivity().getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setType("text/plain");
            // Because the intent is restricted to the WhatsApp package, resolveActivity finds
            // nothing when that app is not installed, and the toast is shown instead.
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            if (i.resolveActivity(packageManager) != null) {
                getActivity().startActivity(i);
            }
            else {
                Toast.makeText(getContext(), "Please install Whatsapp to chat with us.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){
            // Any failure, such as an encoding error or getActivity() returning null once the
            // fragment is detached, is only logged; the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * Posts the form as a help request, using the saved token as the auth value; unused fields of
     * setRequestData get null and the request type is "help". The button shows loading until the
     * callback switches it to success or failure.
     */
    private void jsonData(String name, String phone, String email, String message) {
        dx_submit_button.startLoading();
        String authValue = App.getAppPreference().getSavedString("token", "");
        JsonObject jsonObject = JSONUtilObject.setRequestData(null, name, phone, email,
                null, null, mobileId, mobileTime, mobileVersion,
                null, "help", null, null, message);

        App.getApiHelper().getRestApiService(false).getHelpResponse(authValue, jsonObject).enqueue(new RestCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject, Response response) {
                dx_submit_button.loadingSuccessful();
                // Fields are cleared only on success, so a failed send keeps what the user typed
                // for another try.
                ctv_name.setText("");
                ctv_phone.setText("");
                ctv_email.setText("");
                ctv_message.setText("");
                showDialog();
            }

            @Override
            public void onFailure(ResponseBody error) {
                dx_submit_button.loadingFailed();

                try {
                    // The error body is read as a JSON object; a body that is not JSON, or a null
                    // error, lands in the catch and shows the generic alert instead.
                    JSONObject jsonObj = new JSONObject(error.string());

                    String message = null;
                    if (jsonObj.has("message")) {
                        message = jsonObj.getString("message");
                    }

                    // Without a "message" key, the alert is given null as its text.
                    Utils.showAlert(getActivity(), message);
                } catch (Exception e) {
                    Utils.showAlert(getActivity(), "Internal server error. Please try after some time.");
                }
            }
        });
    }

    /**
     * Shows a confirmation that back presses and outside taps cannot dismiss; only the ctv_ok view
     * in dialog_box closes it.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_box);

        Window window = dialog.getWindow();
        // The layout is set after setContentView, so the dialog spans the screen width and wraps
        // its content height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();

        // findViewById works here because the content view was already set; if dialog_box lacked
        // ctv_ok, this call would return null.
        CustomTextViewMedium ctv_ok = dialog.findViewById(R.id.ctv_ok);
        ctv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens a chat with the same fixed number but no prefilled text, using the same installed-app
     * check and toast as the submit button.
     */
    @OnClick(R.id.iv_whatsapp)
    public void OnClickWhatsapp(){
        PackageManager packageManager = getActivity().getPackageManager();
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + "910000000000"));
            if (i.resolveActivity(packageManager) != null) {
                getActivity().startActivity(i);
            }
            else {
                Toast.makeText(getContext(), "Please install Whatsapp to chat with us.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
