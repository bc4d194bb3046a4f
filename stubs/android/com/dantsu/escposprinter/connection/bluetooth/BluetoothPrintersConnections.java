// Stand-in for ESCPOS-ThermalPrinter-Android's BluetoothPrintersConnections (library not served here): the paired Bluetooth devices as printers.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

public class BluetoothPrintersConnections {
    /** Null without a Bluetooth adapter or without permission to read the paired devices; empty when none is paired. */
    public BluetoothConnection[] getList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return null;
        Set<BluetoothDevice> paired;
        try {
            paired = adapter.getBondedDevices();
        } catch (SecurityException e) {
            return null;
        }
        if (paired == null) return null;
        BluetoothConnection[] connections = new BluetoothConnection[paired.size()];
        int i = 0;
        for (BluetoothDevice device : paired) connections[i++] = new BluetoothConnection(device);
        return connections;
    }

    public static BluetoothConnection selectFirstPaired() {
        BluetoothConnection[] connections = new BluetoothPrintersConnections().getList();
        return connections == null || connections.length == 0 ? null : connections[0];
    }
}
