/*
 * Wraps the UPI backend's Retrofit service in a single shared client. Each operation method checks
 * connectivity, usually derives an X-Check value from its request's input, enqueues the Retrofit
 * call, and reports the outcome to one static ResponseListener under a fixed integer code for that
 * operation. getApiService builds the OkHttp and Retrofit stack once. Its call factory moves the
 * pending check value from the checkHeader field onto the request as a tag and clears the field.
 * The interceptor then turns that tag into the X-Check header and adds X-Auth-Token from
 * authToken. The required order is storeEncryptedCheck, then create the call, then enqueue, all on
 * one thread, so each check value reaches only the call made right after it.
 */
package com.calbedor.upi.transport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import com.calbedor.upi.transport.api.Result;
import com.calbedor.upi.transport.api.UpiService;
import com.calbedor.upi.transport.model.AcRequest;
import com.calbedor.upi.transport.model.Account;
import com.calbedor.upi.transport.model.AccountOTPRequest;
import com.calbedor.upi.transport.model.AcctUpdateReq;
import com.calbedor.upi.transport.model.BRequest;
import com.calbedor.upi.transport.model.Bank;
import com.calbedor.upi.transport.model.BeneVpa;
import com.calbedor.upi.transport.model.BeneVpaCreate;
import com.calbedor.upi.transport.model.BeneVpaUpdate;
import com.calbedor.upi.transport.model.ChangeCredReq;
import com.calbedor.upi.transport.model.Collect;
import com.calbedor.upi.transport.model.CollectPayRequest;
import com.calbedor.upi.transport.model.CustomerAcRequest;
import com.calbedor.upi.transport.model.CustomerBankAccounts;
import com.calbedor.upi.transport.model.CustomerListVpa;
import com.calbedor.upi.transport.model.CustomerVpa;
import com.calbedor.upi.transport.model.Deregister;
import com.calbedor.upi.transport.model.PayRequest;
import com.calbedor.upi.transport.model.PendingReqVo;
import com.calbedor.upi.transport.model.PendingReqVoInput;
import com.calbedor.upi.transport.model.ProfileVpa;
import com.calbedor.upi.transport.model.QueryHistory;
import com.calbedor.upi.transport.model.QueryList;
import com.calbedor.upi.transport.model.RegRequest;
import com.calbedor.upi.transport.model.TokenResponse;
import com.calbedor.upi.transport.model.TranHistory;
import com.calbedor.upi.transport.model.TxnList;
import com.calbedor.upi.transport.model.VpaRemove;
import com.calbedor.upi.transport.model.sdk.CustomerProfileTempBean;
import com.calbedor.upi.transport.service.CryptoHelper;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * State is split between static and instance fields. The Retrofit service and the listener are
 * static, while authToken and checkHeader belong to the instance. The interceptor and call factory
 * read those instance fields from the object whose getApiService first built the service.
 */
public class UpiApiClient {

    private static UpiApiClient instance;

    /**
     * Built once by getApiService and shared from then on. Timeout, TLS or base URL settings only
     * take effect when this is still null.
     */
    private static UpiService apiService;

    /**
     * Replaced on every getInstance call. Callbacks of calls already in flight therefore go to
     * whichever listener was passed last, not the one current when the call was made.
     */
    static ResponseListener responseListener;

    /**
     * Creates the instance on first use and returns the same one afterwards. The listener argument
     * always overwrites the shared listener, including when it is null.
     */
    public static UpiApiClient getInstance(ResponseListener listener) {
        if (instance == null) {
            instance = new UpiApiClient();
        }
        responseListener = listener;
        return instance;
    }

    /**
     * Read by the interceptor each time a request is sent, so setAuthToken affects every later
     * request without rebuilding the service. While it is null, no X-Auth-Token header is added.
     */
    String authToken;

    /**
     * The single pending X-Check value. storeEncryptedCheck sets it, and the call factory consumes
     * it and resets it to null when the next call is created.
     */
    String checkHeader;

