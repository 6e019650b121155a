package com.pelrerex.models;

/**
 * An installment of a course that the user can choose to pay.
 */
public class InstallmentEntity {

    private String _id, name;
    private int totalFee;

    public InstallmentEntity(String _id, String name, int totalFee) {
        this._id = _id;
        this.name = name;
        this.totalFee = totalFee;
    }

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public int getTotalFee() {
        return totalFee;
    }
}
