// Stand-in for the shop's API service, which can't be had here. A small working replacement written
// from SolnoFenApi and the models in data/api: JDK HTTP server plus Gson on 127.0.0.1, serving the
// product catalogue in stubs/server/catalogue.json. Start it on its own with
// `mvn -q test-compile exec:java -Dexec.mainClass=com.solnofen.stub.ApiStandIn -Dexec.classpathScope=test`.
package com.solnofen.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlin.math.ceil

class ApiStandIn(port: Int = 0, catalogue: File = File("stubs/server/catalogue.json")) {

    private class User(val id: Int, val username: String, val email: String, var password: String) {
        val favorites = LinkedHashSet<String>()
    }

    private class Reply(val code: Int, val body: JsonElement)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val products: List<JsonObject> =
        JsonParser.parseString(catalogue.readText()).asJsonObject["products"].asJsonArray.map { it.asJsonObject }
    private val users = CopyOnWriteArrayList<User>()
    private val sessions = ConcurrentHashMap<String, User>()
    private val codes = ConcurrentHashMap<String, String>()

    /** Every visitor-log request received, in order. */
    val visits = CopyOnWriteArrayList<JsonObject>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The code last mailed to this address, as its owner would read it. */
    fun verificationCode(email: String): String? = codes[email]

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, Reply(500, meta(false, e.toString())))
            }
        }
    }

    fun start(): ApiStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        if (exchange.requestMethod == "GET") {
            when {
                path.startsWith("/img/") -> return sendImage(exchange, path)
                path == "/sf/" -> return send(exchange, Reply(200, gson.toJsonTree("on")))
                path == "/chat/" -> return sendText(exchange, "text/html; charset=utf-8",
                    "<html><body><h1>AI智能导购</h1><p>告诉我你想买什么。</p></body></html>")
            }
            return send(exchange, Reply(404, meta(false, "not found")))
        }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        // SignInterceptor signs every POST; an unsigned one is refused.
        if (body["sign"]?.asString?.matches(Regex("[0-9a-f]{32}")) != true) {
            return send(exchange, Reply(403, meta(false, "签名错误")))
        }
        val user = sessionUser(exchange)
        val reply = when {
            path == "/" -> listing(body, products)
            path == "/api/wool/" -> listing(body, products.filter { it.has("coupon_share_url") })
            path == "/api/ss/" -> rawSearch(body)
            path.startsWith("/product/") -> detail(decode(path.removePrefix("/product/").trimEnd('/')))
            path.startsWith("/api/price-history/") -> priceHistory(decode(path.removePrefix("/api/price-history/").trimEnd('/')))
            path == "/compare/" -> compare(body)
            path == "/api/visitor-log/" -> visitorLog(body)
            path == "/accounts/register/" -> register(body)
            path == "/accounts/login/" -> login(body)
            path.startsWith("/accounts/user-center/") || path == "/batch_favorite/" ->
                if (user == null) Reply(401, meta(false, "请先登录")) else userCenter(path, body, user)
            else -> Reply(404, meta(false, "not found"))
        }
        send(exchange, reply)
    }

    private fun decode(segment: String) = URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8")

    private fun sessionUser(exchange: HttpExchange): User? {
        val cookie = exchange.requestHeaders.getFirst("Cookie") ?: return null
        val id = cookie.split(";").map { it.trim() }.firstOrNull { it.startsWith("sessionid=") }?.removePrefix("sessionid=")
        return id?.let { sessions[it] }
    }

    private fun meta(success: Boolean, message: String? = null) = JsonObject().apply {
        add("meta", JsonObject().apply {
            addProperty("success", success)
            message?.let { addProperty("message", it) }
            addProperty("request_id", UUID.randomUUID().toString())
        })
    }

    private fun ok(data: JsonElement, message: String? = null) = Reply(200, meta(true, message).apply { add("data", data) })

    private fun fail(code: Int, message: String) = Reply(code, meta(false, message))

    /** A catalogue record as the list models read it: image paths made absolute, history left out. */
    private fun listed(p: JsonObject): JsonObject = p.deepCopy().apply {
        remove("price_history")
        for (key in listOf("pict_url", "white_image")) get(key)?.let { addProperty(key, baseUrl + it.asString) }
        get("small_images")?.let { images -> add("small_images", JsonArray().apply { images.asJsonArray.forEach { add(baseUrl + it.asString) } }) }
    }

    private fun matches(p: JsonObject, q: String) = q.isBlank() || p["title"].asString.contains(q.trim(), ignoreCase = true)

    private fun page(items: List<JsonObject>, page: Int, size: Int) = items.drop((page - 1).coerceAtLeast(0) * size).take(size)

    private fun listing(body: JsonObject, source: List<JsonObject>): Reply {
        val q = body["q"]?.asString ?: ""
        val category = body["category"]?.asString ?: ""
        val subcategory = body["subcategory"]?.asString ?: ""
        val page = body["page"]?.asInt ?: 1
        val found = source.filter {
            matches(it, q) && (category.isEmpty() || it["level_one_category_name"].asString == category) &&
                (subcategory.isEmpty() || it["category_name"].asString == subcategory)
        }
        return ok(JsonObject().apply {
            add("products", JsonArray().apply { page(found, page, PAGE_SIZE).forEach { add(listed(it)) } })
            add("pagination", JsonObject().apply {
                addProperty("page", page)
                addProperty("page_size", PAGE_SIZE)
                addProperty("total_items", found.size)
                addProperty("total_pages", ceil(found.size / PAGE_SIZE.toDouble()).toInt())
            })
            add("filters", JsonObject().apply {
                addProperty("search_query", q)
                addProperty("current_category", category)
                addProperty("current_subcategory", subcategory)
            })
        })
    }

    /** The raw item records of api/ss/, grouped the way the shop's item search returns them. */
    private fun rawSearch(body: JsonObject): Reply {
        val q = body["q"]?.asString ?: ""
        val pageNo = body["page_no"]?.asInt ?: 1
        val pageSize = body["page_size"]?.asInt ?: 5
        val found = products.filter { matches(it, q) }
        val records = JsonArray()
        page(found, pageNo, pageSize).map { listed(it) }.forEach { p ->
            fun pick(vararg keys: String) = JsonObject().apply { keys.forEach { k -> p[k]?.let { add(k, it) } } }
            records.add(JsonObject().apply {
                add("item_id", p["item_id"])
                add("item_basic_info", pick("title", "short_title", "pict_url", "white_image", "shop_title", "brand_name", "provcity",
                    "annual_vol", "level_one_category_name", "category_name", "small_images", "sub_title", "volume"))
                add("price_promotion_info", pick("final_promotion_price", "reserve_price", "zk_final_price", "more_promotion_list"))
                add("publish_info", pick("click_url", "coupon_share_url"))
                add("scope_info", JsonObject().apply { addProperty("superior_brand", p["brand_name"].asString) })
            })
        }
        return ok(JsonObject().apply {
            add("products", records)
            add("pagination", JsonObject().apply {
                addProperty("page", pageNo)
                addProperty("page_size", pageSize)
                addProperty("total_items", found.size)
            })
            add("search_params", JsonObject().apply { addProperty("query", q) })
        })
    }

    private fun byId(id: String) = products.firstOrNull { it["item_id"].asString == id }

    private fun detail(itemId: String): Reply {
        val p = byId(itemId) ?: return fail(404, "商品不存在")
        return ok(JsonObject().apply { add("product", listed(p)) })
    }

    private fun priceHistory(title: String): Reply {
        val p = products.firstOrNull { it["title"].asString == title } ?: return fail(404, "没有该商品的价格历史")
        return ok(JsonObject().apply { add("price_history", p["price_history"]) })
    }

    private fun compare(body: JsonObject): Reply {
        val ids = body["ids"]?.asJsonArray?.map { it.asString } ?: emptyList()
        return ok(JsonArray().apply { ids.mapNotNull { byId(it) }.forEach { add(listed(it)) } })
    }

    private fun visitorLog(body: JsonObject): Reply {
        visits.add(body)
        return ok(JsonObject().apply {
            add("device_id", body["device_id"])
            addProperty("recorded", true)
        })
    }

    private fun register(body: JsonObject): Reply {
        val email = body["email"]?.asString?.trim() ?: ""
        if (!email.contains("@")) return registerError("email", "请输入有效的邮箱")
        if (body["action"]?.asString == "send_code") {
            val code = (100000..999999).random().toString()
            codes[email] = code
            // Stands in for the mail that carries the code.
            println("[api stand-in] verification code for $email: $code")
            return Reply(200, JsonObject().apply {
                addProperty("status", "success")
                addProperty("message", "验证码已发送")
            })
        }
        val username = body["username"]?.asString?.trim() ?: ""
        val password1 = body["password1"]?.asString ?: ""
        return when {
            codes[email] == null || codes[email] != body["verification_code"]?.asString -> registerError("verification_code", "验证码错误")
            username.isEmpty() -> registerError("username", "请输入用户名")
            password1.length < 6 -> registerError("password1", "密码至少6位")
            password1 != body["password2"]?.asString -> registerError("password2", "两次输入的密码不一致")
            users.any { it.email == email } -> registerError("email", "该邮箱已注册")
            users.any { it.username == username } -> registerError("username", "该用户名已存在")
            else -> {
                val user = User(users.size + 1, username, email, password1)
                users.add(user)
                codes.remove(email)
                Reply(201, JsonObject().apply {
                    addProperty("status", "success")
                    addProperty("message", "注册成功")
                    add("data", JsonObject().apply {
                        addProperty("user_id", user.id.toString())
                        addProperty("username", username)
                        addProperty("email", email)
                        addProperty("redirect_url", "/accounts/login/")
                    })
                })
            }
        }
    }

    private fun registerError(field: String, message: String) = Reply(400, JsonObject().apply {
        addProperty("status", "error")
        add("errors", JsonObject().apply { add(field, JsonArray().apply { add(message) }) })
    })

    private fun login(body: JsonObject): Reply {
        val user = users.firstOrNull { it.email == body["email"]?.asString }
        if (user == null || user.password != body["password"]?.asString) return fail(400, "邮箱或密码错误")
        val sessionId = UUID.randomUUID().toString().replace("-", "")
        sessions[sessionId] = user
        return ok(JsonObject().apply {
            add("user", JsonObject().apply {
                addProperty("username", user.username)
                addProperty("email", user.email)
            })
            addProperty("redirect_url", "/")
            addProperty("session_id", sessionId)
        }, "登录成功")
    }

    private fun userCenter(path: String, body: JsonObject, user: User): Reply {
        val ids = body["item_ids"]?.asJsonArray?.map { it.asString } ?: emptyList()
        return when (path) {
            "/batch_favorite/" -> {
                val known = ids.filter { byId(it) != null }
                val inserted = known.count { user.favorites.add(it) }
                Reply(200, JsonObject().apply {
                    addProperty("code", 200)
                    addProperty("message", "收藏成功")
                    add("data", JsonObject().apply {
                        addProperty("affected_rows", known.size)
                        addProperty("insert_count", inserted)
                    })
                })
            }
            "/accounts/user-center/favorites/" -> ok(JsonObject().apply {
                add("favorites", JsonArray().apply { user.favorites.mapNotNull { byId(it) }.forEach { add(favorite(listed(it))) } })
                addProperty("total", user.favorites.size)
            })
            "/accounts/user-center/batch-remove-favorite/" ->
                ok(JsonObject().apply { addProperty("removed_count", ids.count { user.favorites.remove(it) }) })
            "/accounts/user-center/password-change/" -> when {
                body["old_password"]?.asString != user.password -> Reply(200, meta(false, "旧密码错误"))
                (body["new_password1"]?.asString ?: "").length < 6 -> Reply(200, meta(false, "新密码至少6位"))
                body["new_password1"]?.asString != body["new_password2"]?.asString -> Reply(200, meta(false, "两次输入的新密码不一致"))
                else -> {
                    user.password = body["new_password1"].asString
                    ok(JsonObject().apply {
                        addProperty("user_id", user.id)
                        addProperty("username", user.username)
                    }, "密码修改成功")
                }
            }
            else -> fail(404, "not found")
        }
    }

    private fun favorite(p: JsonObject) = JsonObject().apply {
        for ((to, from) in listOf("item_id" to "item_id", "title" to "title", "price" to "zk_final_price", "original_price" to "reserve_price",
            "shop_title" to "shop_title", "volume" to "annual_vol", "coupon_click_url" to "coupon_share_url", "item_pic" to "pict_url",
            "item_url" to "click_url", "final_promotion_price" to "final_promotion_price")) {
            p[from]?.let { add(to, it) }
        }
    }

    private fun send(exchange: HttpExchange, reply: Reply) =
        sendText(exchange, "application/json; charset=utf-8", gson.toJson(reply.body), reply.code)

    private fun sendText(exchange: HttpExchange, type: String, text: String, code: Int = 200) =
        sendBytes(exchange, type, text.toByteArray(Charsets.UTF_8), code)

    private fun sendBytes(exchange: HttpExchange, type: String, bytes: ByteArray, code: Int = 200) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** A solid square whose colour comes from the image path, so products look apart. */
    private fun sendImage(exchange: HttpExchange, path: String) {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = java.awt.Color(path.hashCode() or 0x404040)
        graphics.fillRect(0, 0, 64, 64)
        graphics.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        sendBytes(exchange, "image/png", out.toByteArray())
    }

    companion object {
        const val PAGE_SIZE = 10

        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = ApiStandIn(args.firstOrNull()?.toInt() ?: 8765).start()
            println("API stand-in serving on ${standIn.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
