/*
 * Writes debug lines to logcat; the message lambda runs on every call.
 */
package com.pridavo.sdk.common.logger

import android.util.Log

object SdkLogger {
    fun debug(msg: () -> String) {
        Log.d("Stardust", msg())
    }
}
