package com.calbedor.upi.transport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The controls argument of the common library: {"CredAllowed":[...]}.
 */
public class CredAllowedWrapper {
    @SerializedName("CredAllowed")
    List<CredAllowed> credAllowed;

    public void setCredAllowed(List<CredAllowed> credAllowed) {
        this.credAllowed = credAllowed;
    }
}