    /**
     * Every operation method reaches the network through this method. The first call assembles the
     * interceptors, timeouts, TLS settings and call factory; later calls return the cached
     * UpiService unchanged.
     */
    public UpiService getApiService() {
        if (apiService == null) {
            Interceptor authInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The original request is kept so its method, its body and the String tag
                    // placed by the call factory can be read back.
                    Request original = chain.request();
                    Request.Builder newRequest = chain.request().newBuilder();

                    // header() replaces rather than appends, so any X-Auth-Token already present
                    // on the request is overwritten by the current authToken.
                    if (authToken != null)
                        newRequest.header("X-Auth-Token", getAuthToken());

                    // The check header goes with the request it was stored for
                    if (Session.sessionKey != null) {
                        // The header is attached only when a session key exists and the request
                        // carries a check value, which the call factory below took from
                        // storeEncryptedCheck when the call was made.
                        String checkHeader = original.tag(String.class);
                        if (checkHeader != null) {
                            // The value is the Base64 text produced by storeEncryptedCheck, copied
                            // unchanged from the tag into the header.
                            newRequest.header("X-Check", checkHeader);
                        }
                    }
                    // Re-applies the original method and body to the rebuilt request, so only
                    // headers differ from what Retrofit produced.
                    newRequest.method(original.method(), original.body());
                    // Only request headers change here; the response from the rest of the chain is
                    // returned as received.
                    return chain.proceed(newRequest.build());
                }
            };

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs only the request and response lines, not headers or bodies, so
            // X-Auth-Token and X-Check values do not appear in this log.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder client = new OkHttpClient.Builder();
            // Application interceptors run in the order added. The auth interceptor runs first and
            // logging second, so the logged request is the one that already carries the added
            // headers.
            client.interceptors().add(authInterceptor);
            // A connection must be established within 10 seconds, while each read may wait up to
            // 90 seconds for data before the call fails through onFailure.
            client.connectTimeout(10, TimeUnit.SECONDS);
            client.readTimeout(90, TimeUnit.SECONDS);
            // TlsConfig supplies both the hostname check and the socket factory used for every
            // HTTPS connection made by this client.
            client.hostnameVerifier(TlsConfig.hostnameVerifier());
            client.sslSocketFactory(TlsConfig.sslSocketFactory());
            client.interceptors().add(loggingInterceptor);

