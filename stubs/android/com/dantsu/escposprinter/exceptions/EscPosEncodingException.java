// Stand-in for ESCPOS-ThermalPrinter-Android's EscPosEncodingException (library not served here).
package com.dantsu.escposprinter.exceptions;

public class EscPosEncodingException extends Exception {
    public EscPosEncodingException(String message) {
        super(message);
    }
}
