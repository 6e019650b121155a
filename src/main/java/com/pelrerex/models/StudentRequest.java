/*
 * Serializable carrier of a student's details together with course, fee, gateway, transport,
 * hostel and meta fields, all set by one positional constructor. Every field is public and also
 * has a getter and a setter, so callers can read or change values either way. Nothing here
 * validates, parses or links the values. Amounts, fines, days and the minimum amount are held as
 * text, which leaves arithmetic and format checks to the code that reads them.
 */
package com.pelrerex.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Declares no serialVersionUID, so Java derives one from the class's members; adding, removing or
 * retyping a field or method changes it, and objects serialized before such a change then fail to
 * deserialize.
 */
public class StudentRequest implements Serializable {
    /**
     * Public like every field here, so direct writes skip the setters, though the setters do no
     * more than assign.
     */
    public String _id;
    public String name;
    public String enrollmentNumber;
    public String fatherName;
    /**
     * lateFine, amountDue, days and minAmt hold numbers as strings; readers must parse them and
     * handle null or non-numeric text, for example Integer.parseInt("1500") gives 1500 while
     * Integer.parseInt("") throws NumberFormatException.
     */
    public String lateFine;
    public String mobile;
    public String gender;
    public String amountDue;
    public String days;
    public String value;
    public String courseId;
    public String courseName;
    public String courseInstallments;
    public String entityId;
    public String entityName;
    public String entityLogo;
    public String minAmt;
    public String flexibilityType;
    public String studentDataType;
    public String paymentGateway;
    public String transportId;
    public String transportRoute;
    /**
     * Read through isMetaData() and written through setMetaData(); no code in this class consults
     * the flag when the meta strings below are set or returned.
     */
    public boolean isMetaData;
    public String metaInstallment;
    public String metaCourse;
    public String metaHostel;
    public String metaTransport;
    public String hostelId;
    public String hostelName;
    /**
     * Raw ArrayList with no element type, so any object can be added and readers must cast each
     * element, a wrong cast failing only at runtime with ClassCastException. Serializing this
     * object also needs every element to be Serializable, or writing throws
     * NotSerializableException.
     */
    public ArrayList totalFee;
    public String metaRemark;
    public String metaLastDate;

    /**
     * Takes all 32 values in field order with no checks, storing nulls as given; many neighbouring
     * parameters are plain Strings, so two swapped arguments still compile and land silently in
     * the wrong fields.
     */
    public StudentRequest(String _id, String name, String enrollmentNumber, String fatherName, String lateFine, String mobile, String gender,
                          String amountDue, String days, String value, String courseId, String courseName, String courseInstallments, String entityId, String entityName,
                          String entityLogo, String minAmt, String flexibilityType, String studentDataType, String paymentGateway, String transportId, String transportRoute,
                          boolean isMetaData, String metaInstallment, String metaCourse, String metaHostel, String metaTransport, String hostelId, String hostelName, ArrayList totalFee, String metaRemark, String metaLastDate) {
        this._id = _id;
        this.name = name;
        this.enrollmentNumber = enrollmentNumber;
        this.fatherName = fatherName;
        this.lateFine = lateFine;
        this.mobile = mobile;
        this.gender = gender;
        this.amountDue = amountDue;
        this.days = days;
        this.value = value;
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseInstallments = courseInstallments;
        this.entityId = entityId;
        this.entityName = entityName;
        this.entityLogo = entityLogo;
        this.minAmt = minAmt;
        this.flexibilityType = flexibilityType;
        this.studentDataType = studentDataType;
        this.studentDataType = studentDataType;
        this.paymentGateway = paymentGateway;
        this.transportId = transportId;
        this.transportRoute = transportRoute;
        this.isMetaData = isMetaData;
        this.metaInstallment = metaInstallment;
        this.metaCourse = metaCourse;
        this.metaHostel = metaHostel;
        this.metaTransport = metaTransport;
        this.hostelId = hostelId;
        this.hostelName = hostelName;
        // Keeps the caller's list reference rather than a copy, so a later change made through
        // either reference shows up in both.
        this.totalFee = totalFee;
        this.metaRemark = metaRemark;
        this.metaLastDate = metaLastDate;
    }

