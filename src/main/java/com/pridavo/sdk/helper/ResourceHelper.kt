/*
 * Looks up resources in the app's own package by name and type through Resources.getIdentifier,
 * which returns 0 for an unknown name.
 */
package com.pridavo.sdk.helper

import android.content.Context

/**
 * Finds the app's resources by name; 0 or null when there is none of that name.
 */
object ResourceHelper {
    fun getLayoutId(context: Context, name: String): Int {
        return getIdentifier(context, name, "layout")
    }

    fun getId(context: Context, name: String): Int {
        return getIdentifier(context, name, "id")
    }

    fun getString(context: Context, name: String): String? {
        val id = getIdentifier(context, name, "string")
        // The 0 check keeps getString from throwing Resources.NotFoundException for a missing
        // name.
        return if (id == 0) null else context.getString(id)
    }

    private fun getIdentifier(context: Context, name: String, type: String): Int {
        // context.packageName scopes the lookup, so names from another package are not found.
        return context.resources.getIdentifier(name, type, context.packageName)
    }
}
