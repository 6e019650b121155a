/*
 * Declares each call of the UPI server as a Retrofit method that returns an unexecuted Call; the
 * caller executes or enqueues it, and the reply body is parsed into the Result envelope, whose
 * data type changes per call: lists for the fetch and list calls, a String for most actions, Void
 * for changeMpin and TokenResponse for authenticate. Body types that implement CheckSum get their
 * X-Check input from getInput(); ChangeCredReq, CollectPayRequest, PayRequest and RegRequest do
 * not implement it. The form calls take plain strings and send no bean, so no checksum input comes
 * from them.
 */
package com.calbedor.upi.transport.api;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The UPI server's calls. Paths start with "/", so they resolve from the host root of the base URL;
 * beans go as JSON bodies, plain values as form fields.
 */
public interface UpiService {

    /**
     * Takes no parameters; the reply's data is the list of banks.
     */
    @GET("/v1/listbanks")
    Call<Result<List<Bank>>> listBanks();

    /**
     * Replies with the bank's accounts, each carrying its reference, VPA and PIN length (dLength)
     * for the later PIN flows.
     */
    @POST("/v1/customer/accounts/fetch")
    Call<Result<List<Account>>> accountFetchV3(@Body AcRequest request);

    @POST("/v1/customer/accounts/otp")
    Call<Result<String>> accountOtp(@Body AccountOTPRequest request);

    /**
     * Shares AcctUpdateReq with accountRemoveV3; both reply with a list of the customer's linked
     * accounts.
     */
    @POST("/v1/customer/accounts/update")
    Call<Result<List<CustomerBankAccounts>>> accountSaveV3(@Body AcctUpdateReq request);

    @POST("/v1/bank/transactions/balanceinquiry")
    Call<Result<String>> getBal(@Body BRequest request);

    /**
     * Lists rather than creates: the BeneVpaCreate body carries only customer id and appid, which
     * are also the whole checksum input.
     */
    @POST("/v1/vpa/list")
    Call<Result<List<BeneVpa>>> listVPAV3(@Body BeneVpaCreate request);

    @POST("/v1/vpa/save")
    Call<Result<String>> saveVPAV3(@Body BeneVpaUpdate request);

    /**
     * Result<Void> leaves data empty, so only the status and message tell the outcome.
     */
    @POST("/v1/customer/accounts/changempin")
    Call<Result<Void>> changeMpin(@Body ChangeCredReq request);

    @POST("/v1/bank/transactions/collect")
    Call<Result<String>> collectReq(@Body Collect request);

    @POST("/v1/bank/transactions/collectpay")
    Call<Result<String>> collectNotification(@Body CollectPayRequest request);

    @POST("/v1/customer/allaccounts")
    Call<Result<List<CustomerBankAccounts>>> getAllAccountsv3(@Body CustomerAcRequest request);

    @POST("/v1/customer/vpa/list")
    Call<Result<List<CustomerVpa>>> customerListVPAV3(@Body CustomerListVpa request);

    @POST("/v1/customer/deregister")
    Call<Result<String>> deRegisterV3(@Body Deregister request);

    @POST("/v1/bank/transactions/pay")
    Call<Result<String>> PayReq(@Body PayRequest request);

    /**
     * The whole PendingReqVo goes back, but its checksum covers only customer id, appid and txnid.
     */
    @POST("/v1/bank/transactions/pending/reject")
    Call<Result<List<PendingReqVo>>> rejectPending(@Body PendingReqVo request);

    @POST("/v1/bank/transactions/pending")
    Call<Result<List<PendingReqVo>>> getPendingTransactionsV3(@Body PendingReqVoInput request);

    @POST("/v1/customer/vpa/create")
    Call<Result<String>> profileVpaCreationV3(@Body ProfileVpa request);

    @POST("/v1/customer/query/raise")
    Call<Result<String>> raiseQueryV3(@Body QueryHistory request);

    @POST("/v1/customer/query/list")
    Call<Result<List<TranHistory>>> listQueriesV3(@Body QueryList request);

    @POST("/v1/customer/accounts/mobreg")
    Call<Result<String>> accountMobileReg(@Body RegRequest request);

    @POST("/v1/bank/transactions/history")
    Call<Result<List<TranHistory>>> getTransactionHistoryV3(@Body TxnList request);

    @POST("/v1/customer/vpa/remove")
    Call<Result<String>> vpaRemoveV3(@Body VpaRemove request);

    /**
     * The same bean type goes out as the body and comes back as the reply's data.
     */
    @POST("/v1/merchant/handshake")
    Call<Result<CustomerProfileTempBean>> merchantsdkHandShake(@Body CustomerProfileTempBean request);

    @FormUrlEncoded
    @POST("/v1/token")
    Call<Result<String>> token(@Field("type") String type, @Field("challenge") String challenge);

    @FormUrlEncoded
    @POST("/v1/customer/register")
    Call<Result<String>> customerReg(@Field("customerId") String customerId, @Field("mobileNumber") String mobileNumber);

    /**
     * The Java parameter userName is sent under the form name "username".
     */
    @FormUrlEncoded
    @POST("/v1/authenticate")
    Call<Result<TokenResponse>> authenticate(@Field("username") String userName, @Field("credsdata") String credsdata,
                                             @Field("deviceId") String deviceId);

    @GET("/v1/listkeys")
    Call<Result<String>> listKeys();

    @POST("/v1/customer/accounts/remove")
    Call<Result<List<CustomerBankAccounts>>> accountRemoveV3(@Body AcctUpdateReq request);

    @FormUrlEncoded
    @POST("/v1/bind")
    Call<Result<String>> bind(@Field("mobile") String mobile);

    /**
     * Sends the form fields ra and co; the reply's data is a String.
     */
    @FormUrlEncoded
    @POST("/v1/vpa/verify")
    Call<Result<String>> verifyVpa(@Field("ra") String ra, @Field("co") String co);
}
