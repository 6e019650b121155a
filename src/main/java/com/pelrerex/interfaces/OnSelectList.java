/*
 * Callback on selection with text, value and students strings plus a position.
 */
package com.pelrerex.interfaces;

public interface OnSelectList {
    void onSelectList(String txt, String val, String students, int position);
}
