// Stand-in for ESCPOS-ThermalPrinter-Android's EscPosPrinter (library not served here): keeps every formatted text sent to print in PRINTED_TEXTS.
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EscPosPrinter {
    /** Texts printed so far, in order, for a run to read. */
    public static final List<String> PRINTED_TEXTS = Collections.synchronizedList(new ArrayList<>());

    private BluetoothConnection connection;
    private final int printerWidthPx;

    public EscPosPrinter(BluetoothConnection connection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine)
            throws EscPosConnectionException {
        if (connection == null) throw new EscPosConnectionException("No printer connected.");
        this.connection = connection;
        this.printerWidthPx = Math.round(printerWidthMM * printerDpi / 25.4f);
    }

    public int getPrinterWidthPx() {
        return printerWidthPx;
    }

    public void printFormattedText(String text) throws EscPosConnectionException {
        if (connection == null) throw new EscPosConnectionException("Printer disconnected.");
        PRINTED_TEXTS.add(text);
    }

    /**
     * Records the text exactly as printFormattedText does. The library's version also cuts the
     * paper, which this stub leaves out.
     */
    public void printFormattedTextAndCut(String text) throws EscPosConnectionException {
        printFormattedText(text);
    }

    public void disconnectPrinter() {
        connection = null;
    }
}
