/*
 * Adds no state of its own; only its class marks the entry as pending.
 */
package com.pelrerex.models;

/**
 * A receipt entry whose payment is still pending.
 */
public class PendingList extends ReceiptEntry {

    public PendingList(String id, String name, String totalAmount, String date, String studentName, String enrollmentNumber,
            String status, String entityId, String entityName, String entityLogo, String type) {
        // Every argument is a String, so a swapped order compiles silently; follow ReceiptEntry's
        // order.
        super(id, name, totalAmount, date, studentName, enrollmentNumber, status, entityId, entityName, entityLogo, type);
    }
}
