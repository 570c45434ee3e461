/*
 * Reads typed values from a kotlinx.serialization JsonObject by key without throwing.
 */
package com.pridavo.sdk.common.util

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Each getter gives null for a missing key or a value of another kind.
 */
object JsonUtils {
    fun getString(obj: JsonObject, key: String): String? {
        return asString(obj[key])
    }

    fun getLong(obj: JsonObject, key: String): Long? {
        // longOrNull parses the primitive's content, so both 5 and "5" give 5, while 5.5 gives
        // null.
        return (obj[key] as? JsonPrimitive)?.longOrNull
    }

    fun getJsonObject(obj: JsonObject, key: String): JsonObject? {
        return obj[key] as? JsonObject
    }

    /**
     * A primitive's text; null for JSON null, objects and arrays.
     */
    fun asString(element: JsonElement?): String? {
        // A quoted string gives its text; a number or boolean gives its literal, such as true.
        return (element as? JsonPrimitive)?.contentOrNull
    }
}
