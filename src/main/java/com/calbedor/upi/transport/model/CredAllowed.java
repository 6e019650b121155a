package com.calbedor.upi.transport.model;

/**
 * One credential the common library asks for, serialised as the NPCI control
 * {"type","subtype","dType","dLength"}.
 */
public class CredAllowed {
    String type;
    String subtype;
    String dType;
    int dLength;

    public void setType(String type) {
        this.type = type;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setdType(String dType) {
        this.dType = dType;
    }

    public void setdLength(int dLength) {
        this.dLength = dLength;
    }
}
