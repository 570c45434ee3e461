/*
 * Host extraction that never throws: a parse error becomes null.
 */
package com.pridavo.sdk.common.util

import java.net.URI

object UrlUtils {
    /**
     * The host of url, or null when it has none or does not parse.
     */
    fun extractHost(url: String): String? {
        return try {
            // A relative path such as /a parses but has no host, so the result is null.
            URI(url).host
        } catch (e: Exception) {
            null
        }
    }
}
