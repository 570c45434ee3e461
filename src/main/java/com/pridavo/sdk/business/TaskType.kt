/*
 * Kinds of SDK tasks, passed to handlers as ordinals; StoreGuide is 0.
 */
package com.pridavo.sdk.business

enum class TaskType {
    StoreGuide
}
