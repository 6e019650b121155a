package com.calbedor.upi.transport.model.lib;

/**
 * The salt of the account flows; the pay flow uses PaymentSalt.
 */
public class Salt {
	String txnId;
	String deviceId;
	String appId;
	String mobileNumber;

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
}
