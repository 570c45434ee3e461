/*
 * Reads the device's hardware address by walking the network interfaces and formatting the first
 * six-byte address found. Interfaces with no address, or with an address of another length, are
 * passed over.
 */
package com.cocos.game;

import android.content.Context;
import android.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class MyUtil {
    /**
     * The device's hardware address as aa:bb:cc:dd:ee:ff, from its network interfaces; "" when
     * there is none.
     */
    public static String getMac(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length != 6) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // %02x prints a negative byte as its unsigned value, so -86 becomes aa; a
                    // colon goes before every byte except the first.
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            Log.e("MyUtil", "getMac", e);
        }
        return "";
    }
}
