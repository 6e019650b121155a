/*
 * Adds no state of its own; only its class marks the entry as successful.
 */
package com.pelrerex.models;

/**
 * A paid or authorized receipt entry.
 */
public class SuccessFullList extends ReceiptEntry {

    public SuccessFullList(String id, String name, String totalAmount, String date, String studentName, String enrollmentNumber,
            String status, String entityId, String entityName, String entityLogo, String type) {
        // Arguments go straight to ReceiptEntry; since all are Strings, their order must be kept
        // by hand.
        super(id, name, totalAmount, date, studentName, enrollmentNumber, status, entityId, entityName, entityLogo, type);
    }
}
