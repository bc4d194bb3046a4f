// Stand-in for ESCPOS-ThermalPrinter-Android's EscPosConnectionException (library not served here).
package com.dantsu.escposprinter.exceptions;

public class EscPosConnectionException extends Exception {
    public EscPosConnectionException(String message) {
        super(message);
    }
}
