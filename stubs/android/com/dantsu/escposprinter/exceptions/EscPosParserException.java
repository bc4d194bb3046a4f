// Stand-in for ESCPOS-ThermalPrinter-Android's EscPosParserException (library not served here).
package com.dantsu.escposprinter.exceptions;

public class EscPosParserException extends Exception {
    public EscPosParserException(String message) {
        super(message);
    }
}
