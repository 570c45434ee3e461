/*
 * The callback every handler receives for each dispatched task event.
 */
package com.pridavo.sdk.common.event

interface EventHandler {
    /**
     * taskType and result are the ordinals of TaskType and TaskResult.
     */
    fun onTaskEvent(taskType: Int, value: Int, result: Int, data: Any?)
}
