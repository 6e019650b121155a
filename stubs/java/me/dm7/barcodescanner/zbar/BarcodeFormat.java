/*
 * Stand-in for the ZBar barcode scanner library (me.dm7.barcodescanner:zbar): the kind of a scanned
 * code.
 */
package me.dm7.barcodescanner.zbar;

/**
 * A barcode format, such as "QRCODE", known by its name.
 */
public class BarcodeFormat {

    private final String name;

    public BarcodeFormat(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
