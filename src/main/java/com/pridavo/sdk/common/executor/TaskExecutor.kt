/*
 * Runs work on the main thread through one Handler on the main looper. execute runs fn inline when
 * already on that thread, post always queues it, and postDelayed queues it after a Duration.
 */
package com.pridavo.sdk.common.executor

import android.os.Handler
import android.os.Looper
import kotlin.time.Duration

object TaskExecutor {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs fn at once when already on the main thread, else queues it there.
     */
    fun execute(fn: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fn()
        } else {
            handler.post(fn)
        }
    }

    /**
     * Always queues, even on the main thread, so fn runs after the current work.
     */
    fun post(fn: () -> Unit) {
        handler.post(fn)
    }

    fun postDelayed(duration: Duration, fn: () -> Unit) {
        // Truncated to whole milliseconds, so 1.5 ms waits 1 ms.
        handler.postDelayed(fn, duration.inWholeMilliseconds)
    }
}
