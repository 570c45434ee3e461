/*
 * Launches an activity class with an explicit intent from the activity that ActivityHolder holds.
 * Stardust_SDKAndroid sets that activity on each resume and clears it on destroy.
 */
package com.pridavo.sdk;

import android.app.Activity;
import android.content.Intent;

import com.pridavo.sdk.common.ActivityHolder;

public final class Stardust_ReceiverActivity {
    /**
     * Starts the SDK activity cls from the current activity; nothing without one.
     */
    public static void startInternalActivity(Class<? extends Activity> cls) {
        Activity activity = ActivityHolder.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, cls));
        }
    }
}
