/*
 * Application subclass that, when the process starts, builds the shared ApiHelper and
 * AppPreference, starts Smooch and routes OTP text from incoming SMS into a local broadcast. Other
 * code reaches these through the static getters, which return null until onCreate has run. The
 * same object also works as a registry of callback objects. A receiver registers through a setter,
 * other code reads the current receiver through the getter, and release removes a receiver that is
 * finished. Each slot holds one receiver, and a later set replaces the earlier one.
 */
package com.pelrerex.config;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.pelrerex.api.ApiHelper;
import com.pelrerex.interfaces.IAlertDialog;
import com.pelrerex.interfaces.IFailResponse;
import com.pelrerex.interfaces.IFailedList;
import com.pelrerex.interfaces.IOnDoneMoreAgain;
import com.pelrerex.interfaces.IPaymentOption;
import com.pelrerex.interfaces.IPendingList;
import com.pelrerex.interfaces.IShowProfileEdit;
import com.pelrerex.interfaces.ISuccessfullList;
import com.pelrerex.interfaces.ITransportDetails;
import com.pelrerex.interfaces.InstallmentDetails;
import com.pelrerex.interfaces.InterfaceSelectedInstitute;
import com.pelrerex.ui.activities.MainActivity;
import com.pelrerex.utils.IncomingSms;
import com.pelrerex.widget.FlowOrganizer;

import io.smooch.core.Smooch;

public class App extends Application {
    private static App instance;
    private static ApiHelper apiHelper;
    private static AppPreference appPreference;
    private MainActivity activity;
    /**
     * Each callback slot starts null and holds at most one receiver. The getters return null when
     * nothing is registered or after release has cleared the slot.
     */
    private InterfaceSelectedInstitute interfaceSelectedInstitute;
    private ITransportDetails transportDetails;
    private InstallmentDetails installmentDetails;
    private ISuccessfullList iSuccessfullList;
    private IPendingList iPendingList;
    private IFailedList iFailedList;
    private IFailResponse iFailResponse;
    private IPaymentOption iPaymentOption;
    private FlowOrganizer _flow;
    private IShowProfileEdit iShowProfileEdit;
    private IOnDoneMoreAgain iOnDoneMoreAgain;
    private IAlertDialog iAlertDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Set before AppPreference.init, which receives this instance as its context.
        instance = this;
        apiHelper = new ApiHelper();
        // init builds a preference object only on its first call, so this returns the single
        // process-wide object.
        appPreference = AppPreference.init(instance);
        // In the SMS listener registered after this call, (?s) lets .* span line breaks, and the
        // whole text is replaced by the captured digits. For example, "Your OTP for verification
        // is 482913." becomes 482913. A text without that phrase passes through unchanged as the
        // message extra.
        Smooch.init(this);
        // The OTP of a verification SMS goes to the screen listening for the local "otp" broadcast.
        IncomingSms.bindListener(text -> LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("otp")
                .putExtra("otpFlag", "true").putExtra("message", text.replaceAll("(?s).*Your OTP for verification is (\\d+).*", "$1"))));
    }
    public static App getAppContext() {
        return instance;
    }
    public static ApiHelper getApiHelper() {
        return apiHelper;
    }
    public static AppPreference getAppPreference()
    {
        return appPreference;
    }

    /**
     * Stores the activity for later getMainActivity calls, replacing any earlier one.
     */
    public void initActivity(MainActivity activity)
    {
        this.activity=activity;
    }
    public MainActivity getMainActivity()
    {
        return activity;
    }
    public InterfaceSelectedInstitute getInterfaceSelectedInstitute()
    {
        return interfaceSelectedInstitute;
    }
    public void setInterfaceSelectedInstitute(InterfaceSelectedInstitute interfaceSelectedInstitute)
    {
        this.interfaceSelectedInstitute=interfaceSelectedInstitute;
    }

    public ITransportDetails getTransportDetails() {
        return transportDetails;
    }
    public void setTransportDetails(ITransportDetails transportDetails)
    {
        this.transportDetails=transportDetails;
    }

    public InstallmentDetails getInstallmentDetails() {
        return installmentDetails;
    }
    public void setInstallmentDetails(InstallmentDetails installmentDetails)
    {
        this.installmentDetails=installmentDetails;
    }

    /**
     * A plain method, not an Application lifecycle callback; after it runs, getAppContext returns
     * null.
     */
    public void onDestroy() {
        instance = null;
    }

    public ISuccessfullList getiSuccessfullList() {
        return iSuccessfullList;
    }

    public void setiSuccessfullList(ISuccessfullList iSuccessfullList) {
        this.iSuccessfullList = iSuccessfullList;
    }

    public IPendingList getiPendingList() {
        return iPendingList;
    }

    public void setiPendingList(IPendingList iPendingList) {
        this.iPendingList = iPendingList;
    }

    public IFailedList getiFailedList() {
        return iFailedList;
    }

    public void setiFailedList(IFailedList iFailedList) {
        this.iFailedList = iFailedList;
    }

    public IFailResponse getiFailResponse() {
        return iFailResponse;
    }

    public void setiFailResponse(IFailResponse iFailResponse) {
        this.iFailResponse = iFailResponse;
    }

    public IPaymentOption getiPaymentOption() {
        return iPaymentOption;
    }

    public void setiPaymentOption(IPaymentOption iPaymentOption) {
        this.iPaymentOption = iPaymentOption;
    }

    public IShowProfileEdit getiShowProfileEdit() {
        return iShowProfileEdit;
    }

    public void setiShowProfileEdit(IShowProfileEdit iShowProfileEdit) {
        this.iShowProfileEdit = iShowProfileEdit;
    }

    public IAlertDialog getiAlertDialog() {
        return iAlertDialog;
    }

    public void setiAlertDialog(IAlertDialog iAlertDialog) {
        this.iAlertDialog = iAlertDialog;
    }

    /**
     * Takes a fragment whose view is gone off each receiver it was registered as, so late results
     * no longer reach its views; receivers registered by others stay.
     */
    public void release(Object receiver) {
        // Matching is by identity (==), so only the exact object that registered is dropped. A
        // slot taken over by another receiver keeps that receiver.
        if (iSuccessfullList == receiver) {
            iSuccessfullList = null;
        }
        if (iPendingList == receiver) {
            iPendingList = null;
        }
        if (iFailedList == receiver) {
            iFailedList = null;
        }
        if (iFailResponse == receiver) {
            iFailResponse = null;
        }
        if (iShowProfileEdit == receiver) {
            iShowProfileEdit = null;
        }
    }

}
