package com.pelrerex.models;

/**
 * An entry of the receipt lists, a fee payment or an event form, as RequestReceiptList reads it.
 */
public abstract class ReceiptEntry {

    private String name, paidAmount, date, studentName, studentEnrollmentNumber, status, logo, type;

    /**
     * Arguments in RequestReceiptList's order; the record and entity ids and the entity name are
     * not kept. For event entries name is the receipt and studentName the module.
     */
    protected ReceiptEntry(String id, String name, String totalAmount, String date, String studentName, String enrollmentNumber,
            String status, String entityId, String entityName, String entityLogo, String type) {
        this.name = name;
        this.paidAmount = totalAmount;
        this.date = date;
        this.studentName = studentName;
        this.studentEnrollmentNumber = enrollmentNumber;
        this.status = status;
        this.logo = entityLogo;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getDate() {
        return date;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentEnrollmentNumber() {
        return studentEnrollmentNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * "list" for a fee payment, "module" for an event form.
     */
    public String getType() {
        return type;
    }
}
