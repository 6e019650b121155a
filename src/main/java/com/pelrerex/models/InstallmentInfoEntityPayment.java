package com.pelrerex.models;

/**
 * One component of an installment: its amount (value) times its multiplier (mul). For the "Fine"
 * entry value holds the days late and mul the fine per day.
 */
public class InstallmentInfoEntityPayment {

    private String name, type;
    private int value, mul;

    public InstallmentInfoEntityPayment() {
    }

    public InstallmentInfoEntityPayment(String name, int value, int mul, String type) {
        this.name = name;
        this.value = value;
        this.mul = mul;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMul() {
        return mul;
    }

    public void setMul(int mul) {
        this.mul = mul;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
