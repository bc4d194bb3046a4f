// Stand-in for ESCPOS-ThermalPrinter-Android's EscPosBarcodeException (library not served here).
package com.dantsu.escposprinter.exceptions;

public class EscPosBarcodeException extends Exception {
    public EscPosBarcodeException(String message) {
        super(message);
    }
}
