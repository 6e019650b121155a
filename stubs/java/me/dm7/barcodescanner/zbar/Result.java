/*
 * Stand-in for the ZBar barcode scanner library (me.dm7.barcodescanner:zbar): what one scan read.
 */
package me.dm7.barcodescanner.zbar;

/**
 * The text of a scanned code and its format, filled by the scanner.
 */
public class Result {

    private String contents;
    private BarcodeFormat barcodeFormat;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }
}
