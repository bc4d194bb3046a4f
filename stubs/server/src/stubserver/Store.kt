// Stand-in backend (test/local stub): in-memory store of users, sessions, companies and JSON helpers.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

val gson = Gson()

fun prim(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Double -> if (v % 1.0 == 0.0 && Math.abs(v) < 1e15) JsonPrimitive(v.toLong()) else JsonPrimitive(v)
    is Float -> prim(v.toDouble())
    is Number -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> o.add(k.toString(), prim(x)) } }
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(prim(it)) } }
    is Array<*> -> prim(v.toList())
    else -> gson.toJsonTree(v)
}

fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().also { o -> pairs.forEach { o.add(it.first, prim(it.second)) } }
fun arr(items: Iterable<Any?>) = prim(items) as JsonArray

fun JsonObject.s(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
fun JsonObject.d(k: String): Double = get(k)?.takeIf { it.isJsonPrimitive }?.let { p -> p.asString.toDoubleOrNull() } ?: 0.0
fun JsonObject.b(k: String): Boolean = get(k)?.takeIf { it.isJsonPrimitive }?.asString == "true"
fun JsonObject.o(k: String): JsonObject? = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject.a(k: String): JsonArray = get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
fun JsonObject.objs(k: String): List<JsonObject> = a(k).filter { it.isJsonObject }.map { it.asJsonObject }
fun JsonObject.put(k: String, v: Any?): JsonObject { add(k, prim(v)); return this }
/** First non-blank string among several possible keys (bodies of missing client classes may name fields differently). */
fun JsonObject.any(vararg keys: String): String? = keys.firstNotNullOfOrNull { k -> s(k)?.takeIf { it.isNotBlank() && it != "null" } }
fun JsonObject.copy(): JsonObject = deepCopy()
/** Copies the given keys of [src] that are present into this object. */
fun JsonObject.merge(src: JsonObject, skip: Set<String> = setOf("id")): JsonObject { src.entrySet().forEach { (k, v) -> if (k !in skip) add(k, v) }; return this }

private val ISO = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
private fun fmt(p: String) = SimpleDateFormat(p).apply { timeZone = TimeZone.getTimeZone("UTC"); isLenient = false }
fun iso(ms: Long): String = fmt(ISO).format(ms)
fun day(ms: Long): String = fmt("yyyy-MM-dd").format(ms)
fun parseDate(s: String?): Long? {
    if (s.isNullOrBlank()) return null
    s.toLongOrNull()?.let { return it }
    for (p in listOf(ISO, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"))
        try { return fmt(p).parse(s).time } catch (e: Exception) {}
    return null
}
fun normDate(s: String?): String = iso(parseDate(s) ?: System.currentTimeMillis())
fun dayStart(ms: Long): Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = ms; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
fun cal(ms: Long): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = ms }
fun newId(): String = UUID.randomUUID().toString()
fun sha(s: String): String = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

class User(val id: String, var email: String) {
    var passwordHash: String? = null
    var fullName = ""; var phoneNumber = ""; var address = ""; var urlPhoto: String? = null
    var active = false; var companyId: String? = null; var phoneVerified = false; var notifToken: String? = null
    val sso = LinkedHashSet<String>()
    fun json() = obj("id" to id, "email" to email, "fullName" to fullName, "phoneNumber" to phoneNumber, "address" to address,
        "roleName" to "Owner", "urlPhoto" to urlPhoto, "isPhoneNumberVerified" to phoneVerified, "companyId" to companyId)
}

class Session(val token: String, val userId: String, val kind: String, var expiresAt: Long, val data: String? = null)

class Company(val id: String, val code: String, val createdAt: Long) {
    val profile = JsonObject()
    private val cols = HashMap<String, MutableList<JsonObject>>()
    private val counters = HashMap<String, Int>()
    fun col(name: String): MutableList<JsonObject> = cols.getOrPut(name) { ArrayList() }
    fun find(name: String, id: String): JsonObject? = col(name).firstOrNull { it.s("id") == id }
    fun need(name: String, id: String, what: String = "Data"): JsonObject = find(name, id) ?: throw ApiError(404, "$what tidak ditemukan", "DATA_NOT_FOUND")
    /** Next running number of a series (per company), e.g. INV/2024/0001. */
    fun next(series: String): Int = (counters[series] ?: 0).plus(1).also { counters[series] = it }
    fun add(name: String, o: JsonObject): JsonObject {
        if (o.s("id").isNullOrBlank()) o.put("id", newId())
        if (!o.has("createdAt")) o.put("createdAt", iso(System.currentTimeMillis()))
        o.put("modifiedAt", iso(System.currentTimeMillis()))
        col(name) += o; return o
    }
    val name get() = profile.s("name") ?: ""
}

class Store(val server: StubServer) {
    val users = LinkedHashMap<String, User>()
    val sessions = HashMap<String, Session>()
    val companies = LinkedHashMap<String, Company>()
    /** What the e-mail stand-in "sent": {to, subject, link, key, date}. */
    val mails = ArrayList<JsonObject>()
    /** What the SMS stand-in "sent": {to, code, date}. */
    val smses = ArrayList<JsonObject>()
    val googleTokens = HashMap<String, String>()

    fun userByEmail(email: String?) = users.values.firstOrNull { it.email.equals(email?.trim(), true) }

    fun issue(userId: String, kind: String, ttl: Long, data: String? = null): String {
        val t = server.randomToken(48)
        sessions[t] = Session(t, userId, kind, System.currentTimeMillis() + ttl, data); return t
    }

    fun authenticate(header: String?, kind: String): Session {
        val t = header?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
            ?: throw ApiError(401, "Silakan masuk terlebih dahulu", "UNAUTHORIZED")
        val s = sessions[t]?.takeIf { it.kind == kind } ?: throw ApiError(401, "Token tidak valid", "INVALID_TOKEN")
        if (s.expiresAt < System.currentTimeMillis()) throw ApiError(401, "Token sudah kedaluwarsa", if (kind == "ACCESS") "EXPIRED_TOKEN" else "EXPIRED_REFRESH_TOKEN")
        return s
    }

    /** Token pair plus user, setting and company, as login, activation, refresh and company registration answer. */
    fun sessionData(u: User): JsonObject {
        val c = u.companyId?.let { companies[it] }
        return obj("token" to issue(u.id, "ACCESS", server.tokenTtlMillis), "refreshToken" to issue(u.id, "REFRESH", 30L * 24 * 3600 * 1000),
            "user" to u.json(), "setting" to obj("offsetTime" to "+07:00", "customTime" to false),
            "company" to c?.let { obj("id" to it.id, "name" to it.name, "code" to it.code) })
    }

    fun mail(to: String, subject: String, link: String, key: String) {
        mails += obj("to" to to, "subject" to subject, "link" to link, "key" to key, "date" to iso(System.currentTimeMillis()))
    }
}
