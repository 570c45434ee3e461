/*
 * Writes throwables with their stack traces to logcat under one tag: log at warning level, report
 * at error level.
 */
package com.pridavo.sdk.common

import android.util.Log

object ErrorLogger {
    private const val TAG = "StardustError"

    fun log(e: Throwable) {
        Log.w(TAG, e.message, e)
    }

    /**
     * Errors worth a look: logged at error level.
     */
    fun report(e: Throwable) {
        Log.e(TAG, e.message, e)
    }
}
