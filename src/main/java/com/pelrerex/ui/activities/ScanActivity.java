/*
 * Reads a barcode with the camera, extracts an entity id and an optional enrollment number, then
 * calls one of two endpoints depending on whether the enrollment number is present. With no
 * enrollment number it fetches the entity's name and city, stores them in app preferences and
 * closes. Otherwise it fetches student records, collects gateway and payment-mode pairs from the
 * first record, and opens AppPaymentActivity with them. The split scan text and the parsed values
 * live in fields that handleResult fills before lookUpScannedCode reads them.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.pelrerex.config.App;
import com.pelrerex.models.GatewayNamesMode;
import com.pelrerex.models.StudentRequest;
import com.pelrerex.models.StudentResponse;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.utils.Utils;
import com.pelrerex.wrapper.RestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ScanActivity extends AppCompatActivity implements ZBarScannerView.ResultHandler {

    /**
     * Holds the parts of the last split scan; lookUpScannedCode reads it, so handleResult must
     * assign it first.
     */
    String[] id_enrollment_number;
    /**
     * Starts empty; an empty value sends the scan to the entity-only lookup instead of the student
     * lookup.
     */
    private String enrollment_number = "", entity;
    /**
     * Replaced by the parsed server response and sent to AppPaymentActivity as an Intent extra.
     */
    private ArrayList<StudentRequest> entityArrayList = new ArrayList<>();
    /**
     * Flattened pairs, one per payment mode under each gateway, filled only when the response
     * carries chargesCategory.
     */
    private ArrayList<GatewayNamesMode> gatewayNameModeList = new ArrayList<>();

    private ZBarScannerView mScannerView;
    private Activity activity;
    /**
     * Sent on as the string "true" or "false", not as a boolean extra.
     */
    private boolean chargeCategory = false;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Writes two fixed string flags to preferences each time the screen is created, before any
        // scan happens.
        App.getAppPreference().saveString("receipt_feedback", "false");
        App.getAppPreference().saveString("is_highlighted", "true");
        activity = this;
        // The scanner view is created in code and fills the whole screen; there is no layout
        // resource.
        mScannerView = new ZBarScannerView(getApplicationContext());    // Programmatically initialize the scanner view
        setContentView(mScannerView);                // Set the scanner view as the content view
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler and camera are attached on every resume and released on pause, so the camera
        // is held only while the screen is in the foreground.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        // A scan with no contents closes the screen without making any request.
        if (rawResult.getContents() == null) {
            finish();
        } else {
            Log.v("kkkk", rawResult.getContents());
            Log.v("uuuu", rawResult.getBarcodeFormat().getName());
            String contentsResult = rawResult.getContents();
            // URL form: the entity is the path segment after "info/", and the next segment, if
            // any, is the enrollment number. For example ".../info/ABC/123" splits to ["...",
            // "ABC/123"], then to ["ABC", "123"], giving entity ABC and enrollment 123. A portal
            // link without "info/" is read in the comma form below, and its lookup fails.
            if (contentsResult.contains("pay-portal.example") && contentsResult.contains("info/")) {
                id_enrollment_number = contentsResult.split("info/");
                String entity_enroll = id_enrollment_number[1];
                id_enrollment_number = entity_enroll.split("/");
                entity = id_enrollment_number[0];
                lookUpScannedCode();

            } else {
                // Comma form: "ABC,123" gives entity ABC and enrollment 123, while "ABC" alone
                // leaves a one-element array and no enrollment number.
                id_enrollment_number = contentsResult.split(",");
                entity = id_enrollment_number[0];
                lookUpScannedCode();
            }
        }
    }

    /**
     * Takes the second split part as the enrollment number, or none when it does not exist, then
     * picks the endpoint: entity view when it is empty, student lookup otherwise.
     */
    private void lookUpScannedCode() {
        if (id_enrollment_number.length > 1) {
            enrollment_number = id_enrollment_number[1];
        } else {
            enrollment_number = "";
        }
        if (enrollment_number.equalsIgnoreCase("")) {
            getOpenEntityView(entity, enrollment_number);
        } else {
            jsonRequest(entity, enrollment_number);
        }

    }

    /**
     * Sends the entity id as the only query parameter, along with the saved token. On success it
     * reads data.name and data.location.city from Gson's LinkedTreeMap body, saves them with the
     * entity and enrollment number, and finishes.
     */
    public void getOpenEntityView(String entity, String enrollment_number) {
        Utils.showProgressDilaog(activity);
        String authLog = App.getAppPreference().getSavedString("token", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", entity);

        Call<Map> call = App.getApiHelper().getRestApiService(false).getOpenEntityView(authLog, params);
        call.enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map body, Response response) {
                Utils.dismissProgressDilaog();
                try {
                    String result = new Gson().toJson(response.body());
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing data or location object makes these casts or gets throw; the catch
                    // below says so and scans on.
                    String entityName = String.valueOf(((LinkedTreeMap) (((LinkedTreeMap) body).get("data"))).get("name"));
                    String location = String.valueOf(((LinkedTreeMap) ((LinkedTreeMap) (((LinkedTreeMap) body).get("data"))).get("location")).get("city"));
                    App.getAppPreference().saveString("enrollment_number", ScanActivity.this.enrollment_number);
                    App.getAppPreference().saveString("entity", entity);
                    App.getAppPreference().saveString("college_name", entityName);
                    App.getAppPreference().saveString("location", location);

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showAlert(activity, "Internal server error. Please try after some time.");
                    mScannerView.resumeCameraPreview(ScanActivity.this);
                }
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                // Shows the server's message field when present; a body without one passes a null
                // message to showAlert. An unreadable body falls back to the fixed text.
                Utils.dismissProgressDilaog();
                try {
                    JSONObject jsonObject = new JSONObject(errorBody.string());
                    String err = null;
                    if (jsonObject.has("message")) {
                        err = jsonObject.getString("message");
                    }
                    Utils.showAlert(activity, err);
                } catch (Exception e) {
                    String err = "Internal server error. Please try after some time.";
                    Utils.showAlert(activity, err);
                }
                mScannerView.resumeCameraPreview(ScanActivity.this);
            }
        });
    }

    /**
     * Builds the request body from the entity, the enrollment number and three stored device
     * values, and sends it with the saved token.
     */
    public void jsonRequest(String entity, String enrollment_number) {
        Utils.showProgressDilaog(activity);
        String mobileID = App.getAppPreference().getSavedString("mobileID", "");
        String mobileTime = App.getAppPreference().getSavedString("mobileTime", "");
        String mobileVersion = App.getAppPreference().getSavedString("mobileVersion", "");
        String authLog = App.getAppPreference().getSavedString("token", "");


        JsonObject jsonRequest = JSONUtilObject.toStudent(entity, enrollment_number, mobileID, mobileTime, mobileVersion);
        Call<Map> call = App.getApiHelper().getRestApiService(false).getStudentResponse(authLog, jsonRequest);
        call.enqueue(new RestCallback<Map>() {

            @Override
            public void onSuccess(Map body, Response response) {
                Utils.dismissProgressDilaog();

                entityArrayList.clear();
                // The list now holds whatever StudentResponse parsed. An empty result shows
                // "Student not found" and scans on.
                entityArrayList = StudentResponse.getJsonResponse(response.body());
                if (entityArrayList.size() > 0) {
                    try {
                        // The Map body is turned back into JSON text so org.json can walk it. Only
                        // the first element of data is examined.
                        String result = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        JSONObject data = jsonArray.getJSONObject(0);
                        if (data.has("entity")) {
                            JSONObject entityNames = (JSONObject) data.get("entity");
                            // For each gateway, one pair is added per payment mode. For example,
                            // gateway G with modes A and B adds (G, A) and (G, B).
                            if (entityNames.has("chargesCategory")) {
                                chargeCategory = true;
                                gatewayNameModeList.clear();
                                JSONObject chargesCategory = (JSONObject) entityNames.get("chargesCategory");
                                JSONArray gatewayArray = chargesCategory.getJSONArray("gateway");
                                for (int j = 0; j < gatewayArray.length(); j++) {
                                    JSONObject gatewayNames = gatewayArray.getJSONObject(j);
                                    String gatewayName = gatewayNames.get("gatewayName").toString();
                                    JSONArray paymentMode = gatewayNames.getJSONArray("paymentMode");
                                    for (int k = 0; k < paymentMode.length(); k++) {
                                        JSONObject paymentModeNames = paymentMode.getJSONObject(k);
                                        String paymentModeName = paymentModeNames.get("paymentModeName").toString();
                                        gatewayNameModeList.add(new GatewayNamesMode(gatewayName, paymentModeName));
                                    }
                                }
                                // chargesBearer is read only from the first gateway's first
                                // payment mode. An empty gateway or paymentMode array throws here,
                                // and the catch says so instead of navigating.
                                JSONArray gatewayjsonArray = entityNames.getJSONObject("chargesCategory").getJSONArray("gateway");
                                JSONArray paymentModeArray = gatewayjsonArray.getJSONObject(0).getJSONArray("paymentMode");
                                JSONObject chargesBearerObj = paymentModeArray.getJSONObject(0);
                                String chargesBearer = chargesBearerObj.get("chargesBearer").toString();
                                App.getAppPreference().saveString("chargesBearer", chargesBearer);

                            } else {
                                chargeCategory = false;
                            }
                        }
                        // Fails the request when the flexibility type is not numeric
                        Double.parseDouble(entityArrayList.get(0).getFlexibilityType());

                        // Both ArrayLists go through the Serializable overload of putExtra, so
                        // their elements must be serializable when the Intent is delivered.
                        Intent intent = new Intent(activity, AppPaymentActivity.class);
                        intent.putExtra("chargeCategory", String.valueOf(chargeCategory));
                        intent.putExtra("message", "fromMain");
                        intent.putExtra("entityArrayList", entityArrayList);
                        intent.putExtra("gatewayName", gatewayNameModeList);
                        activity.startActivity(intent);
                        // Finishing removes the scanner from the back stack, so going back from
                        // the payment screen does not reopen the camera.
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showAlert(activity, "Internal server error. Please try after some time.");
                        mScannerView.resumeCameraPreview(ScanActivity.this);
                    }
                } else {
                    Utils.showAlert(activity, "Student not found");
                    mScannerView.resumeCameraPreview(ScanActivity.this);
                }
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                // Same error handling as the entity lookup: the server's message if present,
                // otherwise the fixed fallback text.
                Utils.dismissProgressDilaog();
                try {
                    JSONObject jsonObject = new JSONObject(errorBody.string());
                    String err = null;
                    if (jsonObject.has("message")) {
                        err = jsonObject.getString("message");
                    }
                    Utils.showAlert(activity, err);
                } catch (Exception e) {
                    String err = "Internal server error. Please try after some time.";
                    Utils.showAlert(activity, err);
                }
                mScannerView.resumeCameraPreview(ScanActivity.this);

            }
        });
    }
}
