/*
 * Carries one row of transaction history as plain mutable properties: each getter returns exactly
 * what its setter last stored, with no validation, conversion or derived value. The coupon,
 * hostel, transport, fine and total amounts are ints, while the paid, charges and tax amounts stay
 * as text, and nothing in the class converts between them.
 */
package com.pelrerex.models;

public class TransactionListHistoryFullEntity {
    private String id;
    private String name;
    private String studentName;
    /**
     * Kept as text, unlike the int amounts; no parse or format check happens on set.
     */
    private String paidAmount;
    private String logo;
    /**
     * Both are plain Strings with no format enforced; date is stored exactly as given.
     */
    private String date, nameTransaction;
    private String orderId;
    /**
     * Defaults to empty text, so a row whose coupon is never set reads "" rather than null.
     */
    private String couponCode = "";
    private String eventName;
    /**
     * All six start at zero: couponValue has no initializer but takes the int field default. An
     * unset amount therefore reads as 0 and cannot be told apart from a real zero.
     */
    private int couponValue,  hostel = 0, transportAmount = 0,
            fineAmount = 0, totalAmount = 0, couponAmount = 0;
    /**
     * Of these six, only enrollmentNumber starts null; the charge, tax, bearer, installment and
     * course strings start empty.
     */
    private String enrollmentNumber, chargesAmount = "", taxAmount = "", chargesBearer = "", installmentName = "", courseName = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNameTransaction() {
        return nameTransaction;
    }

    public void setNameTransaction(String nameTransaction) {
        this.nameTransaction = nameTransaction;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    /**
     * A null argument replaces the empty default, after which getCouponCode returns null.
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(int couponValue) {
        this.couponValue = couponValue;
    }

    public int getHostel() {
        return hostel;
    }

    public void setHostel(int hostel) {
        this.hostel = hostel;
    }

    public int getTransportAmount() {
        return transportAmount;
    }

    public void setTransportAmount(int transportAmount) {
        this.transportAmount = transportAmount;
    }

    public int getFineAmount() {
        return fineAmount;
    }

    public void setFineAmount(int fineAmount) {
        this.fineAmount = fineAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    /**
     * Stores the given total as is; it is not summed from the fine, transport, hostel or coupon
     * fields.
     */
    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getEnrollmentNumber() {
        return enrollmentNumber;
    }

    public void setEnrollmentNumber(String enrollmentNumber) {
        this.enrollmentNumber = enrollmentNumber;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getInstallmentName() {
        return installmentName;
    }

    public void setInstallmentName(String installmentName) {
        this.installmentName = installmentName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getChargesAmount() {
        return chargesAmount;
    }

    public void setChargesAmount(String chargesAmount) {
        this.chargesAmount = chargesAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getChargesBearer() {
        return chargesBearer;
    }

    public void setChargesBearer(String chargesBearer) {
        this.chargesBearer = chargesBearer;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
