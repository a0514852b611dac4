// Stand-in for the store's billing backend, which is not rebuilt: a plain HTTP server on loopback
// that answers the endpoints the billing SDK's network clients call (products, purchases,
// invoices, SBP banks), from its own state. It takes no payments: a purchase stays unpaid and an
// invoice stays "new" until a test's own call to setPaid. It sends no SMS either: a mobile payment
// takes any code of the form it asks for, and the invoice still stays unpaid.
package stubs.billing

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Listens on 127.0.0.1 at the port of the system property `billing.backend.port` (0, the
 * default, takes any free port); [baseUrl] is the address to hand to the SDK's BackendUrlProvider.
 * The catalogue (products, SBP banks, saved cards) comes from `stubs/billing/catalog.json`.
 */
class BillingBackendStub(port: Int = Integer.getInteger(PORT_SETTING, 0)) : AutoCloseable {

    private class Purchase(
        val id: String,
        val packageName: String,
        val product: JsonObject,
        val invoiceId: String,
        var state: String,
        val time: Date,
    ) {
        var smsSent = 0
        var codesEntered = 0
    }

    private val catalog = Json.parseToJsonElement(
        javaClass.getResourceAsStream("/stubs/billing/catalog.json")!!.reader().readText()
    ).jsonObject
    private val products = catalog.getValue("products").jsonArray.associateBy { it.jsonObject.string("product_id") }
    /**
     * Purchases live only in this map, so closing the server loses them and no other instance sees
     * them, unlike a store backend that keeps a user's purchases.
     */
    private val purchases = LinkedHashMap<String, Purchase>()
    private var savedCards: JsonElement = catalog.getValue("cards")
    private val lock = Object()
    private var nextId = 1

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        executor = Executors.newCachedThreadPool { Thread(it, "billing-backend-stub").apply { isDaemon = true } }
        createContext("/") { exchange -> exchange.use { answer(it) } }
        start()
    }

    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"

    /**
     * The test's own call that pays: marks the purchase or invoice with this id, and its pair, paid.
     */
    fun setPaid(id: String) = synchronized(lock) {
        val purchase = purchases.values.first { it.id == id || it.invoiceId == id }
        purchase.state = "PAID"
        lock.notifyAll()
    }

    /**
     * The test's own call that takes the user's saved cards away: the invoices then offer the web
     * payment form, where a new card is paid with.
     */
    fun removeSavedCards() = synchronized(lock) { savedCards = JsonArray(emptyList()) }

    override fun close() {
        server.stop(0)
        (server.executor as java.util.concurrent.ExecutorService).shutdownNow()
    }

    private class Reply(val status: Int, val body: JsonElement)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val body = exchange.requestBody.reader().readText().takeIf { it.isNotBlank() }
        val method = exchange.requestMethod
        val reply = try { route(exchange, path, query, body?.let { Json.parseToJsonElement(it).jsonObject }, method) } catch (e: Exception) {
            error(400, 400, "Bad request: $e")
        }
        val bytes = reply.body.toString().toByteArray()
        exchange.requestHeaders.getFirst("X-Request-Id")?.let { exchange.responseHeaders.add("X-Request-Id", it) }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(
        exchange: HttpExchange, path: List<String>, query: List<Pair<String, String>>, body: JsonObject?, method: String,
    ): Reply {
        return when {
            path.size == 5 && path[0] == "gmarkt" && path[2] == "applications" && path[4] == "products" && method == "GET" ->
                ok(JsonArray(query.filter { it.first == "product_ids" }.mapNotNull { products[it.second] }))
            path.size == 5 && path[0] == "gmarkt" && path[2] == "applications" && path[4] == "purchases" ->
                if (method == "POST") createPurchase(path[3], body) else listPurchases(path[3])
            path.size == 6 && path[0] == "gmarkt" && path[2] == "applications" && path[4] == "purchases" ->
                purchaseCall(path[3], path[5], method, query.toMap())
            path.size >= 2 && path[0] == "invoices" -> invoiceCall(exchange, path[1], path.getOrNull(2), method, query.toMap(), body)
            path == listOf("bistro", "v1", "banks") -> Reply(200, buildJsonObject { put("dictionary", catalog.getValue("banks")) })
            else -> error(404, 404, "Unknown endpoint ${exchange.requestURI.path}")
        }
    }

    private fun createPurchase(packageName: String, body: JsonObject?): Reply = synchronized(lock) {
        val product = products[body?.string("name")]?.jsonObject
            ?: return error(404, 40401, "Product ${body?.string("name")} not found")
        if (product.string("product_status") != "ACTIVE") return error(400, 40002, "Product is not for sale")
        val n = nextId++
        val purchase = Purchase("purchase-$n", packageName, product, "invoice-$n", "INVOICE_CREATED", Date())
        purchases[purchase.id] = purchase
        ok(buildJsonObject { put("purchase_id", purchase.id); put("invoice_id", purchase.invoiceId) })
    }

    private fun listPurchases(packageName: String): Reply = synchronized(lock) {
        ok(JsonArray(purchases.values.filter { it.packageName == packageName }.map { it.toJson() }))
    }

    private fun purchaseCall(packageName: String, idAndAction: String, method: String, query: Map<String, String>): Reply {
        val id = idAndAction.substringBefore(':')
        synchronized(lock) {
            val purchase = purchases[id]?.takeIf { it.packageName == packageName }
                ?: return error(404, 40404, "Purchase $id not found")
            return when {
                idAndAction.endsWith(":confirm") && method == "POST" -> {
                    if (purchase.state != "PAID") return error(400, 40010, "Purchase $id is not paid")
                    purchase.state = "CONFIRMED"
                    ok(null)
                }
                method == "DELETE" -> {
                    if (purchase.state !in UNPAID) return error(400, 40011, "Purchase $id is paid")
                    purchases.remove(id)
                    ok(null)
                }
                method == "GET" -> {
                    // Long poll: hold the answer until the purchase reaches the asked state or the wait ends.
                    val until = System.nanoTime() + TimeUnit.SECONDS.toNanos(query["wait"]?.toLongOrNull() ?: 0)
                    while (query["purchase_state"]?.let { it != purchase.state } == true && System.nanoTime() < until) {
                        lock.wait(maxOf(1, TimeUnit.NANOSECONDS.toMillis(until - System.nanoTime())))
                    }
                    ok(purchase.toJson())
                }
                else -> error(405, 405, "Method $method not allowed")
            }
        }
    }

    private fun invoiceCall(
        exchange: HttpExchange, invoiceId: String, action: String?, method: String, query: Map<String, String>, body: JsonObject?,
    ): Reply {
        synchronized(lock) {
            val purchase = purchases.values.firstOrNull { it.invoiceId == invoiceId }
                ?: return error(404, 40405, "Invoice $invoiceId not found")
            val paid = purchase.state !in UNPAID
            return when {
                action == null && method == "GET" -> {
                    val until = System.nanoTime() + TimeUnit.SECONDS.toNanos(query["wait"]?.toLongOrNull() ?: 0)
                    while (purchase.state in UNPAID && System.nanoTime() < until) {
                        lock.wait(maxOf(1, TimeUnit.NANOSECONDS.toMillis(until - System.nanoTime())))
                    }
                    Reply(200, purchase.invoiceJson())
                }
                action == null && method == "POST" && payWay(body) == "new" -> linkReply("form_url", "${baseUrl}invoices/$invoiceId/form")
                action == null && method == "POST" && payWay(body) in BANK_APPS -> bankAppLink(invoiceId, payWay(body)!!, body!!)
                action == null && method == "POST" -> Reply(200, buildJsonObject {
                    if (paid) {
                        putJsonObject("error") { put("code", 0) }
                        put("form_url", "${baseUrl}invoices/$invoiceId/form")
                    } else {
                        putJsonObject("error") {
                            put("code", NOT_PAID)
                            put("user_message", "Payment declined: the test backend takes no payments")
                            put("description", "Invoice $invoiceId stays unpaid")
                        }
                    }
                })
                // The web form takes no payments: it ends at once on its finish link, a link out of
                // the web, which the SDK's web view takes as the form's end.
                action == "form" && method == "GET" -> Reply(303, JsonObject(emptyMap())).also {
                    exchange.responseHeaders.add("Location", "$FORM_FINISHED?invoice_id=$invoiceId")
                }
                action == "sms" -> Reply(200, purchase.also { it.smsSent++ }.smsActions(0, ""))
                // The phone to pay from first (an SMS is "sent"), then the code from that SMS.
                action == "phone" -> {
                    val value = body?.string("value").orEmpty()
                    when {
                        purchase.smsSent == 0 -> Reply(200, purchase.also { it.smsSent++ }.smsActions(NEED_SMS_CODE, "Enter the code from the SMS"))
                        SMS_CODE.matches(value) -> Reply(200, buildJsonObject { putJsonObject("error") { put("code", 0) } })
                        else -> Reply(200, purchase.also { it.codesEntered++ }.smsActions(NEED_SMS_CODE, "Wrong code"))
                    }
                }
                else -> error(405, 405, "Method $method not allowed")
            }
        }
    }

    private fun payWay(body: JsonObject?) = body?.get("operations")?.jsonArray?.firstOrNull()?.jsonObject?.string("code")

    private fun linkReply(key: String, link: String) = Reply(200, buildJsonObject {
        putJsonObject("error") { put("code", 0) }
        put(key, link)
    })

    /** The bank app's link to pay the invoice in, carrying the request's links back to the app. */
    private fun bankAppLink(invoiceId: String, way: String, body: JsonObject) = linkReply(
        if (way == "sberpay") "deeplink" else "form_url",
        listOf("return_deeplink", "success_url", "fail_url")
            .mapNotNull { key -> body.string(key)?.let { "&$key=" + URLEncoder.encode(it, "UTF-8") } }
            .joinToString("", "${BANK_APPS.getValue(way)}?invoice_id=$invoiceId"),
    )

    private fun Purchase.smsActions(code: Int, message: String) = buildJsonObject {
        putJsonObject("error") { put("code", code); put("user_message", message) }
        putJsonObject("action_params") {
            put("status", "sms_sent")
            putJsonArray("user_choices") {
                add(buildJsonObject {
                    put("update_key", "got_sms_code")
                    putJsonArray("inputs") {
                        add(buildJsonObject { put("hint", "SMS code"); put("code", "sms_code"); put("validator", SMS_CODE.pattern) })
                    }
                    putJsonObject("extra_params") {
                        put("sms_send_max_attempts_number", 3)
                        put("sms_code_enter_attempts_number", codesEntered)
                        put("sms_request_interval", 60)
                        put("sms_code_length", 4)
                        put("sms_sent_time", System.currentTimeMillis() / 1000)
                        put("sms_code_expired_time", 300)
                        put("code_enter_attempts_number", 3)
                        put("sent_sms_number", smsSent)
                    }
                })
            }
        }
    }

    private fun Purchase.toJson() = buildJsonObject {
        put("application_code", packageName)
        put("purchase_id", id)
        put("product_id", product.string("product_id"))
        put("product_type", product.string("product_type"))
        put("invoice_id", invoiceId)
        put("description", product.string("description"))
        put("language", product.string("language"))
        put("purchase_time", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(time))
        put("order_id", "order-$id")
        put("visual_amount", product.string("price_label"))
        put("amount", product.getValue("price").jsonPrimitive.int)
        put("currency", product.string("currency"))
        put("quantity", 1)
        put("purchase_state", state)
    }

    private fun Purchase.invoiceJson() = buildJsonObject {
        put("application_code", packageName)
        put("application_name", packageName)
        put("invoice_date", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(time))
        put("invoice_status", if (state in UNPAID) "new" else "completed")
        putJsonObject("invoice") {
            putJsonObject("order") {
                put("order_id", "order-$id")
                put("purpose", product.string("title"))
                put("description", product.string("description"))
                put("amount", product.getValue("price").jsonPrimitive.int)
                put("visual_amount", product.string("price_label"))
                put("currency", product.string("currency"))
            }
            put("is_subscription", product.string("product_type") == "SUBSCRIPTION")
        }
        put("cards", savedCards)
        putJsonObject("payment_methods") {
            put("methods", buildJsonArray {
                listOf("card", "new", "sbp", "mobile_b", "sberpay", "tinkoff_p").forEach { add(buildJsonObject { put("method", it) }) }
            })
        }
        putJsonObject("error") { put("code", 0) }
    }

    private fun ok(payload: JsonElement?) = Reply(200, buildJsonObject {
        put("code", 0)
        if (payload != null) put("payload", payload)
    })

    private fun error(status: Int, code: Int, message: String) = Reply(status, buildJsonObject {
        put("code", code)
        put("message", message)
        putJsonArray("errors") { add(buildJsonObject { put("code", code); put("description", message) }) }
    })

    private fun JsonObject.string(key: String) = get(key)?.jsonPrimitive?.content

    companion object {
        /** The system property holding the port to listen on. */
        const val PORT_SETTING = "billing.backend.port"
        private val UNPAID = setOf("CREATED", "INVOICE_CREATED")
        private const val NOT_PAID = 4002
        private const val NEED_SMS_CODE = 5402
        private val SMS_CODE = Regex("^\\d{4}$")
        private const val FORM_FINISHED = "testform://finished"

        /** The ways paid in a bank app, by the link that opens it. */
        private val BANK_APPS = mapOf("sberpay" to "sberpaytest://pay", "tinkoff_p" to "tinkofftest://pay")
    }
}
