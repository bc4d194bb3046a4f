// Stand-in backend (test/local stub): profile, company, licence (unpaid, free quotas), defaults, master data, notifications.
package stubserver

import com.google.gson.JsonObject

/** Free plan: what each feature allows; usage is counted from the stored records. */
val FREE_CAPACITY = mapOf("TRX" to 100, "TRX_YEAR" to 1200, "PRODUCT" to 50, "ASSET" to 5, "PRINT_DOWNLOAD_REPORT" to 10, "USER" to 1, "WAREHOUSE" to 3)
val TRX_COLLECTIONS = listOf("trx", "transfer", "asset", "sellRelease")

fun usage(c: Company): Map<String, Int> {
    val now = cal(System.currentTimeMillis())
    fun inMonth(o: JsonObject, year: Boolean = false) = parseDate(o.s("createdAt"))?.let { cal(it) }?.let {
        it.get(1) == now.get(1) && (year || it.get(2) == now.get(2)) } ?: false
    val trx = TRX_COLLECTIONS.flatMap { c.col(it) }
    return mapOf("TRX" to trx.count { inMonth(it) }, "TRX_YEAR" to trx.count { inMonth(it, true) },
        "PRODUCT" to c.col("item").size, "ASSET" to c.col("asset").size,
        "PRINT_DOWNLOAD_REPORT" to c.col("download").count { inMonth(it) }, "USER" to 1, "WAREHOUSE" to c.col("warehouse").size)
}

/** Refuses a new record once the free quota of [feature] is used up (the app then offers the purchase screen). */
fun checkQuota(c: Company, feature: String, adding: Int = 1) {
    val cap = FREE_CAPACITY.getValue(feature)
    if (usage(c).getValue(feature) + adding > cap)
        throw ApiError(400, "Kuota $feature paket gratis sudah habis ($cap). Silakan beli Full Access.", "LICENSE_QUOTA_LIMIT_REACHED", feature)
}

fun companyJson(s: StubServer, c: Company) = obj(*listOf("name", "brand", "email", "address", "phone", "activityId", "note").map { it to (c.profile.s(it) ?: "") }.toTypedArray()).put("id", c.id).put("code", c.code).put("status", "CONNECT").put("statusDesc", "Terhubung")
    .put("activityDesc", ACTIVITIES.firstOrNull { it.first == c.profile.s("activityId") }?.second ?: "")
    .put("imageUrl", c.profile.s("imageUrl") ?: "").put("imageThumbnailUrl", c.profile.s("imageUrl") ?: "").put("contactId", "")

val ACTIVITIES = listOf("RETAIL" to "Toko / Retail", "FNB" to "Makanan & Minuman", "SERVICE" to "Jasa", "MANUFACTURE" to "Produksi", "AGRICULTURE" to "Pertanian", "OTHER" to "Lainnya")
val REGIONS = mapOf(
    "DKI Jakarta" to mapOf("Jakarta Selatan" to mapOf("Kebayoran Baru" to "12110", "Tebet" to "12810"), "Jakarta Pusat" to mapOf("Menteng" to "10310", "Gambir" to "10110")),
    "Jawa Barat" to mapOf("Bandung" to mapOf("Coblong" to "40132", "Sukajadi" to "40162"), "Bogor" to mapOf("Bogor Tengah" to "16121")),
    "Jawa Timur" to mapOf("Surabaya" to mapOf("Gubeng" to "60281", "Tegalsari" to "60262"), "Malang" to mapOf("Klojen" to "65111")))

/** Stores a notification for every user of [c]; [data] is what the notification screen reads. */
fun notify(c: Company, type: String, message: String, data: JsonObject, mitraId: String? = null, ref: String? = null): JsonObject =
    c.add("notif", obj("date" to iso(System.currentTimeMillis()), "status" to "SEND", "statusDesc" to "Belum dibaca", "type" to type,
        "message" to message, "data" to data, "mitraId" to mitraId, "ref" to ref))

val NOTIF_STATUS_DESC = mapOf("SEND" to "Belum dibaca", "READ" to "Dibaca", "ACCEPT" to "Diterima", "REFUSE" to "Ditolak", "AVOID" to "Diabaikan", "CANCEL" to "Dibatalkan", "CONFIRM" to "Dikonfirmasi")

