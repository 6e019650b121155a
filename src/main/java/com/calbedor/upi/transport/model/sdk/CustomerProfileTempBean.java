/*
 * Carries customer profile and device registration data as one mutable bean. Most fields are
 * Strings, with java.util.Date timestamps and a boxed Integer id. Each constructor fills its own
 * subset of fields for one request shape, and every other field stays null until a setter runs.
 * getInput joins seventeen fields into one string, and toString prints the fields filled by the
 * 38-argument constructor. Apart from these two string builders, every method only stores or
 * returns a field, so callers must call the needed setters before getInput.
 */
package com.calbedor.upi.transport.model.sdk;

public class CustomerProfileTempBean 
{

	/**
	 * Separate from results below; setResult and getResult touch only this field, and setResults
	 * and getResults touch only the other.
	 */
	private String Result;
	private String unqCustId;
	private String gcmId;
	private String merchId;
	private String merchChanId;
	private String unqTxnId;
	private String unqDeviceId;
	private String mcccode;
	private String txnDtl;
	private String currency;
	private String orderid;
	private String merchantauthtoken;
	private String merchantauthcode;
	private String custMpin;
	/**
	 * custNewMpin and newCustMpin are independent fields with their own accessors. The
	 * seven-String constructor fills only newCustMpin, so getCustNewMpin stays null for that bean.
	 */
	private String custNewMpin;
	private String newCustMpin;
	private String checkSum;
	private String  custname;
	private String  mobileNo;
	private String  custNickName;
	private String  emailId;
	private String  amount;
	private String  osType;
	private String  osVersion;
	private String  appVersion;
	private String  deviceDtl1;
	private String  deviceDtl2;
	
	/**
	 * Distinct from unqDeviceId: every constructor fills unqDeviceId, but getInput reads this
	 * field, which only setDeviceid sets.
	 */
	private String  deviceid;

	private String appid;
	private String tempCustRecId;
	private String statusCode;
	private String Description;		// respective description
	private String custRecId;
	private String custChecksum;
	private String pingChecksum;			

	private String custMobileNo;
	private String custVerifyVal;
	private String custVerifyOnmob;
	private String custVerifyFlg;

	private String errorCode;
	private String errorDescription;
	private String userMessage;
	private String results;

	private String customerexist;		// if customer is already existing
	/**
	 * Read and written by two accessor pairs, getGcmCheckSum/setGcmCheckSum and
	 * getgcmCheckSum/setgcmCheckSum, which share this one field.
	 */
	private String gcmCheckSum;

	private String enableFlg;
	private String aesKey;
	private String status;
	/**
	 * The Date fields are stored and returned by reference. A caller that changes a Date it passed
	 * in or got back also changes the value this bean holds.
	 */
	private java.util.Date nickNameUpDdt;
	private java.util.Date emailIdUpDdt;
	private String encrypMpin;
	private java.util.Date encrypMpinUpDdt;

	private String act1Type;
	private java.util.Date act1SendDt;
	private String act1SendTo;
	private String act1Value;
	private String act1Status;
	private java.util.Date act1VerifyDt;

	private String act2Type;
	private java.util.Date act2SendDt;
	private String act2SendTo;
	private String act2Value;
	private String act2Status;
	private java.util.Date act2VerifyDt;
	private java.util.Date  mainCreDt;

	/**
	 * Boxed, so it is null after any constructor without an int id argument, and getCustTempId
	 * then fails while unboxing.
	 */
	private Integer custTempId;

	private String userOtp;
	
    
	private String termConditions;
	
	
	/**
	 * Leaves every field null, including custTempId, so call setCustTempId before getCustTempId.
	 */
	public CustomerProfileTempBean() {}
	
	
	public CustomerProfileTempBean(int custTempId)
	{
		this.custTempId=custTempId;
	}
	
	 public CustomerProfileTempBean(String unqDeviceId, String mobileNo,int custTempId) {
	        this.unqDeviceId = unqDeviceId;
	        this.mobileNo = mobileNo;
	        this.custTempId = custTempId;
	    }
	
