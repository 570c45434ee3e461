/*
 * Outcomes of SDK tasks, compared by ordinal; Success is 0.
 */
package com.pridavo.sdk.business

enum class TaskResult {
    Success
}
