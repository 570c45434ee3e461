/*
 * Receives the game script's calls as a method name and a data string and turns each into a
 * PlatformSDK call. For the methods that take an object, the data is first parsed as JSON. Events
 * go the other way through emitEvent, which hands them to JsbBridge for the script. The class also
 * finds the device's local IPv4 address for any caller.
 */
package com.cocos.game;

import android.util.Log;

import com.cocos.lib.JsbBridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The game script's calls arrive here as (method, data) and go to PlatformSDK; events go back to
 * the script through JsbBridge.
 */
public class JsJavaBridge implements JsbBridge.ICallback {
    private static final String TAG = "JsJavaBridge";
    /**
     * true: a logout reaches the script as sdk_logout.
     */
    public static boolean isLogoutCB = true;

    @Override
    public void onScript(String method, String data) {
        // Any exception from parsing or from the PlatformSDK call is logged and swallowed, so a
        // failing call never propagates back to the bridge; unknown names are only logged as
        // warnings.
        try {
            switch (method) {
                case "init": PlatformSDK.init(); break;
                case "loginSDK": PlatformSDK.loginSDK(); break;
                case "logoutSDK": PlatformSDK.logoutSDK(); break;
                case "switchAccount": PlatformSDK.switchAccount(); break;
                case "linkAccount": PlatformSDK.linkAccount(json(data)); break;
                case "changeAccount": PlatformSDK.changeAccount(); break;
                // copyClipboard is the one method that gets the raw data string, unparsed.
                case "copyClipboard": PlatformSDK.copyClipboard(data); break;
                case "enterWaitingScene": PlatformSDK.enterWaitingScene(); break;
                case "showExit": PlatformSDK.showExit(); break;
                case "pay": PlatformSDK.pay(json(data)); break;
                case "commitUserInfo": PlatformSDK.commitUserInfo(json(data)); break;
                case "restart": PlatformSDK.restart(); break;
                case "initAd": PlatformSDK.initAd(json(data)); break;
                case "playAd": PlatformSDK.playAd(json(data)); break;
                case "showCService": PlatformSDK.showCService(); break;
                case "getLinkedList": PlatformSDK.getLinkedList(); break;
                case "showAppRating": PlatformSDK.showAppRating(); break;
                default: Log.w(TAG, "unknown method " + method);
            }
        } catch (Exception e) {
            Log.e(TAG, "call " + method + " failed", e);
        }
    }

    /**
     * No data is an empty object.
     */
    private static JSONObject json(String data) throws JSONException {
        // For example, null or "" gives {}, but " " is not empty and fails with a JSONException,
        // which onScript logs.
        return new JSONObject(data == null || data.isEmpty() ? "{}" : data);
    }

    /**
     * The event reaches the script by name alone here; the overload below adds a data string.
     */
    public static void emitEvent(String event) {
        JsbBridge.sendToScript(event);
    }

    public static void emitEvent(String event, String data) {
        JsbBridge.sendToScript(event, data);
    }

    /**
     * The device's first non-loopback IPv4 address, "" when there is none.
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped, and the first match in interface
                    // enumeration order wins, so a device on several networks reports only one
                    // address.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list the interfaces is logged and ends in the empty string below.
            Log.e(TAG, "getLocalIpAddress", e);
        }
        return "";
    }
}