	 /**
	  * Any call with exactly three String arguments binds here and fills statusCode, Description
	  * and custRecId in that order. Only these three fields are set.
	  */
	 public CustomerProfileTempBean(String statusCode, String Description,String custRecId) {
	        this.statusCode = statusCode;
	        this.Description = Description;
	        this.custRecId = custRecId;
	    }

	 /**
	  * Same as the three-argument device and mobile constructor, but also stores userOtp, which
	  * takes the third position before the int id.
	  */
	 public CustomerProfileTempBean(String unqDeviceId, String mobileNo, String userOtp,int custTempId) {
	        this.unqDeviceId = unqDeviceId;
	        this.mobileNo = mobileNo;
	        this.userOtp = userOtp;
	        this.custTempId = custTempId;
	 }
	 
	
    /**
     * Argument order is gcmId, merchId, merchChanId, unqDeviceId, the int id, then nickname, email
     * and custMpin. Swapping Strings compiles without error, so callers must keep this order.
     */
    public CustomerProfileTempBean(String gcmId, String merchId, String merchChanId,
			String unqDeviceId,int custTempId,String custNickName,String emailId,String custMpin) {		
		
		this.gcmId = gcmId;
		this.merchId = merchId;
		this.merchChanId = merchChanId;
		this.unqDeviceId = unqDeviceId;
		this.custTempId=custTempId;
		this.custNickName=custNickName;
		this.emailId=emailId;
		this.custMpin=custMpin;
	
	}
    
    /**
     * Seven arguments ending in an int id. The seven-String constructor below takes merchId first
     * and newCustMpin in place of the id, so an int in the last position selects this one.
     */
    public CustomerProfileTempBean( String unqDeviceId, String merchId, String merchChanId,
    		String custMpin,String checkSum, String custRecId,int custTempId) 
    {
		this.unqDeviceId = unqDeviceId;
		this.merchId = merchId;
		this.merchChanId = merchChanId;
		this.custMpin=custMpin;
		this.checkSum = checkSum;
		this.custRecId=custRecId;
		this.custTempId=custTempId;
	}
    
