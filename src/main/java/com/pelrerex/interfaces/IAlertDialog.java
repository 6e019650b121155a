package com.pelrerex.interfaces;

public interface IAlertDialog {
    /**
     * The two flags choose whether a smile shows and whether touching outside dismisses the
     * dialog.
     */
    void alertDialog(boolean isShowSmile, boolean isDismissWhenTouch);
}