            // Built once and captured by the call factory below, so every Retrofit call made
            // through apiService runs on this client and its interceptors.
            final OkHttpClient httpClient = client.build();
            // The base URL comes from the calbedor.upi.url system property when set, otherwise
            // from the default shown. Retrofit requires it to end with a slash. Gson handles
            // conversion of bodies in both directions.
            apiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("calbedor.upi.url", "https://upi-api.example/v1/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Retrofit makes the HTTP call on enqueue, on the caller's thread, right after
                    // storeEncryptedCheck: the pending check value is tied to that request and
                    // cleared, so a later store cannot reach a request still waiting to be sent.
                    .callFactory(new okhttp3.Call.Factory() {
                        @Override
                        public okhttp3.Call newCall(Request request) {
                            // Read and clear happen together, so a stored value is used by exactly
                            // one request. When the field is null, tag(String.class, null) sets no
                            // tag, and the interceptor sends no X-Check.
                            String checkHeader = getCheckHeader();
                            setCheckHeader(null);
                            // The check value travels as a tag on this request object rather than
                            // through shared state, so the interceptor sees the value that
                            // belonged to this call even when it runs later on another thread.
                            return httpClient.newCall(request.newBuilder().tag(String.class, checkHeader).build());
                        }
                    })
                    .build().
                            create(UpiService.class);
        }
        return apiService;
    }

    /**
     * Fetches the bank list with no request object and no stored check value. Success and failure
     * are both reported under code 21.
     */
    public void listBanks2(Context context) {
        if (isNetworkAvailable(context)) {

            Call<Result<List<Bank>>> call = getApiService().listBanks();
            call.enqueue(new Callback<Result<List<Bank>>>() {
                @Override
                public void onResponse(Call<Result<List<Bank>>> call, retrofit2.Response<Result<List<Bank>>> response) {
                    // A non-2xx status is reported with response.message(), the HTTP reason
                    // phrase, as the failure payload.
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(21, response.body());
                    else
                        responseListener.onFailureResponse(21, response.message());
                }

                @Override
                public void onFailure(Call<Result<List<Bank>>> call, Throwable t) {
                    // onFailure covers I/O errors, timeouts and conversion errors. String.valueOf
                    // turns a null message into the text "null", because Android's Log rejects a
                    // null message.
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(21, t.getLocalizedMessage());
                }
            });
        } else {
            // Reported on the caller's thread before any call is created, so the listener can
            // receive this failure before getInstance's caller continues.
            responseListener.onFailureResponse(21, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Derives the check value from acRequest.getInput(), then fetches accounts through
     * accountFetchV3. On success the listener gets the Result holding the Account list under code
     * 50.
     */
    public void fetchAccounts(Context context, AcRequest acRequest) {
        if (isNetworkAvailable(context)) {
            // Must come immediately before the call is created and enqueued. For example, this
            // sets checkHeader to the Base64 text; enqueue then makes the factory tag the request
            // with it and reset the field to null; finally the interceptor copies the tag into
            // X-Check. Offline, this line is skipped, so no value is left pending.
            storeEncryptedCheck(acRequest.getInput());
            Call<Result<List<Account>>> call = getApiService().accountFetchV3(acRequest);
            call.enqueue(new Callback<Result<List<Account>>>() {
                @Override
                public void onResponse(Call<Result<List<Account>>> call, retrofit2.Response<Result<List<Account>>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(50, response.body());
                    else
                        responseListener.onFailureResponse(50, response.message());
                }

                @Override
                public void onFailure(Call<Result<List<Account>>> call, Throwable t) {
                    t.printStackTrace();
                    Log.i("Failure", "success");
                    responseListener.onFailureResponse(50, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(50, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Requests an account OTP through accountOtp, with the check value taken from
     * accountOTPRequest.getInput(). The outcome is reported under code 7.
     */
    public void requestAccountOtp(Context context, AccountOTPRequest accountOTPRequest) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(accountOTPRequest.getInput());
            Call<Result<String>> call = getApiService().accountOtp(accountOTPRequest);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(7, response.body());
                    else
                        responseListener.onFailureResponse(7, response.message());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {
                    t.printStackTrace();
                    Log.i("Failure", "failure " + t);
                    responseListener.onFailureResponse(7, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(7, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Saves accounts through accountSaveV3 with the check value from acctUpdateReq.getInput().
     * Success delivers the Result holding the updated CustomerBankAccounts list under code 55.
     */
    public void saveAccounts(Context context, AcctUpdateReq acctUpdateReq) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(acctUpdateReq.getInput());
            Call<Result<List<CustomerBankAccounts>>> call = getApiService().accountSaveV3(acctUpdateReq);
            call.enqueue(new Callback<Result<List<CustomerBankAccounts>>>() {
                @Override
                public void onResponse(
                        Call<Result<List<CustomerBankAccounts>>> call,
                        retrofit2.Response<Result<List<CustomerBankAccounts>>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(55, response.body());
                    else
                        responseListener.onFailureResponse(55, response.message());
                }

                @Override
                public void onFailure(Call<Result<List<CustomerBankAccounts>>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(55, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(55, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Requests a balance through getBal with the check value from request.getInput(). The
     * Result<String> body is reported under code 19.
     */
    public void getBalance(Context context, BRequest request) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(request.getInput());
            Call<Result<String>> call = getApiService().getBal(request);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(19, response.body());
                    else
                        responseListener.onFailureResponse(19, response.message());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(19, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(19, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Lists beneficiary VPAs through listVPAV3. The check value is derived from the BeneVpaCreate
     * input, and the Result holding the BeneVpa list is reported under code 51.
     */
    public void listVpas(Context context, BeneVpaCreate beneVpaCreate) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(beneVpaCreate.getInput());
            Call<Result<List<BeneVpa>>> call = getApiService().listVPAV3(beneVpaCreate);
            call.enqueue(new Callback<Result<List<BeneVpa>>>() {
                @Override
                public void onResponse(Call<Result<List<BeneVpa>>> call, retrofit2.Response<Result<List<BeneVpa>>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(51, response.body());
                    else
                        responseListener.onFailureResponse(51, response.message());
                }

                @Override
                public void onFailure(Call<Result<List<BeneVpa>>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(51, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(51, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Saves a beneficiary VPA through saveVPAV3 with the check value from
     * beneVpaUpdate.getInput(). Both outcomes are reported under code 44.
     */
    public void saveVpa(Context context, BeneVpaUpdate beneVpaUpdate) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(beneVpaUpdate.getInput());
            Call<Result<String>> call = getApiService().saveVPAV3(beneVpaUpdate);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(44, response.body());
                    else
                        responseListener.onFailureResponse(44, response.message());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(44, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(44, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Stores no check value. The request carries whatever checkHeader holds at enqueue time, which
     * the call factory clears after every call it creates. The outcome is reported under code 28
     * with a Result<Void> body on success.
     */
    public void changeMpin(Context context, ChangeCredReq changeCred) {
        if (isNetworkAvailable(context)) {
            Call<Result<Void>> call = getApiService().changeMpin(changeCred);
            call.enqueue(new Callback<Result<Void>>() {
                @Override
                public void onResponse(Call<Result<Void>> call, retrofit2.Response<Result<Void>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(28, response.body());
                    else
                        responseListener.onFailureResponse(28, response.message());
                }

                @Override
                public void onFailure(Call<Result<Void>> call, Throwable t) {
                    t.printStackTrace();
                    Log.i("Failure", "success");
                    responseListener.onFailureResponse(28, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(28, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Sends a collect request through collectReq, with the check value derived from
     * collect.getInput(). The outcome is reported under code 11.
     */
    public void collectRequest(Context context, Collect collect) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(collect.getInput());
            Call<Result<String>> call = getApiService().collectReq(collect);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(11, response.body());
                    else
                        responseListener.onFailureResponse(11, response.message());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(11, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(11, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Sends a collect notification through collectNotification without storing a check value
     * first. Results are reported under code 24.
     */
    public void collectNotification2(Context context, CollectPayRequest req) {
        if (isNetworkAvailable(context)) {
            Call<Result<String>> call = getApiService().collectNotification(req);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(24, response.body());
                    else
                        responseListener.onFailureResponse(24, response.message());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(24, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(24, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Loads all customer accounts through getAllAccountsv3, with the check value from
     * customerAcRequest.getInput(). The CustomerBankAccounts list Result is reported under code
     * 54.
     */
    public void getAllAccounts(Context context, CustomerAcRequest customerAcRequest) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(customerAcRequest.getInput());
            Call<Result<List<CustomerBankAccounts>>> call = getApiService().getAllAccountsv3(customerAcRequest);
            call.enqueue(new Callback<Result<List<CustomerBankAccounts>>>() {
                @Override
                public void onResponse(
                        Call<Result<List<CustomerBankAccounts>>> call,
                        retrofit2.Response<Result<List<CustomerBankAccounts>>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(54, response.body());
                    else
                        responseListener.onFailureResponse(54, response.message());
                }

                @Override
                public void onFailure(Call<Result<List<CustomerBankAccounts>>> call, Throwable t) {
                    t.printStackTrace();
                    Log.i("Failure", "success");
                    responseListener.onFailureResponse(54, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(54, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Lists the customer's own VPAs through customerListVPAV3, with the check value from
     * customerListVpa.getInput(). The outcome is reported under code 57.
     */
    public void listCustomerVpas(Context context, CustomerListVpa customerListVpa) {

        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(customerListVpa.getInput());
            Call<Result<List<CustomerVpa>>> call = getApiService().customerListVPAV3(customerListVpa);
            call.enqueue(new Callback<Result<List<CustomerVpa>>>() {
                @Override
                public void onResponse(Call<Result<List<CustomerVpa>>> call,
                                       retrofit2.Response<Result<List<CustomerVpa>>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(57, response.body());
                    else
                        responseListener.onFailureResponse(57, response.body());
                }

                @Override
                public void onFailure(Call<Result<List<CustomerVpa>>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(57, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(57, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Deregisters through deRegisterV3 after deriving the check value from deregister.getInput().
     * Outcomes are reported under code 49.
     */
    public void deregister(Context context, Deregister deregister) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(deregister.getInput());
            Call<Result<String>> call = getApiService().deRegisterV3(deregister);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(
                        Call<Result<String>> call,
                        retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(49, response.body());
                    else
                        responseListener.onFailureResponse(49, response.body());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(49, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(49, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Sends a payment request through PayReq without storing a check value first. The success body
     * or the HTTP reason phrase is reported under code 10.
     */
    public void payRequest(Context context, PayRequest payRequest) {
        if (isNetworkAvailable(context)) {
            Call<Result<String>> call = getApiService().PayReq(payRequest);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(10, response.body());
                    else
                        responseListener.onFailureResponse(10, response.message());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(10, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(10, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Rejects a pending request through rejectPending, with the check value from
     * pendingReqVo.getInput(). The reply is a Result holding a PendingReqVo list, reported under
     * code 29.
     */
    public void rejectPending2(Context context, PendingReqVo pendingReqVo) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(pendingReqVo.getInput());
            Call<Result<List<PendingReqVo>>> call = getApiService().rejectPending(pendingReqVo);
            call.enqueue(new Callback<Result<List<PendingReqVo>>>() {
                @Override
                public void onResponse(Call<Result<List<PendingReqVo>>> call, retrofit2.Response<Result<List<PendingReqVo>>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(29, response.body());
                    else
                        responseListener.onFailureResponse(29, response.body());
                }

                @Override
                public void onFailure(Call<Result<List<PendingReqVo>>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(29, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(29, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Fetches pending transactions through getPendingTransactionsV3, with the check value from
     * pendingReqVoInput.getInput(). The PendingReqVo list Result is reported under code 46.
     */
    public void getPendingTransactions(Context context, PendingReqVoInput pendingReqVoInput) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(pendingReqVoInput.getInput());
            Call<Result<List<PendingReqVo>>> call = getApiService().getPendingTransactionsV3(pendingReqVoInput);
            call.enqueue(new Callback<Result<List<PendingReqVo>>>() {
                @Override
                public void onResponse(Call<Result<List<PendingReqVo>>> call,
                                       retrofit2.Response<Result<List<PendingReqVo>>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(46, response.body());
                    else
                        responseListener.onFailureResponse(46, response.body());
                }

                @Override
                public void onFailure(Call<Result<List<PendingReqVo>>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(46, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(46, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Creates a profile VPA through profileVpaCreationV3, with the check value derived from
     * profileVpa.getInput(). The outcome is reported under code 58.
     */
    public void createProfileVpa(Context context, ProfileVpa profileVpa) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(profileVpa.getInput());
            Call<Result<String>> call = getApiService().profileVpaCreationV3(profileVpa);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call,
                                       retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(58, response.body());
                    else
                        responseListener.onFailureResponse(58, response.body());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(58, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(58, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Raises a query through raiseQueryV3, with the check value from queryHistory.getInput(). The
     * Result<String> is reported under code 47.
     */
    public void raiseQuery(Context context, QueryHistory queryHistory) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(queryHistory.getInput());
            Call<Result<String>> call = getApiService().raiseQueryV3(queryHistory);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call,
                                       retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(47, response.body());
                    else
                        responseListener.onFailureResponse(47, response.body());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(47, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(47, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Lists raised queries through listQueriesV3, with the check value from queryList.getInput().
     * The reply uses the same TranHistory list type as transaction history and is reported under
     * code 48.
     */
    public void listQueries(Context context, QueryList queryList) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(queryList.getInput());
            Call<Result<List<TranHistory>>> call = getApiService().listQueriesV3(queryList);
            call.enqueue(new Callback<Result<List<TranHistory>>>() {
                @Override
                public void onResponse(Call<Result<List<TranHistory>>> call,
                                       retrofit2.Response<Result<List<TranHistory>>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(48, response.body());
                    else
                        responseListener.onFailureResponse(48, response.body());
                }

                @Override
                public void onFailure(Call<Result<List<TranHistory>>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(48, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(48, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Registers the mobile through accountMobileReg without storing a check value first. The
     * outcome is reported under code 8.
     */
    public void registerMobile(Context context, RegRequest regRequest) {
        if (isNetworkAvailable(context)) {
            Call<Result<String>> call = getApiService().accountMobileReg(regRequest);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(8, response.body());
                    else
                        responseListener.onFailureResponse(8, response.message());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(8, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(8, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Fetches transaction history through getTransactionHistoryV3, with the check value from
     * txnList.getInput(). The TranHistory list Result is reported under code 45.
     */
    public void getTransactionHistory(Context context, TxnList txnList) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(txnList.getInput());
            Call<Result<List<TranHistory>>> call = getApiService().getTransactionHistoryV3(txnList);
            call.enqueue(new Callback<Result<List<TranHistory>>>() {
                @Override
                public void onResponse(Call<Result<List<TranHistory>>> call,
                                       retrofit2.Response<Result<List<TranHistory>>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(45, response.body());
                    else
                        responseListener.onFailureResponse(45, response.body());
                }

                @Override
                public void onFailure(Call<Result<List<TranHistory>>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(45, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(45, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Removes a VPA through vpaRemoveV3, with the check value from vpaRemove.getInput(). The
     * outcome is reported under code 52.
     */
    public void removeVpa(Context context, VpaRemove vpaRemove) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(vpaRemove.getInput());
            Call<Result<String>> call = getApiService().vpaRemoveV3(vpaRemove);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call,
                                       retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(52, response.body());
                    else
                        responseListener.onFailureResponse(52, response.body());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(52, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(52, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Unlike the other operations, this skips the connectivity check. The call is enqueued even
     * when offline, and the resulting I/O error arrives through onFailure under code 43.
     */
    public void handshake(Context context, CustomerProfileTempBean customerProfileTempBean) {
        Call<Result<CustomerProfileTempBean>> call = getApiService().merchantsdkHandShake(customerProfileTempBean);
        call.enqueue(new Callback<Result<CustomerProfileTempBean>>() {
            @Override
            public void onResponse(Call<Result<CustomerProfileTempBean>> call,
                                   retrofit2.Response<Result<CustomerProfileTempBean>> response) {
                if (response.isSuccessful())
                    responseListener.onSuccessResponse(43, response.body());
                else
                    responseListener.onFailureResponse(43, response.body());
            }

            @Override
            public void onFailure(Call<Result<CustomerProfileTempBean>> call, Throwable t) {
                // No log line here; only the localized message is passed on.
                responseListener.onFailureResponse(43, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Returns a fresh SecureRandom long as decimal text. It may be negative, so the result ranges
     * from -9223372036854775808 to 9223372036854775807 and is at most 20 characters long, sign
     * included.
     */
    public String generateNonce() {
        SecureRandom rn = new SecureRandom();

        return String.valueOf(rn.nextLong());
    }




    /**
     * Sends the fixed value "initial" together with the given challenge through token, storing no
     * check value first. The Result<String> is reported under code 4.
     */
    public void requestToken(Context context, String challenge) {
        if (isNetworkAvailable(context)) {
            Call<Result<String>> call = getApiService().token("initial", challenge);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(4, response.body());
                    else
                        responseListener.onFailureResponse(4, response.message());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(4, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(4, "Unable to connect. Please check your Internet Connection.");
        }
    }


    /**
     * Registers a customer by passing customerId and mobileNumber as separate arguments to
     * customerReg. The outcome is reported under code 37.
     */
    public void registerCustomer(Context context, String customerId, String mobileNumber) {
        if (isNetworkAvailable(context)) {
            Call<Result<String>> call = getApiService().customerReg(customerId, mobileNumber);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(37, response.body());
                    else
                        responseListener.onFailureResponse(37, response.body());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(37, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(37, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * Authenticates with userName, credsdata and deviceId, and hands the TokenResponse Result to
     * the listener under code 23. authToken is not set here, so requests carry X-Auth-Token only
     * after setAuthToken is called.
     */
    public void authenticate2(Context context, String userName, String credsdata, String deviceId) {
        if (isNetworkAvailable(context)) {
            Call<Result<TokenResponse>> call = getApiService().authenticate(userName, credsdata, deviceId);
            call.enqueue(new Callback<Result<TokenResponse>>() {
                @Override
                public void onResponse(Call<Result<TokenResponse>> call, retrofit2.Response<Result<TokenResponse>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(23, response.body());
                    else
                        responseListener.onFailureResponse(23, response.body());
                }

                @Override
                public void onFailure(Call<Result<TokenResponse>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(23, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(23, "Unable to connect. Please check your Internet Connection.");
        }
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Takes effect for requests sent after this call. Passing null stops the interceptor from
     * adding X-Auth-Token.
     */
    public void setAuthToken(String jwt) {
        this.authToken = jwt;
    }


    /**
     * The check value is derived from vid even though listKeys sends no request object.
     */
    public void listKeys2(Context context, String vid) {
        // The check value is stored before listKeys is created and enqueued, so the factory
        // attaches it to this request. The outcome is reported under code 12.
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(vid);
            Call<Result<String>> call = getApiService().listKeys();
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(12, response.body());
                    else
                        responseListener.onFailureResponse(12, response.body());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(12, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(12, "Unable to connect. Please check your Internet Connection.");
        }
    }



    /**
     * Holds at most one pending value, taken by the next call made; store it right before making
     * the call that carries it.
     */
    public void setCheckHeader(String xCheck) {
        this.checkHeader = xCheck;
    }

    /**
     * Read by the call factory, which then clears the field, so calling this again after a call
     * has been created returns null.
     */
    public String getCheckHeader() {
        return checkHeader;
    }

    /**
     * Removes accounts through accountRemoveV3, using the same AcctUpdateReq type as saveAccounts.
     * The check value comes from its input, and the CustomerBankAccounts list Result is reported
     * under code 56.
     */
    public void removeAccounts(Context context, AcctUpdateReq acctUpdateReq) {
        if (isNetworkAvailable(context)) {
            storeEncryptedCheck(acctUpdateReq.getInput());
            Call<Result<List<CustomerBankAccounts>>> call =
                    getApiService().accountRemoveV3(acctUpdateReq);
            call.enqueue(new Callback<Result<List<CustomerBankAccounts>>>() {
                @Override
                public void onResponse(Call<Result<List<CustomerBankAccounts>>> call, retrofit2.Response<Result<List<CustomerBankAccounts>>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(56, response.body());
                    else
                        responseListener.onFailureResponse(56, response.body());
                }

                @Override
                public void onFailure(Call<Result<List<CustomerBankAccounts>>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(56, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(56, "Unable to connect. Please check your Internet Connection.");
        }
    }

    /**
     * The mobile value is sent as the single argument of bind, and the result is reported
     * under code 25.
     */
    public void bindDevice(Context context, String mobile) {
        if (isNetworkAvailable(context)) {
            // No check value is stored before this call, so X-Check is only present if one was
            // left pending when enqueue ran.
            Call<Result<String>> call = getApiService().bind(mobile);
            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                     if (response.isSuccessful())
                        responseListener.onSuccessResponse(25, response.body());
                    else
                        responseListener.onFailureResponse(25, response.body());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {

                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(25, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(25, "Unable to connect. Please check your Internet Connection.");
        }
    }


    /**
     * Verifies a VPA from two string parts, with the check value derived from their concatenation.
     * The outcome is reported under code 16, with the HTTP reason phrase on a non-2xx status.
     */
    public void verifyVpa2(Context context, String ra, String co) {
        if (isNetworkAvailable(context)) {
            // The parts are joined with no separator. For example, ra "x@bank" and co "IN" give
            // the input "x@bankIN", which is then hashed and encrypted.
            storeEncryptedCheck(ra + co);
            Call<Result<String>> call = getApiService().verifyVpa(ra, co);

            call.enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, retrofit2.Response<Result<String>> response) {
                    if (response.isSuccessful())
                        responseListener.onSuccessResponse(16, response.body());
                    else
                        responseListener.onFailureResponse(16, response.message());
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {
                    Log.i("Failure", String.valueOf(t.getMessage()));
                    responseListener.onFailureResponse(16, t.getLocalizedMessage());
                }
            });
        } else {
            responseListener.onFailureResponse(16, "Unable to connect. Please check your Internet Connection.");
        }
    }

    // Encrypts a hash of the given input with the session key and keeps it for the next X-Check header
    public void storeEncryptedCheck(String input) {
        // A new CryptoHelper is created for each call, so no crypto state is kept between checks.
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            // The input text is passed to sha256, and the resulting bytes, not the text itself,
            // are what get encrypted.
            byte[] hash = cryptoHelper.sha256(input);
            // The session key is read from Session.sessionKey as hex and converted to bytes by
            // fromHex on every call, so a changed session key applies to the next stored check.
            byte[] ciphertext = cryptoHelper.aesEncrypt(hash, cryptoHelper.fromHex(Session.sessionKey));
            // NO_WRAP keeps the Base64 text on one line, as a header value may not contain line
            // breaks. Encoding n bytes yields 4*ceil(n/3) characters, so 32 bytes would become 44.
            this.setCheckHeader(Base64.encodeToString(ciphertext, Base64.NO_WRAP));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns true when an active network exists and is connected or still connecting. A link that
     * is only connecting counts as available, so the request may still fail later through
     * onFailure.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that case yields
        // false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }
}
