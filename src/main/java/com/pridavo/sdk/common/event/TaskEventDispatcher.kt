/*
 * Sends one task event to every handler from StringTable.createHandlers, in the order returned.
 */
package com.pridavo.sdk.common.event

import com.pridavo.sdk.StringTable

object TaskEventDispatcher {
    fun dispatch(taskType: Int, value: Int, result: Int, data: Any?) {
        for (handler in StringTable.createHandlers()) {
            handler.onTaskEvent(taskType, value, result, data)
        }
    }
}
