/*
 * Takes the scheme from the configured server address; a malformed address makes URI throw
 * URISyntaxException.
 */
package com.pridavo.sdk.common

import com.pridavo.sdk.business.SdkConfig
import java.net.URI

object UrlScheme {
    /**
     * The scheme of the SDK server's address, http or https.
     */
    fun current(): String {
        return URI(SdkConfig.serverUrl()).scheme
    }
}
