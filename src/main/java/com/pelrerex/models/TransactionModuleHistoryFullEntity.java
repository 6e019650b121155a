/*
 * Holds one transaction history entry as plain mutable properties, each getter returning exactly
 * what its setter last stored. It mirrors the row in TransactionListHistoryFullEntity, except that
 * the amount paid is the String amount and a selectiveFormName is added, which starts empty. No
 * method validates, converts or derives a value.
 */
package com.pelrerex.models;

public class TransactionModuleHistoryFullEntity {
    private String id;
    private String name;
    private String studentName;
    /**
     * The amount is text, while the coupon, hostel, transport, fine and total amounts are ints;
     * nothing here converts one to the other.
     */
    private String amount;
    private String logo;
    /**
     * date and nameTransaction are free text; no date format is checked.
     */
    private String date, nameTransaction;
    private String orderId;
    /**
     * couponCode and selectiveFormName default to empty text, so an entry that never sets them
     * returns "" from their getters.
     */
    private String couponCode = "";
    private String selectiveFormName = "";
    private String eventName;
    /**
     * Every int here starts at 0; couponValue gets it from the Java field default since it has no
     * initializer. An unset amount therefore reads as zero.
     */
    private int couponValue, hostel = 0, transportAmount = 0,
            fineAmount = 0, totalAmount = 0, couponAmount = 0;
    /**
     * enrollmentNumber is the only one of these six left null; the other five are empty strings
     * until set.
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getSelectiveFormName() {
        return selectiveFormName;
    }

    /**
     * Accepts null, which replaces the empty default; the getter then returns null.
     */
    public void setSelectiveFormName(String selectiveFormName) {
        this.selectiveFormName = selectiveFormName;
    }

    /**
     * couponValue and couponAmount are separate fields; setting one does not change the other.
     */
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
     * The total is whatever the caller stores; it is not computed from the fine, transport, hostel
     * or coupon amounts.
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
