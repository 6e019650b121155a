/*
 * Collects twelve merchant and transaction String fields through setters, and getInput joins them
 * into one string. All fields must be set before getInput is called, since it reads them at call
 * time and keeps no cached result.
 */
package com.calbedor.upi.transport.model.sdk;

public class CheckSumInput 
{
	String merchId;
	String merchChanId;
	String unqTxnId;
	String unqCustId;
	String mcccode;
	String amount;
	String txnDtl;
	String currency;
	String mobileNo;
	String emailId;
	String orderid;
	String merchCallbckUrl;
	
	public String getAmount() {
		return amount;
	}
	public String getCurrency() {
		return currency;
	}
	public String getEmailId() {
		return emailId;
	}
	
	/**
	 * Builds the string by plain concatenation in a fixed order, from merchId through
	 * merchCallbckUrl, with no separators between fields. Java writes an unset (null) field as the
	 * four letters "null"; for example merchId "M1" and merchChanId "C1" with everything else
	 * unset gives "M1C1" followed by ten "null" strings. Any change to this field order changes
	 * the output string for the same data. The set of fields differs from
	 * CustomerProfileTempBean.getInput, so the two methods give different strings even for
	 * identical values.
	 */
	public String getInput()
	{
		String input=merchId+merchChanId+unqTxnId+unqCustId+mcccode+amount+txnDtl+currency+mobileNo+emailId+orderid+merchCallbckUrl;
		return input;
	}
	public String getMcccode() {
		return mcccode;
	}
	public String getMerchCallbckUrl() {
		return merchCallbckUrl;
	}
	public String getMerchChanId() {
		return merchChanId;
	}
	public String getMerchId() {
		return merchId;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getTxnDtl() {
		return txnDtl;
	}
	public String getUnqCustId() {
		return unqCustId;
	}
	public String getUnqTxnId() {
		return unqTxnId;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public void setMcccode(String mcccode) {
		this.mcccode = mcccode;
	}
	public void setMerchCallbckUrl(String merchCallbckUrl) {
		this.merchCallbckUrl = merchCallbckUrl;
	}
	public void setMerchChanId(String merchChanId) {
		this.merchChanId = merchChanId;
	}
	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setTxnDtl(String txnDtl) {
		this.txnDtl = txnDtl;
	}
	public void setUnqCustId(String unqCustId) {
		this.unqCustId = unqCustId;
	}
	public void setUnqTxnId(String unqTxnId) {
		this.unqTxnId = unqTxnId;
	}
	

}
