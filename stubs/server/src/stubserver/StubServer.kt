// Stand-in backend (test/local stub, not the real service): HTTP server, routing, envelope, sessions and files.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom

class ApiError(val status: Int, override val message: String, val type: String = "BAD_REQUEST",
               val field: String? = null, val data: JsonElement? = null) : RuntimeException(message)

/** A raw answer (file download or a hand-made envelope). */
class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json", val fileName: String? = null)

class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text get() = String(bytes, Charsets.UTF_8)
}

class StoredFile(val id: String, val name: String, val originalName: String, val contentType: String, val bytes: ByteArray)

class Req(val server: StubServer, val ex: HttpExchange, val method: String, val path: String,
          val query: Map<String, List<String>>, val body: ByteArray) {
    var params: Map<String, String> = emptyMap()
    var session: Session? = null
    val store get() = server.store
    fun p(name: String) = params.getValue(name)
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    fun q(name: String): String? = query[name]?.firstOrNull { it.isNotBlank() }
    fun qs(name: String): List<String> = query[name].orEmpty().flatMap { it.split(",") }.map { it.trim() }.filter { it.isNotEmpty() && it != "null" }
    fun qi(name: String, def: Int) = q(name)?.toIntOrNull() ?: def
    val json: JsonElement by lazy {
        if (body.isEmpty() || header("Content-Type")?.startsWith("multipart") == true) JsonNull.INSTANCE
        else try { JsonParser.parseString(String(body, Charsets.UTF_8)) } catch (e: Exception) { throw ApiError(400, "Format data tidak valid") }
    }
    val obj: JsonObject get() = json as? JsonObject ?: JsonObject()
    val arr: JsonArray get() = json as? JsonArray ?: JsonArray()
    val parts: List<Part> by lazy { parseMultipart(header("Content-Type") ?: "", body) }
    val files get() = parts.filter { it.fileName != null }
    fun field(name: String): List<String> = parts.filter { it.name == name && it.fileName == null }.map { it.text.trim('"', ' ') }
    val user: User get() = session?.let { store.users[it.userId] } ?: throw ApiError(401, "Sesi tidak valid", "UNAUTHORIZED")
    val co: Company get() = user.companyId?.let { store.companies[it] } ?: throw ApiError(400, "Perusahaan belum terdaftar", "COMPANY_NOT_FOUND")
    /** Stores every uploaded file of the request and answers their attachment records. */
    fun saveFiles(): List<JsonObject> = files.map { server.saveFile(it) }
}

class Route(val method: String, val segs: List<String>, val auth: Boolean, val handler: (Req) -> Any?) {
    val rank = segs.joinToString("") { if (it.startsWith("{")) "1" else "0" }
    fun match(m: String, path: List<String>): Map<String, String>? {
        if (m != method || path.size != segs.size) return null
        val out = HashMap<String, String>()
        for (i in segs.indices) {
            val s = segs[i]
            if (s.startsWith("{")) out[s.trim('{', '}')] = path[i] else if (s != path[i]) return null
        }
        return out
    }
}

class StubServer {
    val store = Store(this)
    private val routes = ArrayList<Route>()
    private var http: HttpServer? = null
    var port = 0; private set
    val baseUrl get() = "http://127.0.0.1:$port"
    /** Lifetime of access tokens; tests may shorten it (or call [expireTokens]) to see EXPIRED_TOKEN. */
    var tokenTtlMillis = 60 * 60 * 1000L
    val files = HashMap<String, StoredFile>()
    /** Text of the home-screen announcement banner (empty: none). */
    var announcement = ""
    private val random = SecureRandom()

    init {
        authRoutes(); accountRoutes(); contactRoutes(); inventoryRoutes(); transactionRoutes()
        cashBankRoutes(); openingBalanceRoutes(); assetRoutes(); reportRoutes(); labaPayRoutes(); labaPayStubRoutes(); stubRoutes()
    }

