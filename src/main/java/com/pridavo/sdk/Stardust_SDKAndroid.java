/*
 * Keeps the SDK's view of the current activity. Creating or resuming an activity makes it the held
 * one and opens LocalStorage with it, and destroying clears it.
 */
package com.pridavo.sdk;

import android.app.Activity;
import android.content.Intent;

import com.pridavo.sdk.common.ActivityHolder;
import com.pridavo.sdk.common.storage.LocalStorage;

/**
 * The activity's lifecycle as the SDK takes it: the SDK's screens show on the activity kept here.
 */
public final class Stardust_SDKAndroid {
    public static void onCreate(Activity activity) {
        // Create does the same as resume, so the holder is set before the first resume arrives.
        onResume(activity);
    }

    public static void onResume(Activity activity) {
        // Each resume replaces the held activity, so after a return from another screen it points
        // at this one again.
        ActivityHolder.setActivity(activity);
        LocalStorage.open(activity);
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop() {
    }

    public static void onDestroy() {
        ActivityHolder.setActivity(null);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
