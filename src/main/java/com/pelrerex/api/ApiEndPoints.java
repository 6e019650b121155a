/*
 * Collects the fixed base addresses and short path names from which the network layer builds its
 * requests.
 */
package com.pelrerex.api;

public class ApiEndPoints {

    public static final String BROWSER_URL = "https://feeportal.example/";
    /**
     * This field is not final, unlike its neighbours, so any code can reassign it at run time, and
     * every later reader sees the new value.
     */
    public static String WHATSAPP_URL = "https://api.whatsapp.com/send?phone=910000000000";
    public static final String BASE_URL = "https://api.feeportal.example/";
    public static final String REQUEST_MODE_ANDROID = "android";
    public static final String LOGIN = "login";
    public static final String REGISTER = "register";
    public static final String FORGOT = "forgot";
    public static final String GOOGLE_LOGIN = "mobileGoogle";
    public static final String FACEBOOK_LOGIN = "mobileFacebook";
    public static final String AIRPAY_URL ="https://api.feeportal.example/api/process/airpay";
}