    fun route(method: String, path: String, auth: Boolean = true, handler: (Req) -> Any?) {
        routes += Route(method, path.trim('/').split('/').filter { it.isNotEmpty() }, auth, handler)
    }
    fun get(path: String, auth: Boolean = true, h: (Req) -> Any?) = route("GET", path, auth, h)
    fun post(path: String, auth: Boolean = true, h: (Req) -> Any?) = route("POST", path, auth, h)
    fun put(path: String, auth: Boolean = true, h: (Req) -> Any?) = route("PUT", path, auth, h)
    fun patch(path: String, auth: Boolean = true, h: (Req) -> Any?) = route("PATCH", path, auth, h)
    fun delete(path: String, auth: Boolean = true, h: (Req) -> Any?) = route("DELETE", path, auth, h)

    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> handle(ex) }
        val pool = java.util.concurrent.Executors.newFixedThreadPool(4) { Thread(it, "stub-server").apply { isDaemon = true } }
        s.executor = pool; executor = pool
        s.start()
        http = s
        this.port = s.address.port
        return this.port
    }

    private var executor: java.util.concurrent.ExecutorService? = null
    fun stop() { http?.stop(0); http = null; executor?.shutdownNow(); executor = null }

    fun randomToken(len: Int = 32): String {
        val b = ByteArray(len / 2); random.nextBytes(b)
        return b.joinToString("") { "%02x".format(it) }
    }
    /** The company of the user with [email] (read access to what is stored, e.g. company(email)?.col("trx")). */
    fun company(email: String): Company? = synchronized(store) { store.userByEmail(email)?.companyId?.let { store.companies[it] } }
    fun randomDigits(n: Int) = (1..n).map { random.nextInt(10) }.joinToString("")

    /** Makes every issued access token expired (the next call answers EXPIRED_TOKEN). */
    fun expireTokens() = synchronized(store) { store.sessions.values.filter { it.kind == "ACCESS" }.forEach { it.expiresAt = 0 } }

    fun saveFile(p: Part): JsonObject {
        val id = randomToken(24)
        val ext = p.fileName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ""
        val f = StoredFile(id, id + ext, p.fileName ?: "file$ext", p.contentType ?: "application/octet-stream", p.bytes)
        files[f.name] = f
        return fileJson(f)
    }

    fun fileJson(f: StoredFile): JsonObject {
        val link = "$baseUrl/file/download/${f.name}"
        return obj("id" to f.id, "name" to f.name, "originalName" to f.originalName, "contentType" to f.contentType,
            "size" to f.bytes.size, "link" to link, "url" to link, "imageUrl" to link, "imageThumbnailUrl" to link, "imageThumbnailURL" to link)
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val raw = ex.requestURI.rawPath
            val path = raw.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            val query = LinkedHashMap<String, MutableList<String>>()
            ex.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
                val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
                query.getOrPut(k) { ArrayList() } += URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val body = ex.requestBody.readBytes()
            val req = Req(this, ex, ex.requestMethod.uppercase(), "/" + path.joinToString("/"), query, body)
            val candidates = routes.mapNotNull { r -> r.match(req.method, path)?.let { r to it } }
            val (route, params) = candidates.minByOrNull { it.first.rank }
                ?: throw ApiError(404, "Endpoint ${req.method} ${req.path} tidak ditemukan", "NOT_FOUND")
            req.params = params
            synchronized(store) {
                if (route.auth) req.session = store.authenticate(req.header("Authorization"), "ACCESS")
                toReply(route.handler(req))
            }
        } catch (e: ApiError) {
            val err = obj("field" to e.field, "message" to e.message, "messageType" to e.type)
            Reply(e.status, obj("message" to e.message, "messageType" to e.type, "errors" to listOf(err),
                "data" to e.data, "timeStamp" to iso(System.currentTimeMillis())).toString().toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, obj("message" to "Kesalahan server: ${e.message}", "messageType" to "INTERNAL_SERVER_ERROR",
                "errors" to listOf(obj("message" to "Kesalahan server", "messageType" to "INTERNAL_SERVER_ERROR"))).toString().toByteArray())
        }
        val ct = if (reply.contentType.startsWith("application/json") || reply.contentType.startsWith("text")) "${reply.contentType}; charset=utf-8" else reply.contentType
        ex.responseHeaders.add("Content-Type", ct)
        reply.fileName?.let { ex.responseHeaders.add("Content-Disposition", "attachment; filename=\"$it\"") }
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        ex.close()
    }

    private fun toReply(result: Any?): Reply = when (result) {
        is Reply -> result
        is Env -> Reply(200, result.json.toString().toByteArray())
        else -> Reply(200, ok(result).json.toString().toByteArray())
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer()
            val port = server.start(args.firstOrNull()?.toIntOrNull() ?: 8080)
            println("Stand-in backend listening on http://127.0.0.1:$port")
            Thread.currentThread().join()
        }
    }
}

