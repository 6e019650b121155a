/*
 * Declares the server's REST calls for Retrofit. Each method describes one request by its verb,
 * relative path, headers and body or query, and returns a Call that sends nothing until it is
 * executed or enqueued. Relative paths resolve against the base URL that the Retrofit instance was
 * built with. Most calls pass the session token as the Authorization header, exactly as given. The
 * sign-in, OTP and open entity list calls send no token. Responses come back as a raw Map, except
 * for payment processing, the verification email, the help contact and the transaction status,
 * which return a Gson JsonObject.
 */
package com.pelrerex.api;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path part of the
     * base URL. The resource value is URL-encoded, so a value containing a slash is sent as one
     * escaped segment.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/{loginEndpoint}")
    Call<Map> getResponse(@Path(value = "loginEndpoint") String resource, @Body JsonObject objects);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/change-password/user")
    Call<Map> getPasswordResponse(@Header("Authorization") String token, @Body JsonObject body);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/edit/user")
    Call<Map> updateMobileResponse(@Header("Authorization") String token, @Body JsonObject body);

    /**
     * Carries no Authorization header and no query parameters.
     */
    @GET("api/open/entity")
    Call<Map> getEntityList();

    /**
     * Each QueryMap entry becomes a query parameter. Retrofit throws an exception when the call is
     * built if the map has a null key or value.
     */
    @GET("api/list/event")
    Call<Map> getListEvent(@Header("Authorization") String token,
                                                 @QueryMap Map<String,String> objects);

    /**
     * The map's entries are added after the path as query parameters.
     */
    @GET("api/list/installment?")
    Call<Map> getInstallmentRequest(@Header("Authorization") String token,
                                               @QueryMap Map<String,String> objects);

    @GET("api/list/transport?")
    Call<Map> getTransportRequest(@Header("Authorization") String token,
                                               @QueryMap Map<String,String> objects);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/info/payment")
    Call<Map> checkPaymentRequest(@Header("Authorization") String token, @Body JsonObject body);

    @GET("api/view/payment")
    Call<Map> getViewPaymentRequest(@Header("Authorization") String token,
                                          @QueryMap Map<String,String> objects);

    /**
     * Returns a JsonObject rather than a Map, so the caller reads the nested payment response as a
     * Gson tree.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/process/payment")
    Call<JsonObject> paymentProcessRequest(@Header("Authorization") String token, @Body JsonObject body);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/initiateTxn/payment")
    Call<Map> initiateTxnRequest(@Header("Authorization") String token, @Body JsonObject body);

    @GET("api/view/user?")
    Call<Map> profileUpdatedRequest(@Header("Authorization") String token,
                                                 @QueryMap Map<String,String> objects);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/add/feedback")
    Call<Map> feedBackRequest(@Header("Authorization") String token, @Body JsonObject body);

    /**
     * Has no explicit Accept or Content-Type header, so the body's content type comes only from
     * the configured converter.
     */
    @POST("api/sendVerificationEmail/verification")
    Call<JsonObject> sendVerificationEmail(@Header("Authorization") String token, @Body JsonObject body);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/apply/coupon")
    Call<Map> getPaymentCouponRequest(@Header("Authorization") String token, @Body JsonObject body);

    @GET("api/openEntityView/entity?")
    Call<Map> getOpenEntityView(@Header("Authorization") String token,
                             @QueryMap Map<String,String> objects);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/add/contact")
    Call<JsonObject> getHelpResponse(@Header("Authorization") String token, @Body JsonObject body);

    /**
     * Posts to the same endpoint as getChargesRequest further down, with the same parameters; the
     * two differ only in name.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/apply/chargesCategory")
    Call<Map> requestNotification(@Header("Authorization") String token, @Body JsonObject body);

    /**
     * A POST with no body: Retrofit sends an empty request body, and the map's entries travel as
     * query parameters.
     */
    @POST("api/list/payment")
    Call<Map> getListPayment(@Header("Authorization") String token,
                             @QueryMap Map<String,String> objects);

    /**
     * This call and the two OTP calls below send no token, and their paths leave out the api
     * prefix used by the signed-in calls.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("loginWithOTP")
    Call<Map> requestForMobileVerification(@Body JsonObject body);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("sendLoginOTP")
    Call<Map> requestToSendOTP(@Body JsonObject body);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("resendLoginOTP")
    Call<Map> requestToReSendOTP(@Body JsonObject body);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/checkMobileUpdate")
    Call<Map> getAuthResponse(@Header("Authorization") String token, @Body JsonObject body);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/recentPaymentCheck/payment")
    Call<Map> recentPaymentCheck(@Header("Authorization") String token, @Body JsonObject body);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/search/student")
    Call<Map> getStudentResponse(@Header("Authorization") String token, @Body JsonObject body);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/apply/chargesCategory")
    Call<Map> getChargesRequest(@Header("Authorization") String token, @Body JsonObject body);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("api/checkTxnStatus/payment")
    Call<JsonObject> checkTxnStatus(@Header("Authorization") String token, @Body JsonObject body);

    @GET("api/view/event?")
    Call<Map> getViewSelectedEvent(@Header("Authorization") String token,
                                         @QueryMap Map<String,String> objects);

    @GET("api/list/mobileSlider")
    Call<Map> getMobileSliderList(@Header("Authorization") String token);

    @GET("api/view/eventFormData")
    Call<Map> getEventFormDataRequest(@Header("Authorization") String token,
                                      @QueryMap Map<String,String> objects);

    /**
     * Same POST-without-body shape as getListPayment: the parameters go in the query string.
     */
    @POST("api/list/eventFormData")
    Call<Map> getEventFormData(@Header("Authorization") String token,
                               @QueryMap Map<String,String> objects);

    /**
     * Courses of an institute (query "entity"), as data[]{_id, name}, for the course picker.
     */
    @GET("api/list/course")
    Call<Map> getCourseList(@Header("Authorization") String token,
                            @QueryMap Map<String,String> objects);
}
