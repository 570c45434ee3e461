/*
 * Pairs a status code with the raw body; jsonBody parses the body anew on every call.
 */
package com.pridavo.sdk.common.http

import com.pridavo.sdk.common.util.MapUtils
import kotlinx.serialization.json.JsonObject

class HttpResponse(val code: Int, val body: String) {
    /**
     * null when the body is not a JSON object.
     */
    fun jsonBody(): JsonObject? {
        return MapUtils.parseJsonObject(body)
    }
}