/** A full answer envelope (used when a handler needs paging or its own message). */
class Env(val json: JsonObject)

fun ok(data: Any?, message: String = "Success") =
    Env(obj("message" to message, "messageType" to "SUCCESS", "data" to data, "timeStamp" to iso(System.currentTimeMillis())))

/** Pages a list after search/sort as the app asks: pageNumber is 1-based; answers totalPage and totalData. */
fun Req.paged(items: List<JsonElement>, defaultSize: Int = Int.MAX_VALUE): Env {
    val size = qi("pageSize", defaultSize).coerceAtLeast(1)
    val page = qi("pageNumber", 1).coerceAtLeast(1)
    val total = items.size
    val pages = if (total == 0) 0 else ((total.toLong() + size - 1) / size).toInt()
    val slice = items.drop(((page - 1).toLong() * size).coerceAtMost(total.toLong()).toInt()).take(size)
    return Env(ok(slice).json.apply {
        add("totalData", prim(total)); add("totalPage", prim(pages)); add("pageNumber", prim(page)); add("pageSize", prim(size))
    })
}

/** Search (case-insensitive over the given keys) and sort (sortBy "key" or "key:DIR", sortType ASC/DESC). */
fun Req.filterSort(items: List<JsonObject>, searchKeys: List<String>, defSort: String? = "createdAt", defDir: String = "DESC"): List<JsonObject> {
    val text = (q("search") ?: q("keyword"))?.lowercase()
    var list = if (text == null) items else items.filter { o -> searchKeys.any { o.s(it)?.lowercase()?.contains(text) == true } }
    val sortRaw = q("sortBy") ?: defSort ?: return list
    val key = sortRaw.substringBefore(':')
    val dir = (if (sortRaw.contains(':')) sortRaw.substringAfter(':') else q("sortType") ?: defDir).uppercase()
    val cmp = Comparator<JsonObject> { a, b -> compareJson(a.get(key), b.get(key)) }
    list = list.sortedWith(if (dir == "ASC") cmp else cmp.reversed())
    return list
}

private fun compareJson(a: JsonElement?, b: JsonElement?): Int {
    val x = a?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive; val y = b?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
    if (x == null || y == null) return (if (x == null) 0 else 1) - (if (y == null) 0 else 1)
    if (x.isNumber && y.isNumber) return x.asDouble.compareTo(y.asDouble)
    return x.asString.lowercase().compareTo(y.asString.lowercase())
}

fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
    val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyList()
    val text = String(body, Charsets.ISO_8859_1)
    return text.split("--$boundary").mapNotNull { chunk ->
        val c = chunk.removePrefix("\r\n")
        val headEnd = c.indexOf("\r\n\r\n")
        if (headEnd < 0) return@mapNotNull null
        val headers = c.substring(0, headEnd).split("\r\n").associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val disp = headers["content-disposition"] ?: return@mapNotNull null
        val name = Regex("""\bname="([^"]*)"""").find(disp)?.groupValues?.get(1) ?: ""
        val fileName = Regex("""filename="([^"]*)"""").find(disp)?.groupValues?.get(1)
        val content = c.substring(headEnd + 4).removeSuffix("\r\n")
        Part(name, fileName, headers["content-type"], content.toByteArray(Charsets.ISO_8859_1))
    }
}

/** Test/run helpers: read what the stand-ins for e-mail, SMS and Google issued. */
private fun StubServer.stubRoutes() {
    get("/__stub/mail", auth = false) { r -> r.store.mails.filter { m -> r.q("to")?.let { m.s("to").equals(it, true) } ?: true } }
    get("/__stub/sms", auth = false) { r -> r.store.smses.filter { m -> r.q("to")?.let { m.s("to") == it } ?: true } }
    post("/__stub/expire-tokens", auth = false) { expireTokens(); true }
    post("/__stub/google/token", auth = false) { r -> obj("idToken" to googleIdToken(r.obj.s("email") ?: throw ApiError(400, "email wajib"))) }
}
