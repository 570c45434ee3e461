package com.pridavo.sdk.common.http

/**
 * url is empty when ApiClient builds it from an SDK path; retries is how many more times a request
 * that fails to connect is sent.
 */
data class HttpRequest(val method: String, val url: String, val retries: Int = 0)
