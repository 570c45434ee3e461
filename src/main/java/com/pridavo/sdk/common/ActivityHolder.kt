/*
 * One static slot for the activity that dialogs and resource lookups use; currentActivity reads
 * the same slot.
 */
package com.pridavo.sdk.common

import android.app.Activity

/**
 * The activity that the SDK shows its screens on; Stardust_SDKAndroid sets it in onCreate and
 * onResume and clears it in onDestroy.
 */
object ActivityHolder {
    @JvmStatic
    var activity: Activity? = null

    fun currentActivity(): Activity? {
        return activity
    }
}
