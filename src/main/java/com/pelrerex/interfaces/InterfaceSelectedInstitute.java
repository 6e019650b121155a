/*
 * Callback that passes a selected institute's id and name as strings.
 */
package com.pelrerex.interfaces;

public interface InterfaceSelectedInstitute {
    void selectedInstitute(String id, String name);
}
