/*
 * Posts URL-encoded forms on a shared cached thread pool and reports each outcome to a callback on
 * the worker thread. The path-based request builds the URL and merges the fields, then hands off
 * to the general request. That request snapshots the fields, calls send and retries only I/O
 * failures. send makes one HTTP exchange and returns the status code and body text; the status
 * code decides success in request, not in send.
 */
package com.pridavo.sdk.business

import com.pridavo.sdk.common.http.HttpError
import com.pridavo.sdk.common.http.HttpRequest
import com.pridavo.sdk.common.http.HttpResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * Sends form posts off the main thread; the callback runs on that background thread with the
 * error or the response, and the params that were sent.
 */
object ApiClient {
    private val executor = Executors.newCachedThreadPool()

    /**
     * For the SDK's API paths: the URL is built from the path, the params go after the base params.
     */
    fun request(
        path: String,
        baseParams: Map<String, String>,
        request: HttpRequest,
        params: Map<String, String>,
        timeoutSeconds: Int,
        callback: (HttpError?, HttpResponse?, Map<String, String>) -> Unit
    ) {
        // Kotlin's map plus keeps the later value on a duplicate key, so a params entry replaces a
        // base entry with the same name.
        request(request.copy(url = SdkConfig.buildUrl(path)), baseParams + params, timeoutSeconds, callback)
    }

    fun request(
        request: HttpRequest,
        postData: Map<String, String>,
        timeoutSeconds: Int,
        callback: (HttpError?, HttpResponse?, Map<String, String>) -> Unit
    ) {
        // toMap makes a new map, so changes the caller makes after this call do not alter what is
        // sent or passed back.
        val params = postData.toMap()
        executor.execute {
            var attempt = 0
            while (true) {
                try {
                    val response = send(request, params, timeoutSeconds)
                    // Any completed exchange outside 200 to 299 counts as an error and is not
                    // retried.
                    if (response.code !in 200..299) {
                        callback(HttpError("HTTP ${response.code}"), null, params)
                    } else {
                        callback(null, response, params)
                    }
                    return@execute
                } catch (e: IOException) {
                    // Only IOExceptions are retried: with retries set to 2, attempts 0, 1 and 2
                    // run and the third failure is reported, for three sends in all.
                    if (attempt++ >= request.retries) {
                        callback(HttpError(e.toString()), null, params)
                        return@execute
                    }
                }
            }
        }
    }

    private fun send(request: HttpRequest, params: Map<String, String>, timeoutSeconds: Int): HttpResponse {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = request.method
            // Seconds become milliseconds: 6 becomes 6000 for the connect and for each read.
            connection.connectTimeout = timeoutSeconds * 1000
            connection.readTimeout = timeoutSeconds * 1000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            val form = params.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
            connection.outputStream.use { it.write(form.toByteArray()) }
            val code = connection.responseCode
            // For status 400 and above the body comes from the error stream; when that stream is
            // null the body is empty.
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            val body = stream?.bufferedReader()?.use { it.readText() } ?: ""
            return HttpResponse(code, body)
        } finally {
            connection.disconnect()
        }
    }
}
