package sdkserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * Replacement for the SDK's server, on the loopback address. Its answers come from a JSON data
 * file, read anew at each request:
 * - "configs": the remote configs that /sdk/api/config/ gives as content (no content without it;
 *   a string is sent as it is, as the whole reply);
 * - "payPopUp": for each pop-up type, the whole reply of /sdk/api1/payPopUp (an object such as
 *   {"ret": 1, "content": {...}}, or a string sent as it is);
 * - "unread": for each uid, how many customer-service replies it has not read.
 * /sdk/api1/payPopUpClick counts the clicks of each type; /sdk/cservice is the customer-service page.
 */
class SdkServer(port: Int, private val dataFile: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val clicks = ConcurrentHashMap<String, Int>()

    init {
        server.createContext("/sdk/api/config/") {
            val configs = data()["configs"]
            reply(it, if (configs is JsonPrimitive) configs.content else buildJsonObject {
                put("ret", 1)
                configs?.let { put("content", it) }
            }.toString())
        }
        server.createContext("/sdk/api1/payPopUp") {
            val type = form(it)["type"] ?: ""
            val answer = data()["payPopUp"]?.jsonObject?.get(type)
            reply(it, if (answer is JsonPrimitive) answer.content else (answer ?: buildJsonObject { put("ret", 2) }).toString())
        }
        server.createContext("/sdk/api1/payPopUpClick") {
            clicks.merge(form(it)["type"] ?: "", 1, Int::plus)
            reply(it, """{"ret":1}""")
        }
        server.createContext("/sdk/api1/customerServiceDot") {
            val unread = data()["unread"]?.jsonObject?.get(form(it)["uid"] ?: "") ?: JsonPrimitive(0)
            reply(it, buildJsonObject {
                put("ret", 1)
                put("content", buildJsonObject { put("unread", unread) })
            }.toString())
        }
        server.createContext("/sdk/cservice") {
            reply(it, "<html><body>Customer service: ${it.requestURI.query}</body></html>")
        }
        server.start()
    }

    fun clicks(type: String): Int = clicks[type] ?: 0

    fun stop() = server.stop(0)

    private fun data(): JsonObject = Json.parseToJsonElement(dataFile.readText()).jsonObject

    private fun form(exchange: HttpExchange): Map<String, String> {
        val body = exchange.requestBody.bufferedReader().readText()
        return body.split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
    }

    private fun reply(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /**
         * Arguments: the port and the data file.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            SdkServer(args[0].toInt(), File(args[1]))
            println("SDK server replacement on 127.0.0.1:${args[0]}")
        }
    }
}
