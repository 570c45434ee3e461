/*
 * Shortcut to the shared LocalStorage; it throws until LocalStorage.open has run.
 */
package com.pridavo.sdk.business

import com.pridavo.sdk.common.storage.LocalStorage

fun LocalStorage.Companion.sdkStorage(): LocalStorage {
    return getInstance()!!
}