    /**
     * All seven arguments are Strings and custTempId is left null. newCustMpin goes into
     * newCustMpin, not custNewMpin.
     */
    public CustomerProfileTempBean(String merchId, String merchChanId,
			String unqDeviceId,String custMpin,String newCustMpin,String checkSum,String custRecId) 
    {
		this.merchId = merchId;
		this.merchChanId = merchChanId;
		this.unqDeviceId = unqDeviceId;
		this.custMpin=custMpin;
		this.newCustMpin=newCustMpin;
		this.checkSum=checkSum;
		this.custRecId = custRecId;
		
	}
    /**
     * The argument order puts merchId before custRecId, but the assignments and toString list
     * custRecId first. Most of the 38 parameters are Strings or Dates, so a misplaced argument
     * compiles and silently lands in the wrong field.
     */
    public CustomerProfileTempBean( String merchId,String custRecId, String merchChanId,
            String unqDeviceId, String enableFlg,
            String mcccode, String gcmCheckSum, int custTempId,
            String osType, String osVersion, String appVersion, String aesKey,
            String deviceDtl1, String deviceDtl2, String mobileNo,
            String custNickName, java.util.Date nickNameUpDdt, String emailId,
            java.util.Date emailIdUpDdt, String encrypMpin, java.util.Date encrypMpinUpDdt,
            String act1Type, java.util.Date act1SendDt, String act1SendTo,
            String act1Value, String act1Status, java.util.Date act1VerifyDt,
            String act2Type, java.util.Date act2SendDt, String act2SendTo,
            String act2Value, String act2Status, java.util.Date act2VerifyDt,
            String status, java.util.Date mainCreDt, String results,
            String errorCode, String errorDescription) 
    {

        this.custRecId = custRecId;
        this.merchId = merchId;
        this.merchChanId = merchChanId;
        this.unqDeviceId = unqDeviceId;     
        this.enableFlg = enableFlg;
        this.mcccode = mcccode;
        this.gcmCheckSum = gcmCheckSum;
        this.custTempId = custTempId;
        this.osType = osType;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.aesKey = aesKey;
        this.deviceDtl1 = deviceDtl1;
        this.deviceDtl2 = deviceDtl2;
        this.mobileNo = mobileNo;
        this.custNickName = custNickName;
        this.nickNameUpDdt = nickNameUpDdt;
        this.emailId = emailId;
        this.emailIdUpDdt = emailIdUpDdt;
        this.encrypMpin = encrypMpin;
        this.encrypMpinUpDdt = encrypMpinUpDdt;
        this.act1Type = act1Type;
        this.act1SendDt = act1SendDt;
        this.act1SendTo = act1SendTo;
        this.act1Value = act1Value;
        this.act1Status = act1Status;
        this.act1VerifyDt = act1VerifyDt;
        this.act2Type = act2Type;
        this.act2SendDt = act2SendDt;
        this.act2SendTo = act2SendTo;
        this.act2Value = act2Value;
        this.act2Status = act2Status;
        this.act2VerifyDt = act2VerifyDt;
        this.status = status;
        this.mainCreDt = mainCreDt;
        this.results = results;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    
    /**
     * Eleven arguments. The trailing String is stored in custChecksum, not checkSum, and mcccode
     * is the fourth argument even though it is assigned near the end. unqCustId and custTempId
     * stay null.
     */
    public CustomerProfileTempBean(String merchId, String merchChanId,String unqDeviceId, String mcccode,
            String osType, String osVersion, String appVersion, String aesKey,
            String deviceDtl1, String deviceDtl2,String custChecksum) {

        this.merchId = merchId;
        this.merchChanId = merchChanId;
        this.unqDeviceId = unqDeviceId;
        this.osType = osType;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.aesKey = aesKey;
        this.deviceDtl1 = deviceDtl1;
        this.deviceDtl2 = deviceDtl2;
		this.mcccode = mcccode;
	
    	this.custChecksum=custChecksum;
    }
    
    
    
    /**
     * Shares the first ten arguments with the eleven-argument constructor above. The extra
     * trailing pair fills unqCustId and then checkSum, and custChecksum stays null.
     */
    public CustomerProfileTempBean(String merchId, String merchChanId,
    		String unqDeviceId, String mcccode,
            String osType, String osVersion, String appVersion, String aesKey,
            String deviceDtl1, String deviceDtl2,String unqCustId, String checkSum) 
    {

		this.merchId = merchId;
		this.merchChanId = merchChanId;
		this.unqDeviceId = unqDeviceId;
		this.osType = osType;
		this.osVersion = osVersion;
		this.appVersion = appVersion;
		this.aesKey = aesKey;
		this.deviceDtl1 = deviceDtl1;
		this.deviceDtl2 = deviceDtl2;
		this.mcccode = mcccode;
		this.checkSum = checkSum;
		this.unqCustId=unqCustId;
	}
    
    
    
	/**
	 * Returns the stored Date itself, not a copy, as do the other Date getters.
	 */
	public java.util.Date getAct1SendDt() 
	{
		return act1SendDt;
	}
	public String getAct1SendTo() {
		return act1SendTo;
	}
	public String getAct1Status() {
		return act1Status;
	}
	public String getAct1Type() {
		return act1Type;
	}
	public String getAct1Value() {
		return act1Value;
	}
	public java.util.Date getAct1VerifyDt() {
		return act1VerifyDt;
	}
	public java.util.Date getAct2SendDt() {
		return act2SendDt;
	}
	public String getAct2SendTo() {
		return act2SendTo;
	}
	public String getAct2Status() {
		return act2Status;
	}
	public String getAct2Type() {
		return act2Type;
	}
	public String getAct2Value() {
		return act2Value;
	}
	public java.util.Date getAct2VerifyDt() {
		return act2VerifyDt;
	}
	public String getAesKey() {
		return aesKey;
	}
	public String getAmount() {
		return amount;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public String getAppid() {
		return appid;
	}
	public String getCheckSum() {
		return checkSum;
	}
	public String getCurrency() {
		return currency;
	}
	
	public String getCustChecksum() {
		return custChecksum;
	}
	public String getCustMobileNo() {
		return custMobileNo;
	}
	public String getCustMpin() {
		return custMpin;
	}
	public String getCustNewMpin() {
		return custNewMpin;
	}
	public String getCustNickName() {
		return custNickName;
	}
	public String getCustRecId() {
		return custRecId;
	}
	/**
	 * Unboxes the Integer field to int, which throws NullPointerException when custTempId is null.
	 * It is null after the no-arg, three-String, seven-String, eleven- and twelve-argument
	 * constructors unless a setter has filled it.
	 */
	public int getCustTempId() {
		return custTempId;
	}
	public String getCustVerifyFlg() {
		return custVerifyFlg;
	}
	public String getCustVerifyOnmob() {
		return custVerifyOnmob;
	}
	public String getCustVerifyVal() {
		return custVerifyVal;
	}
	public String getCustname() {
		return custname;
	}
	public String getCustomerexist() {
		return customerexist;
	}
	public String getDescription() {
		return Description;
	}
	public String getDeviceDtl1() {
		return deviceDtl1;
	}
	public String getDeviceDtl2() {
		return deviceDtl2;
	}
	public String getDeviceid() {
		return deviceid;
	}
	public String getEmailId() {
		return emailId;
	}
	public java.util.Date getEmailIdUpDdt() {
		return emailIdUpDdt;
	}
	public String getEnableFlg() {
		return enableFlg;
	}
	public String getEncrypMpin() {
		return encrypMpin;
	}
	public java.util.Date getEncrypMpinUpDdt() {
		return encrypMpinUpDdt;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public String getErrorDescription() {
		return errorDescription;
	}
	public String getGcmCheckSum() {
		return gcmCheckSum;
	}
	public String getGcmId() {
		return gcmId;
	}
	/**
	 * Joins seventeen fields with no separators: merchId, merchChanId, unqTxnId, unqCustId,
	 * mcccode, amount, txnDtl, currency, mobileNo, emailId, custname, osType, osVersion,
	 * appVersion, deviceid, merchantauthtoken and orderid. No constructor sets unqTxnId, amount,
	 * txnDtl, currency, custname, deviceid, merchantauthtoken or orderid, so each adds "null"
	 * unless its setter ran first. For example, the twelve-argument constructor with merchId "M1"
	 * and merchChanId "C1" starts the result with "M1C1null".
	 */
	public String getInput()
	{
	
		String input=merchId+merchChanId+unqTxnId+unqCustId+mcccode+amount+txnDtl+currency+mobileNo+emailId+custname+osType+osVersion+appVersion+deviceid+merchantauthtoken+orderid;
		return input;
	}
	public java.util.Date getMainCreDt() {
		return mainCreDt;
	}
	public String getMcccode() {
		return mcccode;
	}
	public String getMerchChanId() {
		return merchChanId;
	}
	public String getMerchId() {
		return merchId;
	}
	public String getMerchantauthcode() {
		return merchantauthcode;
	}
	public String getMerchantauthtoken() {
		return merchantauthtoken;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public String getNewCustMpin() {
		return newCustMpin;
	}
	public java.util.Date getNickNameUpDdt() {
		return nickNameUpDdt;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getOsType() {
		return osType;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public String getPingChecksum() {
		return pingChecksum;
	}
	public String getResult() {
		return Result;
	}
	public String getResults() {
		return results;
	}
	
	public String getStatus() {
		return status;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public String getTempCustRecId() {
		return tempCustRecId;
	}
	public String getTermConditions() {
		return termConditions;
	}
	public String getTxnDtl() {
		return txnDtl;
	}
	
	public String getUnqCustId() {
		return unqCustId;
	}
	public String getUnqDeviceId() {
		return unqDeviceId;
	}
	public String getUnqTxnId() {
		return unqTxnId;
	}
	public String getUserMessage() {
		return userMessage;
	}

	public String getUserOtp() {
		return userOtp;
	}
	/**
	 * Lower-case alias of getGcmCheckSum; both return the same gcmCheckSum field.
	 */
	public String getgcmCheckSum() {
		return gcmCheckSum;
	}
	public void setAct1SendDt(java.util.Date act1SendDt) {
		this.act1SendDt = act1SendDt;
	}
	public void setAct1SendTo(String act1SendTo) {
		this.act1SendTo = act1SendTo;
	}
	public void setAct1Status(String act1Status) {
		this.act1Status = act1Status;
	}
	public void setAct1Type(String act1Type) {
		this.act1Type = act1Type;
	}
	public void setAct1Value(String act1Value) {
		this.act1Value = act1Value;
	}
	public void setAct1VerifyDt(java.util.Date act1VerifyDt) {
		this.act1VerifyDt = act1VerifyDt;
	}
	public void setAct2SendDt(java.util.Date act2SendDt) {
		this.act2SendDt = act2SendDt;
	}
	public void setAct2SendTo(String act2SendTo) {
		this.act2SendTo = act2SendTo;
	}
	public void setAct2Status(String act2Status) {
		this.act2Status = act2Status;
	}
	public void setAct2Type(String act2Type) {
		this.act2Type = act2Type;
	}
	public void setAct2Value(String act2Value) {
		this.act2Value = act2Value;
	}
	public void setAct2VerifyDt(java.util.Date act2VerifyDt) {
		this.act2VerifyDt = act2VerifyDt;
	}
	public void setAesKey(String aesKey) {
		this.aesKey = aesKey;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	public void setCustChecksum(String custChecksum) {
		this.custChecksum = custChecksum;
	}
	public void setCustMobileNo(String custMobileNo) {
		this.custMobileNo = custMobileNo;
	}
	public void setCustMpin(String custMpin) {
		this.custMpin = custMpin;
	}
	public void setCustNewMpin(String custNewMpin) {
		this.custNewMpin = custNewMpin;
	}
	public void setCustNickName(String custNickName) {
		this.custNickName = custNickName;
	}
	public void setCustRecId(String custRecId) {
		this.custRecId = custRecId;
	}
	/**
	 * The int overload autoboxes into the Integer field.
	 */
	public void setCustTempId(int custTempId) {
		this.custTempId = custTempId;
	}
	/**
	 * Accepts null, after which getCustTempId throws on unboxing.
	 */
	public void setCustTempId(Integer custTempId) {
		this.custTempId = custTempId;
	}
	public void setCustVerifyFlg(String custVerifyFlg) {
		this.custVerifyFlg = custVerifyFlg;
	}
	public void setCustVerifyOnmob(String custVerifyOnmob) {
		this.custVerifyOnmob = custVerifyOnmob;
	}
	public void setCustVerifyVal(String custVerifyVal) {
		this.custVerifyVal = custVerifyVal;
	}
	public void setCustname(String custname) {
		this.custname = custname;
	}
	public void setCustomerexist(String customerexist) {
		this.customerexist = customerexist;
	}
	/**
	 * Assigns without this because the parameter name differs from the capitalized field name only
	 * in case.
	 */
	public void setDescription(String description) {
		Description = description;
	}
	public void setDeviceDtl1(String deviceDtl1) {
		this.deviceDtl1 = deviceDtl1;
	}
	public void setDeviceDtl2(String deviceDtl2) {
		this.deviceDtl2 = deviceDtl2;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public void setEmailIdUpDdt(java.util.Date emailIdUpDdt) {
		this.emailIdUpDdt = emailIdUpDdt;
	}
	public void setEnableFlg(String enableFlg) {
		this.enableFlg = enableFlg;
	}
	public void setEncrypMpin(String encrypMpin) {
		this.encrypMpin = encrypMpin;
	}
	public void setEncrypMpinUpDdt(java.util.Date encrypMpinUpDdt) {
		this.encrypMpinUpDdt = encrypMpinUpDdt;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
	public void setGcmCheckSum(String gcmCheckSum) {
		this.gcmCheckSum = gcmCheckSum;
	}
	public void setGcmId(String gcmId) {
		this.gcmId = gcmId;
	}
	public void setMainCreDt(java.util.Date mainCreDt) {
		this.mainCreDt = mainCreDt;
	}
	public void setMcccode(String mcccode) {
		this.mcccode = mcccode;
	}
	public void setMerchChanId(String merchChanId) {
		this.merchChanId = merchChanId;
	}
	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}
	public void setMerchantauthcode(String merchantauthcode) {
		this.merchantauthcode = merchantauthcode;
	}
	public void setMerchantauthtoken(String merchantauthtoken) {
		this.merchantauthtoken = merchantauthtoken;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setNewCustMpin(String newCustMpin) {
		this.newCustMpin = newCustMpin;
	}
	public void setNickNameUpDdt(java.util.Date nickNameUpDdt) {
		this.nickNameUpDdt = nickNameUpDdt;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setOsType(String osType) {
		this.osType = osType;
	}
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	public void setPingChecksum(String pingChecksum) {
		this.pingChecksum = pingChecksum;
	}
	public void setResult(String result) {
		Result = result;
	}
	public void setResults(String results) {
		this.results = results;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public void setTempCustRecId(String tempCustRecId) {
		this.tempCustRecId = tempCustRecId;
	}
	
	public void setTermConditions(String termConditions) {
		this.termConditions = termConditions;
	}
	public void setTxnDtl(String txnDtl) {
		this.txnDtl = txnDtl;
	}
	
	public void setUnqCustId(String unqCustId) {
		this.unqCustId = unqCustId;
	}
	public void setUnqDeviceId(String unqDeviceId) {
		this.unqDeviceId = unqDeviceId;
	}
	public void setUnqTxnId(String unqTxnId) {
		this.unqTxnId = unqTxnId;
	}
	public void setUserMessage(String userMessage) {
		this.userMessage = userMessage;
	}
	public void setUserOtp(String userOtp) {
		this.userOtp = userOtp;
	}
	/**
	 * Lower-case alias of setGcmCheckSum; both write the same gcmCheckSum field.
	 */
	public void setgcmCheckSum(String gcmCheckSum) {
		this.gcmCheckSum = gcmCheckSum;
	}
	/**
	 * Prints the 38 fields the large constructor assigns, in its assignment order with custRecId
	 * first. Every other field, such as checkSum, Result or custMpin, is left out. Null fields
	 * print as "null", and the boxed custTempId prints "null" without throwing, unlike
	 * getCustTempId.
	 */
	@Override
	public String toString() {
		return "CustomerProfileTempBean [custRecId=" + custRecId + ", merchId="
				+ merchId + ", merchChanId=" + merchChanId + ", unqDeviceId="
				+ unqDeviceId + ", enableFlg=" + enableFlg + ", mcccode="
				+ mcccode + ", gcmCheckSum=" + gcmCheckSum + ", custTempId="
				+ custTempId + ", osType=" + osType + ", osVersion="
				+ osVersion + ", appVersion=" + appVersion + ", aesKey="
				+ aesKey + ", deviceDtl1=" + deviceDtl1 + ", deviceDtl2="
				+ deviceDtl2 + ", mobileNo=" + mobileNo + ", custNickName="
				+ custNickName + ", nickNameUpDdt=" + nickNameUpDdt
				+ ", emailId=" + emailId + ", emailIdUpDdt=" + emailIdUpDdt
				+ ", encrypMpin=" + encrypMpin + ", encrypMpinUpDdt="
				+ encrypMpinUpDdt + ", act1Type=" + act1Type + ", act1SendDt="
				+ act1SendDt + ", act1SendTo=" + act1SendTo + ", act1Value="
				+ act1Value + ", act1Status=" + act1Status + ", act1VerifyDt="
				+ act1VerifyDt + ", act2Type=" + act2Type + ", act2SendDt="
				+ act2SendDt + ", act2SendTo=" + act2SendTo + ", act2Value="
				+ act2Value + ", act2Status=" + act2Status + ", act2VerifyDt="
				+ act2VerifyDt + ", status=" + status + ", mainCreDt="
				+ mainCreDt + ", results=" + results + ", errorCode="
				+ errorCode + ", errorDescription=" + errorDescription + "]";
	}

	
	
	
}//end of class
