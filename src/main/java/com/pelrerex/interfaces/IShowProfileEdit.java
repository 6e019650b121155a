/*
 * Callback with one method taking a single boolean, passed as isService.
 */
package com.pelrerex.interfaces;

public interface IShowProfileEdit {
    void showEditButton(boolean isService);
}
