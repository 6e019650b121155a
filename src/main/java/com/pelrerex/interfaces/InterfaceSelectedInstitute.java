package com.pelrerex.interfaces;

public interface InterfaceSelectedInstitute {
    void selectedInstitute(String instituteName, String instituteLogo);
}
