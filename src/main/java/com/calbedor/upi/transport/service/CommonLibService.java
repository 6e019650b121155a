/*
 * Builds credential requests for account and payment flows, turns them into the JSON strings and
 * encrypted trust string that CLServices getCredential takes, and reports results through
 * ResultCallback. startAccountFlow and startPayFlow fill the transport data with allowed
 * credentials, configuration, a salt, pay info and a SHA-256 trust hash encrypted with the common
 * library token, then call connectAndDispatch. That method either binds the service and leaves the
 * send to ServiceConnectionHandler, or sends at once through dispatchRequest once Session.service
 * is cached. The mode field is shared state: each flow sets it, and dispatchRequest and
 * handleResult read it, so overlapping requests on one instance all see whichever mode was set
 * last.
 */
package com.calbedor.upi.transport.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calbedor.upi.transport.Session;
import com.calbedor.upi.transport.model.AccountTransportData;
import com.calbedor.upi.transport.model.CredAllowed;
import com.calbedor.upi.transport.model.CredAllowedWrapper;
import com.calbedor.upi.transport.model.DeviceDetails;
import com.calbedor.upi.transport.model.PayRequest;
import com.calbedor.upi.transport.model.PayTransportData;
import com.calbedor.upi.transport.model.Payee;
import com.calbedor.upi.transport.model.lib.Configuration;
import com.calbedor.upi.transport.model.lib.NameValuePair;
import com.calbedor.upi.transport.model.lib.PaymentSalt;
import com.calbedor.upi.transport.model.lib.Salt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.npci.upi.security.services.CLRemoteResultReceiver;
import org.npci.upi.security.services.CLServices;
import org.npci.upi.security.services.ServiceConnectionStatusNotifier;

public class CommonLibService {

    /**
     * onServiceConnected fires only for mode 4 on the first bind, carrying the challenge;
     * onReceiveResult carries everything else: the credential Bundle, null on an error, or a
     * challenge String when the service was already bound.
     */
    public interface ResultCallback {
        void onServiceConnected(int mode, Object inputData);
        void onReceiveResult(int mode, Object outData);


    }
    Context context;
    ResultCallback callback;

    /**
     * Mode of the request in progress, going by the dispatchRequest switch: 1 to 3 are account
     * flows, 4 a challenge, 5 and 6 payments.
     */
    int mode = 1;


