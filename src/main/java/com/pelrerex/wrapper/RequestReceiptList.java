/*
 * Fetches a user's payment list and then the user's event form data, using credentials saved in
 * preferences. Items from both responses are sorted by status into three static lists: successful,
 * pending and failed. Those lists are handed to listeners registered on the app context. The lists
 * and the request map are static state shared by every call. They are cleared only when the
 * payment list arrives, filled by both parsers and published after the second response.
 */
package com.pelrerex.wrapper;

import com.google.gson.Gson;
import com.pelrerex.config.App;
import com.pelrerex.models.FailedList;
import com.pelrerex.models.PendingList;
import com.pelrerex.models.SuccessFullList;
import com.pelrerex.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RequestReceiptList {
    /**
     * Re-read from preferences on each requestReceiptList call, and missing keys become "".
     */
    private static String email, _Id, token;
    /**
     * Reused by both requests, and each request clears it first, so the second body carries
     * "event" and no "id".
     */
    private static Map<String, String> hashMap;
    /**
     * Hold items from both responses in arrival order, payment items first.
     */
    private static ArrayList<SuccessFullList> successFullLists = new ArrayList<>();
    private static ArrayList<PendingList> pendingLists = new ArrayList<>();
    private static ArrayList<FailedList> failedLists = new ArrayList<>();
    static String dates[] = null;
    static String dateFormat[] = null;
    static int mYear = 0;
    static int mMonth = 0;
    static int mDay = 0;

    public static void requestReceiptList() {
        email = App.getAppPreference().getSavedString("email", "");
        _Id = App.getAppPreference().getSavedString("_id", "");
        token = App.getAppPreference().getSavedString("token", "");
        hashMap = new HashMap<>();
        // Only starts the chain; the results arrive later on the Retrofit callbacks.
        getListPayment();
    }

    /**
     * The second request starts only after this one succeeds, because getEventFormDataJsonResponse
     * appends to the lists this callback clears and then publishes them. If this request fails,
     * the listeners never receive lists.
     */
    private static void getListPayment() {
        hashMap.clear();
        hashMap.put("id", _Id);
        hashMap.put("type", "user");
        Call<Map> response = App.getApiHelper().getRestApiService(false).getListPayment(token, hashMap);
        response.enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map data, Response response) {
                // Clearing here, rather than when the request starts, keeps the previous lists
                // until a new payment list arrives.
                successFullLists.clear();
                pendingLists.clear();
                failedLists.clear();
                // RestCallback passes response.body() as data, so both hold the same object.
                getPaymentListJsonResponse(response.body());
                getEventFormData();

            }

            @Override
            public void onFailure(ResponseBody errorbody) {
                tellFailure(errorbody);
            }
        });
    }

    /**
     * Gson writes the response map back to JSON text so org.json can walk it. A top-level "data"
     * array is required; without it a JSONException is caught and nothing is added. Items are
     * tagged "list".
     */
    public static void getPaymentListJsonResponse(Object response) {
        try {
            Gson gson = new Gson();
            String clientResponse = gson.toJson(response);
            JSONObject jsonObj = new JSONObject(clientResponse);
            JSONArray jsonArray = jsonObj.getJSONArray("data");
            // These locals are declared outside the loop and emptied for each item, so a field
            // missing from one item is null rather than the previous item's value.
            String status = null;
            String id = null;
            String name = null;
            String totalAmount = null;
            String date = null;
            String studentName = null;
            String enrollmentNumber = null;
            String entityId = null;
            String entityName = null;
            String entityLogo = null;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                id = name = totalAmount = date = studentName = enrollmentNumber = entityId = entityName = entityLogo = null;
                // An item without a status is listed nowhere, as one with another status.
                status = "";
                if (object.has("_id")) {
                    id = object.getString("_id");
                }
                if (object.has("name")) {
                    name = object.getString("name");
                }
                if (object.has("totalAmount")) {
                    totalAmount = object.getString("totalAmount");
                }
                if (object.has("date")) {
                    date = object.getString("date");
                }
                if (object.has("studentName")) {
                    studentName = object.getString("studentName");
                }
                if (object.has("studentEnrollmentNumber")) {
                    enrollmentNumber = object.getString("studentEnrollmentNumber");
                }
                if (object.has("status")) {
                    status = object.getString("status");
                }

                // An item without "entity" reads as one with an empty entity.
                JSONObject entity = new JSONObject(object.optString("entity", "{}"));
                if (entity.has("_id")) {
                    entityId = entity.getString("_id");
                }
                if (entity.has("name")) {
                    entityName = entity.getString("name");
                }
                if (entity.has("logo")) {
                    entityLogo = entity.getString("logo");
                }
                // A status outside these six values drops the item.
                if (status.equalsIgnoreCase("paid") || status.equalsIgnoreCase("authorized")) {
                    // The last argument marks the source: "list" here, "module" for event form
                    // items.
                    successFullLists.add(new SuccessFullList(id, name, totalAmount, date, studentName, enrollmentNumber, status, entityId, entityName, entityLogo, "list"));
                } else if (status.equalsIgnoreCase("Pending")) {
                    pendingLists.add(new PendingList(id, name, totalAmount, date, studentName, enrollmentNumber, status, entityId, entityName, entityLogo, "list"));
                } else if (status.equalsIgnoreCase("created") || status.equalsIgnoreCase("refund") || status.equalsIgnoreCase("failed")) {
                    failedLists.add(new FailedList(id, name, totalAmount, date, studentName, enrollmentNumber, status, entityId, entityName, entityLogo, "list"));
                }
            }

        } catch (Exception e) {
            // The exception is swallowed, so the caller still goes on to getEventFormData.
            e.printStackTrace();
        }
    }

    /**
     * Runs only after the payment list has been parsed, and appends to the same lists.
     */
    private static void getEventFormData() {
        hashMap.clear();
        hashMap.put("event", _Id);
        hashMap.put("type", "user");
        Call<Map> response = App.getApiHelper().getRestApiService(false).getEventFormData(token, hashMap);
        response.enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map data, Response response) {
                getEventFormDataJsonResponse(response.body());
            }

            @Override
            public void onFailure(ResponseBody errorbody) {
                tellFailure(errorbody);
            }
        });
    }

    /**
     * Same shape as the payment parser, with receipt, amount and module in the positions of name,
     * totalAmount and studentName.
     */
    private static void getEventFormDataJsonResponse(Object response) {
        try {
            Gson gson = new Gson();
            String clientResponse = gson.toJson(response);
            JSONObject jsonObj = new JSONObject(clientResponse);
            JSONArray jsonArray = jsonObj.getJSONArray("data");
            String status = null;
            String id = null;
            String receipt = null;
            String amount = null;
            String date = null;
            String module = null;
            String enrollmentNumber = null;
            String entityId = null;
            String entityName = null;
            String entityLogo = null;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                id = receipt = amount = date = module = enrollmentNumber = entityId = entityName = entityLogo = null;
                status = "";
                if (object.has("_id")) {
                    id = object.getString("_id");
                }
                if (object.has("receipt")) {
                    receipt = object.getString("receipt");
                }
                if (object.has("amount")) {
                    amount = object.getString("amount");
                }
                if (object.has("date")) {
                    date = object.getString("date");
                }
                if (object.has("module")) {
                    module = object.getString("module");
                }
                if (object.has("studentEnrollmentNumber")) {
                    enrollmentNumber = object.getString("studentEnrollmentNumber");
                }
                if (object.has("status")) {
                    status = object.getString("status");
                }

                // An item without "entity" reads as one with an empty entity, as in the payment parser.
                JSONObject entity = new JSONObject(object.optString("entity", "{}"));
                if (entity.has("_id")) {
                    entityId = entity.getString("_id");
                }
                if (entity.has("name")) {
                    entityName = entity.getString("name");
                }
                if (entity.has("logo")) {
                    entityLogo = entity.getString("logo");
                }

                if (status.equalsIgnoreCase("paid") || status.equalsIgnoreCase("authorized")) {
                    successFullLists.add(new SuccessFullList(id, receipt, amount, date, module, enrollmentNumber, status, entityId, entityName, entityLogo, "module"));
                } else if (status.equalsIgnoreCase("Pending")) {
                    pendingLists.add(new PendingList(id, receipt, amount, date, module, enrollmentNumber, status, entityId, entityName, entityLogo, "module"));
                } else if (status.equalsIgnoreCase("created") || status.equalsIgnoreCase("refund") || status.equalsIgnoreCase("failed"))
                    failedLists.add(new FailedList(id, receipt, amount, date, module, enrollmentNumber, status, entityId, entityName, entityLogo, "module"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // One try covers all three listener calls, so an exception in one, such as a listener that
        // was never registered, skips those after it.
        try {
            // Published after a parse error too, with the items read before it, as after one in
            // the payment list.
            App.getAppContext().getiSuccessfullList().successfullList(successFullLists);
            App.getAppContext().getiPendingList().pendingList(pendingLists);
            App.getAppContext().getiFailedList().failedList(failedLists);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the registered receiver the failure of either list request: the body's "message", or a
     * server error when the body cannot be read.
     */
    private static void tellFailure(ResponseBody errorbody) {
        // The progress dialog is dismissed before the failure is reported.
        Utils.dismissProgressDilaog();
        String msg = null;
        try {
            // The body can be read only once. An empty body, as RestCallback sends after a network
            // failure, makes the JSONObject constructor throw.
            JSONObject jsonObject = new JSONObject(errorbody.string());
            if (jsonObject.has("message"))
                msg = jsonObject.getString("message");
            // Receives null when the body has no "message". If that listener is absent while msg
            // is set, the exception is caught and nothing is reported.
            App.getAppContext().getiFailResponse().failResponse(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable body, as after no response at all, is told as a server error.
            if (msg == null && App.getAppContext().getiFailResponse() != null)
                App.getAppContext().getiFailResponse().failResponse("Internal server error. Please try after some time.");
        }
    }
}
