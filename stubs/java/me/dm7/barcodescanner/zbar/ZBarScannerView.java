/*
 * Stand-in for the ZBar barcode scanner library (me.dm7.barcodescanner:zbar), whose camera and native
 * decoder do not run on this host. The camera scanner device is not rebuilt: the view shows no
 * preview and reads no code, so no Result ever reaches the ResultHandler the screen registers.
 */
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.view.View;

/**
 * The camera preview of the scanner, empty here.
 */
public class ZBarScannerView extends View {

    /**
     * Receives each Result the scanner reads.
     */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    public ZBarScannerView(Context context) {
        super(context);
    }

    /**
     * No scan comes without a camera, so the handler is not called.
     */
    public void setResultHandler(ResultHandler resultHandler) {
    }

    /**
     * There is no camera to open.
     */
    public void startCamera() {
    }

    public void stopCamera() {
    }

    /**
     * The scanner stops after each Result it hands on; this starts it again for the next one.
     */
    public void resumeCameraPreview(ResultHandler resultHandler) {
    }
}
