/*
 * An event handler that takes part in dispatch but acts on no task event.
 */
package com.pridavo.sdk.business.float_

import com.pridavo.sdk.common.event.EventHandler

/**
 * The float menu's handler; none of the tasks dispatched here is its.
 */
class FloatEventHandler : EventHandler {
    override fun onTaskEvent(taskType: Int, value: Int, result: Int, data: Any?) {
    }
}
