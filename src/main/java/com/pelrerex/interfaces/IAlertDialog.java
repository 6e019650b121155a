package com.pelrerex.interfaces;

public interface IAlertDialog {
    /**
     * The answer of a Yes/No alert (isYes) and the flag the alert was shown with, handed back as
     * given.
     */
    void alertDialog(boolean isYes, boolean flag);
}
