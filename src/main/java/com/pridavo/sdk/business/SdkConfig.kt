/*
 * Reads version and server settings from the running app. versionInfo pairs the package's
 * versionName, or an empty string when it has none, with the fixed SDK version. serverUrl and
 * buildUrl read the server address from a string resource. Every call needs
 * ActivityHolder.activity set, or the !! throws.
 */
package com.pridavo.sdk.business

import com.pridavo.sdk.common.ActivityHolder
import com.pridavo.sdk.helper.ResourceHelper

object SdkConfig {
    const val SDK_VERSION = "1.0.0"

    class VersionInfo(private val packageVersion: String) {
        fun packageVersion(): String = packageVersion
        fun sdkVersion(): String = SDK_VERSION
    }

    fun versionInfo(): VersionInfo {
        val activity = ActivityHolder.activity!!
        return VersionInfo(activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: "")
    }

    /**
     * The SDK server's address, the string resource stardust_server_url.
     */
    fun serverUrl(): String {
        // The !! throws when the resource is missing. trimEnd drops every trailing slash, so an
        // address ending in "host//" joined with "/sdk/x" gives "host/sdk/x", not "host///sdk/x".
        return ResourceHelper.getString(ActivityHolder.activity!!, "stardust_server_url")!!.trimEnd('/')
    }

    fun buildUrl(path: String): String {
        return serverUrl() + path
    }
}