    /**
     * get_id and set_id keep the underscore of the field name, so JavaBeans introspection sees the
     * property as _id.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnrollmentNumber() {
        return enrollmentNumber;
    }

    public void setEnrollmentNumber(String enrollmentNumber) {
        this.enrollmentNumber = enrollmentNumber;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getLateFine() {
        return lateFine;
    }

    public void setLateFine(String lateFine) {
        this.lateFine = lateFine;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(String amountDue) {
        this.amountDue = amountDue;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseInstallments() {
        return courseInstallments;
    }

    public void setCourseInstallments(String courseInstallments) {
        this.courseInstallments = courseInstallments;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityLogo() {
        return entityLogo;
    }

    public void setEntityLogo(String entityLogo) {
        this.entityLogo = entityLogo;
    }

    public String getMinAmt() {
        return minAmt;
    }

    /**
     * Nothing here compares minAmt with amountDue; any rule between them is left to callers.
     */
    public void setMinAmt(String minAmt) {
        this.minAmt = minAmt;
    }

    public String getFlexibilityType() {
        return flexibilityType;
    }

    public void setFlexibilityType(String flexibilityType) {
        this.flexibilityType = flexibilityType;
    }

    public String getStudentDataType() {
        return studentDataType;
    }

    public void setStudentDataType(String studentDataType) {
        this.studentDataType = studentDataType;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public String getTransportRoute() {
        return transportRoute;
    }

    public void setTransportRoute(String transportRoute) {
        this.transportRoute = transportRoute;
    }

    /**
     * Field and getter share the name isMetaData; JavaBeans-style tools treat this getter and
     * setMetaData as the property metaData.
     */
    public boolean isMetaData() {
        return isMetaData;
    }

    /**
     * The parameter is named metaData, so the unqualified isMetaData on the left can only mean the
     * field.
     */
    public void setMetaData(boolean metaData) {
        isMetaData = metaData;
    }

    public String getMetaInstallment() {
        return metaInstallment;
    }

    public void setMetaInstallment(String metaInstallment) {
        this.metaInstallment = metaInstallment;
    }

    public String getMetaCourse() {
        return metaCourse;
    }

    public void setMetaCourse(String metaCourse) {
        this.metaCourse = metaCourse;
    }

    public String getMetaHostel() {
        return metaHostel;
    }

    public void setMetaHostel(String metaHostel) {
        this.metaHostel = metaHostel;
    }

    public String getMetaTransport() {
        return metaTransport;
    }

    public void setMetaTransport(String metaTransport) {
        this.metaTransport = metaTransport;
    }

    public String getHostelId() {
        return hostelId;
    }

    public void setHostelId(String hostelId) {
        this.hostelId = hostelId;
    }

    public String getHostelName() {
        return hostelName;
    }

    public void setHostelName(String hostelName) {
        this.hostelName = hostelName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes elements
     * changes this object's fee list.
     */
    public ArrayList getTotalFee() {
        return totalFee;
    }

    /**
     * Replaces the list reference; null is accepted, and getTotalFee then returns null.
     */
    public void setTotalFee(ArrayList totalFee) {
        this.totalFee = totalFee;
    }

    public String getMetaRemark() {
        return metaRemark;
    }

    public void setMetaRemark(String metaRemark) {
        this.metaRemark = metaRemark;
    }

    public String getMetaLastDate() {
        return metaLastDate;
    }

    /**
     * Stored as free text; no date format is enforced or parsed here.
     */
    public void setMetaLastDate(String metaLastDate) {
        this.metaLastDate = metaLastDate;
    }
}
