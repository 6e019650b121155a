/*
 * Carries seven String values for one payment: payee and payer addresses, transaction id, device
 * id, app id, mobile number and amount. Each has a plain getter and setter with no checks or
 * conversion. The amount is kept as text, so any number format is whatever the caller stores.
 * Fields are package-private, so code in this package can bypass the setters.
 */
package com.calbedor.upi.transport.model.lib;

public class PaymentSalt {
	String payeeAddr;
	String txnId;
	String deviceId;
	String appId;
	String mobileNumber;
	String payerAddr;
	String txnAmount;
	public String getAppId() {
		return appId;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	
	public String getPayeeAddr() {
		return payeeAddr;
	}
	public String getPayerAddr() {
		return payerAddr;
	}
	public String getTxnAmount() {
		return txnAmount;
	}
	public String getTxnId() {
		return txnId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	
	public void setPayeeAddr(String payeeAddr) {
		this.payeeAddr = payeeAddr;
	}
	public void setPayerAddr(String payerAddr) {
		this.payerAddr = payerAddr;
	}
	public void setTxnAmount(String txnAmount) {
		this.txnAmount = txnAmount;
	}
	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}
	
	
}
