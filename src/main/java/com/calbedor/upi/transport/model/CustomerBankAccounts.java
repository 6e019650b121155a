package com.calbedor.upi.transport.model;

/**
 * An account the customer has linked, with the same fields as the bank's account.
 */
public class CustomerBankAccounts extends Account {
}
