/*
 * Keeps a process-wide string map of server-provided settings, filled either from a locally cached
 * JSON copy or from a fresh server fetch. Both paths turn each JSON value into a string, using ""
 * when it cannot be read as one. They publish the new map through one atomic reference, which
 * getConfig reads.
 */
package com.pridavo.sdk.business.init

import com.pridavo.sdk.business.ApiClient
import com.pridavo.sdk.business.SdkConfig
import com.pridavo.sdk.business.sdkStorage
import com.pridavo.sdk.common.CommonConfig
import com.pridavo.sdk.common.UrlScheme
import com.pridavo.sdk.common.http.HttpRequest
import com.pridavo.sdk.common.storage.LocalStorage
import com.pridavo.sdk.common.util.JsonUtils
import com.pridavo.sdk.common.util.MapUtils
import com.pridavo.sdk.common.util.UrlUtils
import kotlinx.atomicfu.atomic

object RemoteConfig {
    /**
     * null means nothing has been loaded yet or the server returned no content; readers then see
     * "" for every key.
     */
    private val remoteConfigs = atomic<Map<String, String>?>(null)

    fun loadCachedConfigs() {
        val str = LocalStorage.getInstance()!!.getString("remote_configs")
        // A missing or unparsable cache leaves the current map as it is.
        if (str != null) {
            val map = MapUtils.parseJson(str)
            if (map != null) {
                remoteConfigs.value = map.mapValues {
                    JsonUtils.asString(it.value)?: ""
                }
            }
        }
    }

    fun getConfig(k: String): String {
        return remoteConfigs.value?.get(k) ?: ""
    }

    fun fetchRemoteConfigs(fn:(Int)->Unit){
        val postData = mutableMapOf(
            "pkgv" to SdkConfig.versionInfo().packageVersion(),
            "sdkv" to SdkConfig.versionInfo().sdkVersion(),
        )
        val url: String
        // Without a configured API domain, the default URL builder is used. Otherwise the request
        // goes to that domain's host under the current scheme and also sends the domain group.
        if (CommonConfig.apiDomain().isNullOrEmpty()) {
            url = SdkConfig.buildUrl("/sdk/api/config/")
        } else {
            postData["api_domain_group"] = CommonConfig.apiDomainGroup()
            url = UrlScheme.current() + "://" + UrlUtils.extractHost(CommonConfig.apiDomain()!!)!! + "/sdk/api/config/"

        }
        ApiClient.request(
            HttpRequest("POST", url), postData, 2,
        ) { error, response, _ ->
            if (error != null || response!!.jsonBody() == null){
                // Configs already loaded stay in place after a request error or a non-JSON reply.
                fn(0)
            }else{
                val content = JsonUtils.getJsonObject(response.jsonBody()!!, "content")
                if (content != null){
                    LocalStorage.sdkStorage().putString("remote_configs", content.toString())
                    remoteConfigs.value = content.mapValues {
                        JsonUtils.asString(it.value)?: ""
                    }
                } else{
                    // A reply without content clears both the cache and the in-memory map, yet
                    // still reports 1.
                    LocalStorage.getInstance()!!.remove("remote_configs")
                    remoteConfigs.value = null
                }
                fn(1)
            }
        }
    }
}
