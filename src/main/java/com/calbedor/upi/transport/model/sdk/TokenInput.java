/*
 * Adds a merchant checksum String, with plain accessors, to what CheckSumInput holds.
 */
package com.calbedor.upi.transport.model.sdk;

public class TokenInput extends CheckSumInput {
    String merchChecksum;
    public String getMerchChecksum() {
        return merchChecksum;
    }

    public void setMerchChecksum(String merchChecksum) {
        this.merchChecksum = merchChecksum;
    }
}
