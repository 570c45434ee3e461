/*
 * Completes a pending store guide. A StoreGuide event takes the stored callback, clears it and
 * passes true only when the result is Success's ordinal. With no callback stored, the event is
 * ignored.
 */
package com.pridavo.sdk.business.social

import com.pridavo.sdk.business.TaskResult
import com.pridavo.sdk.business.TaskType
import com.pridavo.sdk.common.event.EventHandler

class SocialEventHandler : EventHandler {
    override fun onTaskEvent(taskType: Int, value: Int, result: Int, data: Any?) {
        if (taskType == TaskType.StoreGuide.ordinal) {
            val fn = storeGuideCallback ?: return
            // Cleared before the call, so a second event finds nothing, and a new guide set from
            // inside fn is not wiped afterwards.
            storeGuideCallback = null
            fn(result == TaskResult.Success.ordinal)
        }
    }

    companion object {
        /**
         * The store guide in progress, set by Stardust_SDK.requestStoreGuide; it ends once.
         */
        @JvmStatic
        var storeGuideCallback: ((Boolean) -> Unit)? = null
    }
}
