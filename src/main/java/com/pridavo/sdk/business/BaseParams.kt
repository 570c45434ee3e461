/*
 * Builds a fresh map for every SDK API call, holding the held activity's package name, the SDK
 * version and, once logged in, the session's uid.
 */
package com.pridavo.sdk.business

import com.pridavo.sdk.business.login1.LoginSession
import com.pridavo.sdk.common.ActivityHolder

/**
 * The fields that every SDK request carries; uid only once logged in.
 */
object BaseParams {
    fun get(): Map<String, String> {
        val params = mutableMapOf(
            "pkg" to ActivityHolder.activity!!.packageName,
            "sdkv" to SdkConfig.SDK_VERSION,
        )
        LoginSession.info?.let { params["uid"] = it.uid }
        return params
    }
}
