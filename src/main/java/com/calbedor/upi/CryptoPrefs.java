/*
 * Stores registration and device values in the private SharedPreferences file "OliveCrypto". Each
 * setter writes one key and commits it synchronously, and each getter reads one key with a fixed
 * default when the key was never written. One shared instance is meant to be reached through
 * getInstance.
 */
package com.calbedor.upi;

import android.content.Context;
import android.content.SharedPreferences;

public class CryptoPrefs {

  SharedPreferences prefs;
  SharedPreferences.Editor editor;
  Context context;
  int mode = Context.MODE_PRIVATE;

	public CryptoPrefs(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences("OliveCrypto", mode);
		// One editor serves every setter, and each commit writes whatever edits are pending on it.
		editor = prefs.edit();
	}

	private static CryptoPrefs instance;

	/**
	 * The context given on the first call is kept for the life of the process, and later contexts
	 * are ignored. There is no locking, so the first calls must not race on different threads.
	 */
	public static CryptoPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new CryptoPrefs(context);
		}
		return instance;
	}

	public void setRegistered(Boolean isRegister) {
		editor.putBoolean("isRegistered", isRegister);
		// commit blocks until the write is on disk, so calling it on the UI thread stalls that
		// thread for the write.
		editor.commit();
	}

	public void setMobileNumber(String mobileNumber) {
		editor.putString("mobile_number", mobileNumber);
		editor.commit();
	}

	public void setKeyBind(boolean isKeyBinded) {
		editor.putBoolean("keyBind", isKeyBinded);
		editor.commit();
	}

	public boolean isKeyBound(){
		return prefs.getBoolean("keyBind",false);
	}

	public String getDeviceUpdate(){
		// Returns "U" until setDeviceUpdate stores another value.
		return prefs.getString("deviceupdate", "U");
	}

	public void setDeviceId(String deviceId) {
		editor.putString("deviceId", deviceId);
		editor.commit();
	}

	public Boolean isRegistered() {
		return prefs.getBoolean("isRegistered", false);
	}

	public void setDeviceUpdate(String status) {
		editor.putString("deviceupdate", status);
		editor.commit();
	}

	public String getDeviceId() {
		// Null until setDeviceId has run, and callers pass that null on, for example into
		// DeviceDetails.setId.
		return prefs.getString("deviceId", null);
	}

	public void setTranId(String txnId) {
		editor.putString("tranId", txnId);
		editor.commit();
	}

	public String getCommonlibToken() {
		return prefs.getString("commonlibToken", null);
	}

	public void setCommonlibToken(String commonlibToken) {
		editor.putString("commonlibToken", commonlibToken);
		editor.commit();
	}

	public String getAppId() {
		return prefs.getString("appId", null);
	}

	public void setAppId(String appId) {
		editor.putString("appId", appId);
		editor.commit();
	}

	public String getTranId() {
		// Falls back to the fixed value "1238952" when no transaction id has been stored.
		return prefs.getString("tranId", "1238952");
	}

	public void setFirstName(String name) {
		editor.putString("firstName", name);
		editor.commit();
	}

	public String getMobileNumber() {
		return prefs.getString("mobile_number", null);
	}

	public void setXmlPayLoadString(String xmlPayLoadString) {
		editor.putString("xmlPayLoadString", xmlPayLoadString);
		editor.commit();
	}

	public String getFirstName() {
		return prefs.getString("firstName", null);
	}

	public String getLastName() {
		return prefs.getString("lastName", null);
	}

	public String getGcmId() {
		// An empty string rather than null when unset, unlike most getters here.
		return prefs.getString("gcmId", "");
	}

	public String getXmlPayLoadString() {
		return prefs.getString("xmlPayLoadString", null);
	}

	public String getAccountRegType() {
		// Returns "S" when nothing is stored.
		return prefs.getString("accountregtype", "S");
	}

	public String getProfileVpa() {
		return prefs.getString("profileVPA", null);
	}
}
