/*
 * Fetches pop-up content from the server and reports pop-up clicks. requestPopUp posts the type,
 * reads the numeric ret field of the JSON reply and hands the caller a RequestPopData whose ret
 * mirrors it: 1 with content, 2 for closed, 3 for retry, or 0 when anything fails. The result is
 * passed on through TaskExecutor.execute rather than from inside the HTTP callback.
 */
package com.pridavo.sdk.business.init

import com.pridavo.sdk.business.ApiClient
import com.pridavo.sdk.business.BaseParams
import com.pridavo.sdk.common.ErrorLogger
import com.pridavo.sdk.common.executor.TaskExecutor
import com.pridavo.sdk.common.http.HttpError
import com.pridavo.sdk.common.http.HttpRequest
import com.pridavo.sdk.common.http.HttpResponse
import com.pridavo.sdk.common.util.JsonUtils
import kotlinx.serialization.json.JsonObject

object PopUpApi {

    /**
     * Only one kind of content is filled per reply: imageUrl and jumpUrl for type "1",
     * storeGuideText for type "2". All three stay null when ret is 0, 2 or 3.
     */
    data class RequestPopData(
        val ret: Int, val imageUrl: String?, val jumpUrl: String?, val storeGuideText: String?
    )

    fun requestPopUp(type: String, callback: (RequestPopData) -> Unit) {
        ApiClient.request(
            "/sdk/api1/payPopUp", BaseParams.get(), HttpRequest("POST", "", 3), params = mapOf("type" to type), 6
        ) { error, response, paramsSnapshot ->
            try {
                // A transport error is rethrown so that the catch below turns it into the ret 0
                // result.
                if (error != null) {
                    throw Exception(error.message)
                }
                // The !! assertions make a missing response or a non-JSON body throw, which also
                // ends in ret 0.
                val ret = JsonUtils.getLong(response!!.jsonBody()!!, "ret")
                JsonUtils.getString(response.jsonBody()!!, "msg")
                when (ret) {

                    1L -> {// have content
                        val content = JsonUtils.getJsonObject(response.jsonBody()!!, "content")
                        // The content object is read the same way for both types; type only
                        // decides which keys are taken from it.
                        if (type == "1") {
                            TaskExecutor.execute { callbackWithImage(callback, content) }
                        } else if (type == "2") {
                            TaskExecutor.execute { callbackWithText(callback, content) }
                        }
                    }

                    2L -> {
                        TaskExecutor.execute { callbackClosed(callback) }
                    }

                    3L -> {
                        TaskExecutor.execute { callbackRetry(callback) }
                    }
                }
            } catch (e: Throwable) {
                // Any Throwable, not only Exception, is logged and answered with an empty ret 0
                // result, so the caller still gets a callback.
                ErrorLogger.log(e)
                TaskExecutor.execute { callbackEmpty(callback) }
            }
        }
    }

    /**
     * Posts the click with the same type value used by requestPopUp, and the reply goes to
     * onClickResult.
     */
    fun reportPopUpClick(type: String) {
        ApiClient.request(
            "/sdk/api1/payPopUpClick", BaseParams.get(), HttpRequest("POST", "", 3), params =
            mapOf("type" to type), 6,::onClickResult
        )
    }
    private fun onClickResult(error: HttpError?, response: HttpResponse?, paramsSnapshot: Map<String, String>) {

    }

    /**
     * obj is null when the reply has no content object; text is then null, but ret stays 1.
     */
    private fun callbackWithText(callback: (RequestPopData) -> Unit, obj: JsonObject?) {
        callback(
            RequestPopData(
                1,
                null,
                null,
                obj?.let { JsonUtils.getString(it, "text") }
            )
        )
    }

    private fun callbackWithImage(callback: (RequestPopData) -> Unit, obj: JsonObject?) {
        callback(
            RequestPopData(
                1,
                obj?.let { JsonUtils.getString(it, "image") },
                obj?.let { JsonUtils.getString(it, "jump") },
                null
            )
        )
    }

    private fun callbackClosed(callback: (RequestPopData) -> Unit) {
        callback(RequestPopData(2, null, null, null))
    }

    private fun callbackRetry(callback: (RequestPopData) -> Unit) {
        callback(RequestPopData(3, null, null, null))
    }

    private fun callbackEmpty(callback: (RequestPopData) -> Unit) {
        callback(RequestPopData(0, null, null, null))
    }
}
