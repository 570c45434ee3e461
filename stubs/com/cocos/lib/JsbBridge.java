package com.cocos.lib;

/**
 * Stand-in for the Cocos engine's bridge between the game's script and Java. The script side is
 * played by sendToNative (a call of the script, handed to the registered callback as the engine
 * does) and by printing each event sent to the script, one a line.
 */
public class JsbBridge {
    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    private static ICallback callback;

    public static void setCallback(ICallback cb) {
        callback = cb;
    }

    public static void sendToScript(String arg0, String arg1) {
        System.out.println("event " + arg0 + (arg1 == null ? "" : " " + arg1));
    }

    public static void sendToScript(String arg0) {
        sendToScript(arg0, null);
    }

    /**
     * The script's side: what the game's script would send to native.
     */
    public static void sendToNative(String arg0, String arg1) {
        if (callback != null) {
            callback.onScript(arg0, arg1);
        }
    }
}
