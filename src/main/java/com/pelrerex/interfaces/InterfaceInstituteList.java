/*
 * Callback fired on selection with an institute code and a name.
 */
package com.pelrerex.interfaces;

public interface InterfaceInstituteList {
    void onSelect(String code, String name);
}