fun StubServer.accountRoutes() {
    get("/account/user") { r -> r.user.json() }
    put("/account/user") { r ->
        val u = r.user
        r.obj.any("fullName", "name")?.let { u.fullName = it }
        r.obj.s("address")?.let { u.address = it }
        r.obj.s("phoneNumber")?.let { if (it != u.phoneNumber) u.phoneVerified = false; u.phoneNumber = it }
        ok(u.json(), "Profil berhasil diubah")
    }
    put("/account/profile/photo") { r ->
        val f = r.saveFiles().firstOrNull { it.s("size") != "0" } ?: throw ApiError(400, "Foto wajib diunggah", "FILE_REQUIRED", "file")
        r.user.urlPhoto = f.s("link"); r.user.json()
    }
    delete("/account/profile/photo") { r -> r.user.urlPhoto = null; r.user.json() }

    // Licence: the account never has a paid period; quotas of the free plan are counted from stored data.
    get("/account/license/status") { r ->
        val c = r.co
        obj("id" to "FREE-${c.id}", "name" to "LabaSaku Gratis", "period" to null, "periodDesc" to "Gratis", "type" to "FREE", "typeDesc" to "Gratis",
            "note" to "Paket gratis dengan kuota terbatas", "productType" to "LS", "productCode" to null, "startDate" to iso(c.createdAt),
            "endDate" to null, "accessStatus" to "ACTIVE", "paymentStatus" to "UNPAID", "paymentStatusDesc" to "Belum dibayar")
    }
    get("/account/license/limit/feature") { r -> val u = usage(r.co); obj(*FREE_CAPACITY.map { (k, cap) -> k to obj("capacity" to cap, "used" to u[k]) }.toTypedArray()) }
    val plans = listOf(obj("code" to "id_laba_saku_monthly", "name" to "Full Access Bulanan", "offeringCode" to null, "note" to "Semua fitur tanpa batas", "price" to 49000, "periodDesc" to "1 Bulan"),
        obj("code" to "id_laba_saku_annual", "name" to "Full Access Tahunan", "offeringCode" to "annual-offer", "note" to "Hemat 30%", "price" to 399000, "periodDesc" to "1 Tahun"))
    get("/account/license/mobile") { plans }
    get("/account/license/mobile/used") { emptyList<Any>() }
    // Payment network stand-in: no purchase token is ever valid, so every purchase, upgrade, validation and promo is refused.
    for (p in listOf("/account/license/mobile/subscribe", "/account/license/mobile/upgrade", "/account/license/mobile/validate"))
        put(p) { throw ApiError(400, "Pembayaran tidak dapat diverifikasi", "PAYMENT_NOT_VERIFIED") }
    put("/account/license/promo") { throw ApiError(400, "Kode promo tidak valid", "PROMO_CODE_INVALID", "code") }
    delete("/account/license/subscribe/cancel") { ok(null, "Tidak ada langganan yang dibatalkan") }

    get("/account/company/profile") { r -> companyJson(this, r.co) }
    put("/account/company/profile") { r ->
        val b = r.obj
        if (b.any("name") == null) throw ApiError(400, "Nama usaha wajib diisi", "NAME_REQUIRED", "name")
        listOf("name", "brand", "email", "address", "phone", "activityId", "note").forEach { k -> b.get(k)?.let { r.co.profile.add(k, it) } }
        companyJson(this, r.co)
    }
    put("/account/company/profile/logo") { r ->
        val f = r.saveFiles().firstOrNull { it.s("size") != "0" }
        r.co.profile.put("imageUrl", f?.s("link")); companyJson(this, r.co)
    }
    get("/account/company/profile/share") { r -> shareOf(r.co) }
    put("/account/company/profile/share") { r -> shareOf(r.co).merge(r.obj).also { r.co.profile.add("share", it) } }
    get("/account/management/umkms") { r -> listOf(companyJson(this, r.co).put("isActive", true).put("isDefault", true)) }
    get("/account/management/users") { r -> listOf(r.user.json().put("status", "ACTIVE").put("roleId", "OWNER")) }
    get("/account/management/roles") { listOf(obj("id" to "OWNER", "name" to "Pemilik")) }
    for (p in listOf("/account/switch/umkm/{id}", "/account/switch/umkm/{companyId}"))
        put(p) { r -> if ((r.params["id"] ?: r.params["companyId"]) != r.co.id) throw ApiError(404, "Organisasi tidak ditemukan", "DATA_NOT_FOUND"); store.sessionData(r.user) }

    get("/account/default/param/{param}") { r -> defaults(r.co, r.p("param")) }
    patch("/account/default/param/{param}") { r ->
        val d = defaults(r.co, r.p("param"))
        r.obj.entrySet().forEach { (k, v) -> if (!v.isJsonNull) d.add(k, v) }
        d
    }

    // Master data (reference lists)
    get("/master/activities", auth = false) { ACTIVITIES.map { obj("key" to it.first, "value" to it.second, "id" to it.first, "name" to it.second) } }
    get("/master/dropdown/provinces", auth = false) { REGIONS.keys.toList() }
    get("/master/dropdown/city", auth = false) { r -> (REGIONS[r.q("province")]?.keys?.toList() ?: REGIONS.values.flatMap { it.keys }).map { obj("key" to it, "value" to it) } }
    get("/master/dropdown/district", auth = false) { r -> REGIONS.values.flatMap { it.entries }.filter { r.q("city") == null || it.key == r.q("city") }.flatMap { it.value.keys }.map { obj("key" to it, "value" to it) } }
    get("/master/dropdown/postal/code", auth = false) { r ->
        REGIONS.values.flatMap { it.entries }.filter { r.q("city") == null || it.key == r.q("city") }.flatMap { it.value.entries }
            .filter { r.q("district") == null || it.key == r.q("district") }.map { it.value }.distinct()
    }
    get("/master/dropdown/notif/{dropdown}", auth = false) { r ->
        listOf(obj("key" to "ALL", "value" to "Semua")) + if (r.p("dropdown").uppercase() == "STATUS") NOTIF_STATUS_DESC.map { obj("key" to it.key, "value" to it.value) }
        else listOf("MITRA_ADD_REQUEST" to "Permintaan mitra", "TRX_ADD_REQUEST" to "Transaksi mitra", "PAYMENT_UPDATE_REQUEST" to "Pembayaran mitra",
            "LABA_PAY_RECEPTION_SUCCESS" to "LabaPay").map { obj("key" to it.first, "value" to it.second) }
    }
    get("/master/dropdown/laba-pay", auth = false) { listOf("PAYMENT_RECEPTION", "REFUND", "DISBURSEMENT").map { obj("key" to it, "value" to it) } }
    get("/master/industries", auth = false) { ACTIVITIES.map { obj("key" to it.first, "value" to it.second) } }
    get("/master/revenues", auth = false) { listOf("< 300 juta", "300 juta - 2,5 miliar", "> 2,5 miliar").mapIndexed { i, v -> obj("key" to "R$i", "value" to v) } }
    get("/master/invoice/terms", auth = false) { listOf(0, 7, 14, 30).map { obj("key" to "NET_$it", "value" to "$it hari", "days" to it) } }
    get("/master/invoice/payment-type", auth = false) { listOf("CASH" to "Tunai", "TRANSFER" to "Transfer", "QRIS" to "QRIS").map { obj("key" to it.first, "value" to it.second) } }
    get("/master/terms/{module}/{category}", auth = false) { obj("text" to "") }
    get("/admin/announce") { obj("text" to announcement) }

    // Notifications
    get("/user/notif") { r ->
        val c = r.co
        var list = c.col("notif").filter { n ->
            (r.q("type")?.takeIf { it != "ALL" }?.let { n.s("type")?.startsWith(it) == true } ?: true) &&
                (r.q("status")?.takeIf { it != "ALL" }?.let { n.s("status") == it } ?: true) &&
                (r.q("mitraId")?.let { n.s("mitraId") == it } ?: true)
        }
        list = r.filterSort(list, listOf("message"), "date")
        r.paged(list.map { it.copy().apply { remove("ref") } }, 20)
    }
    get("/user/notif/total/unread") { r -> r.co.col("notif").count { it.s("status") == "SEND" } }
    get("/user/notif/{id}") { r ->
        val n = r.co.need("notif", r.p("id"), "Notifikasi")
        if (n.s("status") == "SEND") n.put("status", "READ").put("statusDesc", NOTIF_STATUS_DESC["READ"])
        n
    }
    post("/user/notif/{id}/action") { r -> notifAction(r, r.co.need("notif", r.p("id"), "Notifikasi")) }
}

fun shareOf(c: Company): JsonObject = c.profile.o("share") ?: obj("address" to true, "email" to true, "phone" to true, "dontAskAgain" to false, "notAskAgain" to false).also { c.profile.add("share", it) }

fun defaults(c: Company, param: String): JsonObject {
    val all = c.profile.o("defaults") ?: JsonObject().also { c.profile.add("defaults", it) }
    return all.o(param) ?: obj("contact" to "", "warehouse" to (c.col("warehouse").firstOrNull()?.s("id") ?: ""),
        "coaCategoryGoods" to "", "coaCategoryService" to "",
        "coaCashBank" to (c.col("coa").firstOrNull { it.s("type") == "KAS" && it.b("isLeaf") }?.s("id") ?: ""),
        "coaOtherIncomes" to "", "coaExpenses" to "", "mitraId" to "").also { all.add(param, it) }
}
