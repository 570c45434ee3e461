/*
 * Reads two optional settings from string resources by name. apiDomain is null when its resource
 * is missing, and apiDomainGroup gives an empty string instead. Both need ActivityHolder.activity
 * set.
 */
package com.pridavo.sdk.common

import com.pridavo.sdk.helper.ResourceHelper

/**
 * An API domain that overrides the SDK server, from the string resources stardust_api_domain and
 * stardust_api_domain_group; none is set by default.
 */
object CommonConfig {
    fun apiDomain(): String? {
        return ResourceHelper.getString(ActivityHolder.activity!!, "stardust_api_domain")
    }

    fun apiDomainGroup(): String {
        return ResourceHelper.getString(ActivityHolder.activity!!, "stardust_api_domain_group") ?: ""
    }
}
