/*
 * Puts plain text on the system clipboard through the held activity. With no activity or no
 * clipboard service, nothing happens.
 */
package com.pridavo.sdk.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.pridavo.sdk.common.ActivityHolder

object ClipboardHelper {
    fun copyToClipboard(text: String) {
        val clipboard = ActivityHolder.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
