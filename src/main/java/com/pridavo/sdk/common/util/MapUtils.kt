/*
 * Parses JSON text into an object, giving null instead of throwing on bad input.
 */
package com.pridavo.sdk.common.util

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object MapUtils {
    /**
     * The same result typed as a Map, which JsonObject implements.
     */
    fun parseJson(str: String): Map<String, JsonElement>? {
        return parseJsonObject(str)
    }

    /**
     * null when str is not JSON or not an object.
     */
    fun parseJsonObject(str: String): JsonObject? {
        return try {
            // Valid JSON that is not an object, such as [1], also gives null through the safe
            // cast.
            Json.parseToJsonElement(str) as? JsonObject
        } catch (e: Exception) {
            null
        }
    }
}