    /**
     * callback is used without a null check, so a null callback fails at the first result or
     * connection event.
     */
    public CommonLibService(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    // SHA-256 hash of the input, AES-encrypted with the Base64-decoded common library token
    public static String encryptTrust(String string, String commonLibToken) {
        // Stays null if hashing, key decoding or encryption throws, so callers get null rather
        // than an exception, which is only printed.
        String ret = null;

        try {
            CryptoHelper helper = new CryptoHelper();
            byte[] hash = helper.sha256(string);
            // The token must decode to an AES key of 16, 24 or 32 bytes, or aesEncrypt throws and
            // the method returns null.
            byte[] aesKey = Base64.decode(commonLibToken, Base64.NO_WRAP);
            byte[] enc = helper.aesEncrypt(hash, aesKey);
            // A 32-byte hash pads to 48 cipher bytes, giving 64 Base64 characters; DEFAULT also
            // adds a trailing line break, which only the pay dispatch trims.
            ret = Base64.encodeToString(enc, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Same scheme as encryptTrust, but the hash covers strToEncrypt|amount|txnId, e.g. abc, 10.00
     * and T1 give abc|10.00|T1; a null part is appended as the text null, and any failure returns
     * null.
     */
    public static String encryptTrustPayload(String strToEncrypt, String amount, String commonLibToken, String txnId) {
        String ret = null;

        try {
            CryptoHelper helper = new CryptoHelper();
            StringBuilder sb = new StringBuilder();
            sb.append(strToEncrypt);
            sb.append('|');
            sb.append(amount);
            sb.append('|');
            sb.append(txnId);

            byte[] hash = helper.sha256(sb.toString());
            byte[] aesKey = Base64.decode(commonLibToken, Base64.NO_WRAP);
            byte[] enc = helper.aesEncrypt(hash, aesKey);
            ret = Base64.encodeToString(enc, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * A non-empty error entry makes the callback receive null, and any other result passes the
     * whole Bundle on, always tagged with the current mode; if the error text is not JSON or lacks
     * errorCode or errorText, the exception is printed and the callback still gets null.
     */
    private void handleResult(Bundle resultData) {
        String errorStr = resultData.getString("error");
        if(errorStr != null && !errorStr.isEmpty()) {
            try {
                JSONObject errorCTL = new JSONObject(errorStr);
                String errCode = errorCTL.getString("errorCode");
                String errDesc = errorCTL.getString("errorText");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            callback.onReceiveResult(mode,null);
        } else {
            callback.onReceiveResult(mode,resultData);
        }
    }

    /**
     * new Handler() binds to the Looper of the thread building this object, so the service must be
     * constructed on a thread that has one, and results are delivered there; this receiver is
     * passed to every getCredential call.
     */
    CLRemoteResultReceiver remoteReceiver = new CLRemoteResultReceiver(new ResultReceiver ( new Handler() )
    {
        @Override
        protected void onReceiveResult( int resultCode, Bundle resultData)
        {
            super.onReceiveResult(resultCode, resultData);
            handleResult(resultData);
        }
    });

    /**
     * Mode 1 asks for an MPIN, mode 2 for a 6-digit OTP plus MPIN, and any other mode for MPIN
     * plus NMPIN. Each early exit shows a Toast and returns without contacting the library, so no
     * callback fires.
     */
    public void startAccountFlow(int mode, AccountTransportData data) {

        // Set before any check, so even an early return leaves the shared mode changed.
        this.mode = mode;
        if(TextUtils.isEmpty(data.getXmlPayLoadString())){
            Toast.makeText(context, "XML List Key API is not loaded.", Toast.LENGTH_LONG).show();
            return;
        }
        CredAllowedWrapper credAllowedWrapper = null;
        List<CredAllowed> credAllowedList = new ArrayList<>();
        // PIN lengths are read from data.getAccount(), so the account must be present; an account
        // dLength of 4 gives 4 on every PIN entry.
        if(mode == 1) {
            CredAllowed cred = new CredAllowed();
            cred.setdLength(data.getAccount().getdLength());
            cred.setType("PIN");
            cred.setSubtype("MPIN");
            cred.setdType("NUM");
            credAllowedList.add(cred);
            credAllowedWrapper = new CredAllowedWrapper();
        }
        else if(mode == 2) {
            CredAllowed otpCred = new CredAllowed();
            otpCred.setdLength(6);
            otpCred.setType("OTP");
            otpCred.setSubtype("OTP");
            otpCred.setdType("NUM");
            CredAllowed mpinCred = new CredAllowed();
            mpinCred.setdLength(data.getAccount().getdLength());
            mpinCred.setType("PIN");
            mpinCred.setSubtype("MPIN");
            mpinCred.setdType("NUM");
            credAllowedList.add(otpCred);
            credAllowedList.add(mpinCred);
            credAllowedWrapper = new CredAllowedWrapper();
        }
        else{
            // Every mode other than 1 and 2 lands here, while dispatchRequest treats account data
            // only under modes 1 to 3.
            CredAllowed mpinCred = new CredAllowed();
            mpinCred.setdLength(data.getAccount().getdLength());
            mpinCred.setType("PIN");
            mpinCred.setSubtype("MPIN");
            mpinCred.setdType("NUM");
            CredAllowed nmpinCred = new CredAllowed();
            nmpinCred.setdLength(data.getAccount().getdLength());
            nmpinCred.setType("PIN");
            nmpinCred.setSubtype("NMPIN");
            nmpinCred.setdType("NUM");
            credAllowedList.add(mpinCred);
            credAllowedList.add(nmpinCred);
            credAllowedWrapper = new CredAllowedWrapper();
        }
        credAllowedWrapper.setCredAllowed(credAllowedList);
        data.setCredAllowed(credAllowedWrapper);
        if (data.getCredAllowedWrapper() == null) {
            Toast.makeText(context, "Required Credentials could not be loaded.", Toast.LENGTH_LONG).show();
            return;

        }

        Configuration configuration = new Configuration();
        configuration.setPayerBankName("Sample Bank Ltd.");
        configuration.setBackgroundColor("#FFFBE5");
        data.setConfiguration(configuration);

        // String.valueOf accepts whatever getTxnId returns; a null reference becomes the text null
        // in both the salt and the trust string.
        String txnId = String.valueOf(data.getTxnId());
        DeviceDetails deviceDetails = data.getDeviceDetails();
        if(deviceDetails == null) {
            Toast.makeText(context, "Device details not set",Toast.LENGTH_SHORT).show();
            return;
        }


        Salt salt = new Salt();
        salt.setAppId(deviceDetails.getApp());
        salt.setDeviceId(deviceDetails.getId());
        salt.setMobileNumber(deviceDetails.getMobile());
        salt.setTxnId(txnId);
        data.setSalt(salt);

        String trustStr = null;
        try {
            // Trust input is txnId|app|mobile|deviceId, e.g. T1, app.x, 9100 and D1 give
            // T1|app.x|9100|D1.
            StringBuilder sb = new StringBuilder(100);
            sb.append(txnId);
            sb.append('|');
            sb.append(deviceDetails.getApp());
            sb.append('|');
            sb.append(deviceDetails.getMobile());
            sb.append('|');
            sb.append(deviceDetails.getId());
            // The token is checked after the string is built but before encryption; an empty or
            // null token returns without dispatch.
            if(TextUtils.isEmpty(data.getCommonLibToken())){
                Toast.makeText(context, "CommonLibToken not set.", Toast.LENGTH_LONG).show();
                return;
            }
            trustStr = encryptTrust(sb.toString(), data.getCommonLibToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // trustStr is null here if encryptTrust failed, and it is stored and dispatched as is.
        data.setTrustStr(trustStr);

        JSONArray jsonArray;
        jsonArray = new JSONArray();
        List<NameValuePair> payInfo = new ArrayList<>();
        NameValuePair nameValuePair;
        // Exactly one payInfo entry is sent: the masked account number for mode 1, the mobile
        // number for modes 2 and up.
        if(mode == 1) {
            nameValuePair = new NameValuePair("account", data.getMaskedAccNo());
        } else{
            nameValuePair = new NameValuePair("mobileNumber", data.getMobileNumber());
        }
        payInfo.add(nameValuePair);
        Log.i("payInfo str ", jsonArray.toString());
        Log.i("payInfo", new Gson().toJson(payInfo));
        data.setPayInfo(payInfo);

        connectAndDispatch(mode, data);
    }

    /**
     * When Session.service is null, initService binds and ServiceConnectionHandler sends later
     * with the mode and payload captured here; otherwise the request goes out immediately. Setting
     * this.mode first lets dispatchRequest and handleResult read this request's mode.
     */
    public void connectAndDispatch(int mode, Object transportData){
        this.mode = mode;
        if(Session.service == null) {
            CLServices.initService(context, new ServiceConnectionHandler(mode,transportData));
        }
        else{
            dispatchRequest(transportData);
        }
    }


    /**
     * transportData.getMode() picks the dispatch branch, where 5 and 6 send payment data. Unlike
     * the account flow, the token and XML checks come before mode is changed, so a rejected
     * request leaves mode as it was.
     */
    public void startPayFlow(PayTransportData transportData) {


        // Only null is rejected; an empty token passes, decodes to an empty key, makes
        // encryptTrust fail and leaves trustStr null.
        if(transportData.getCommonLibToken() == null) {
            Toast.makeText(context, "CommonLibToken not present", Toast.LENGTH_SHORT).show();
            return;
        }

        if(transportData.getXmlPayLoadString() == null) {
            Toast.makeText(context, "XmlPayLoadString not present", Toast.LENGTH_SHORT).show();
            return;
        }


        mode = transportData.getMode();

        // The PIN length is fixed at 6 here, while the account flow takes it from the account.
        CredAllowed cred = new CredAllowed();
        cred.setdLength(6);
        cred.setType("PIN");
        cred.setSubtype("MPIN");
        cred.setdType("NUM");

        List<CredAllowed> credAllowedList = new ArrayList<>();
        credAllowedList.add(cred);

        CredAllowedWrapper credAllowedWrapper = new CredAllowedWrapper();
        credAllowedWrapper.setCredAllowed(credAllowedList);

        transportData.setCredAllowed(credAllowedWrapper);

        Configuration configuration = new Configuration();
        configuration.setPayerBankName("Sample Bank Ltd.");
        configuration.setBackgroundColor("#FFFBE5");

        transportData.setConfiguration(configuration);

        PayRequest payRequest = transportData.getPayrequest();
        DeviceDetails deviceDetails = transportData.getDeviceDetails();

        // Only the first payee is used. The request needs at least one payee, a non-null getAc()
        // and device details, or this throws before anything is dispatched.
        Payee payee = payRequest.getPayees().get(0);
        PaymentSalt salt = new PaymentSalt();
        salt.setTxnId(payRequest.getTxnId());
        salt.setTxnAmount(payee.getBamount());
        salt.setDeviceId(deviceDetails.getId());
        salt.setAppId(deviceDetails.getApp());
        salt.setMobileNumber(deviceDetails.getMobile());
        salt.setPayerAddr(payRequest.getAc().getVpa());
        salt.setPayeeAddr(payee.getBeneVpa());

        transportData.setSalt(salt);

        String trustStr = null;
        try {
            // Trust input order is amount|txnId|payerVpa|payeeVpa|app|mobile|deviceId, e.g.
            // 10.00|T1|a@x|b@y|app.x|9100|D1.
            StringBuilder sb = new StringBuilder(100);
            sb.append(payee.getBamount());
            sb.append('|');
            sb.append(payRequest.getTxnId());
            sb.append('|');
            sb.append(payRequest.getAc().getVpa());
            sb.append('|');
            sb.append(payee.getBeneVpa());
            sb.append('|');
            sb.append(deviceDetails.getApp());
            sb.append('|');
            sb.append(deviceDetails.getMobile());
            sb.append('|');
            sb.append(deviceDetails.getId());
            trustStr = encryptTrust(sb.toString(), transportData.getCommonLibToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        transportData.setTrustStr(trustStr);

        List<NameValuePair> payInfo = new ArrayList<>();
        NameValuePair nameValuePair = new NameValuePair("payeeName", transportData.getPayeeName());
        payInfo.add(nameValuePair);

        // txnAmount comes from payRequest.getAmount(), while the salt and trust string use the
        // first payee's getBamount(); the two are read separately and never compared.
        nameValuePair = new NameValuePair("txnAmount", payRequest.getAmount());
        payInfo.add(nameValuePair);

        nameValuePair = new NameValuePair("note", payRequest.getRemarks());
        payInfo.add(nameValuePair);

        nameValuePair = new NameValuePair("refId", payRequest.getTxnId());
        payInfo.add(nameValuePair);

        nameValuePair = new NameValuePair("account", payRequest.getAc().getAccRefNumber());
        payInfo.add(nameValuePair);

        transportData.setPayInfo(payInfo);

        connectAndDispatch(mode,transportData);
    }



    /**
     * Keeps the mode and payload of the request that started the bind, because sending has to wait
     * for the connection callback.
     */
    class ServiceConnectionHandler implements ServiceConnectionStatusNotifier {

        int mode;
        Object payload;
        public ServiceConnectionHandler(int mode, Object payload) {
            this.mode = mode;
            this.payload = payload;
        }

        /**
         * Caches the service so later requests skip the bind. Mode 4 treats the payload as a
         * String and reports the challenge through onServiceConnected; other modes go to
         * dispatchRequest, which switches on the outer mode field, not this handler's copy.
         */
        @Override
        public void serviceConnected(CLServices service) {
            Session.service = service;
            if (mode == 4) {
                Log.d("CommonLibService", "serviceConnected: transportData " + payload);
                String xmlStr = service.getChallenge("initial", ((String) payload));
                CommonLibService.this.callback.onServiceConnected(mode, xmlStr);
            } else {
                dispatchRequest(payload);
            }

        }

        /**
         * Does nothing, so Session.service keeps its old reference and connectAndDispatch does not
         * bind again.
         */
        @Override
        public void serviceDisconnected() {

        }
    }
    /**
     * The outer mode must already match the payload type, as connectAndDispatch ensures: 1 to 3
     * cast to AccountTransportData, 5 and 6 to PayTransportData, and both send four Gson strings
     * to getCredential, whose result reaches handleResult through remoteReceiver. Mode 4 fetches a
     * challenge directly, and any other mode does nothing.
     */
    public void dispatchRequest(Object payload) {
            switch (mode) {
                case 1:
                case 2:
                case 3: {
                    AccountTransportData transportData = (AccountTransportData) payload;
                    Gson gson = new Gson();
                    String credAllowedString = gson.toJson(transportData.getCredAllowedWrapper());
                    String configurationString = gson.toJson(transportData.getConfiguration());
                    String saltString = gson.toJson(transportData.getSalt());
                    String payInfoStr = gson.toJson(transportData.getPayInfo());
                    Log.d("CommonLibService", "getCredentials: credAllowedString" + credAllowedString);
                    Log.d("CommonLibService", "getCredentials: configurationString" + configurationString);
                    Log.d("CommonLibService", "getCredentials: saltString" + saltString);
                    Log.d("CommonLibService", "getCredentials: payInfoStr" + payInfoStr);
                    // Account requests are sent untrimmed, so the trust string keeps the trailing
                    // line break that Base64.DEFAULT adds.
                    Session.service.getCredential("NPCI", transportData.getXmlPayLoadString(), credAllowedString, configurationString,
                            saltString, payInfoStr, transportData.getTrustStr(), "en_US", remoteReceiver);
                }
                break;
                case 4: {
                    Log.d("CommonLibService", "getCredentials: inputData " + payload);
                    // On an already-bound service the challenge is reported through
                    // onReceiveResult, whereas the bind path uses onServiceConnected.
                    String xmlStr = Session.service.getChallenge("initial", ((String) payload));
                    callback.onReceiveResult(mode, xmlStr);
                }
                break;
                case 5:
                case 6: {
                    PayTransportData transportData = (PayTransportData) payload;
                    Gson gson = new Gson();
                    String credAllowedString = gson.toJson(transportData.getCredAllowedWrapper());
                    String configurationString = gson.toJson(transportData.getConfiguration());
                    String saltString = gson.toJson(transportData.getSalt());
                    String payInfoStr = gson.toJson(transportData.getPayInfo());
                    // Pay requests are trimmed, which removes for example the trailing line break
                    // on the trust string; a null trust string is passed as null rather than
                    // trimmed.
                    Session.service.getCredential("NPCI", transportData.getXmlPayLoadString().trim(), credAllowedString.trim(),
                            configurationString.trim(), saltString.trim(), payInfoStr.trim(), transportData.getTrustStr() == null ? null : transportData.getTrustStr().trim(), "en_US", remoteReceiver);
                }
            }
    }


}
