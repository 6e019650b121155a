/*
 * Adds no state of its own; its class alone sets the entry apart.
 */
package com.pelrerex.models;

/**
 * A created, refunded or failed receipt entry.
 */
public class FailedList extends ReceiptEntry {

    public FailedList(String id, String name, String totalAmount, String date, String studentName, String enrollmentNumber,
            String status, String entityId, String entityName, String entityLogo, String type) {
        // All eleven arguments are Strings, so a swapped order still compiles; keep ReceiptEntry's
        // order.
        super(id, name, totalAmount, date, studentName, enrollmentNumber, status, entityId, entityName, entityLogo, type);
    }
}
