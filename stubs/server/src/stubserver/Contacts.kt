// Stand-in backend (test/local stub): contacts, partners (mitra) between companies, notification actions.
package stubserver

import com.google.gson.JsonObject

val CONTACT_TYPES = mapOf("CUSTOMER" to "Pelanggan", "SUPPLIER" to "Pemasok", "LENDER" to "Pemberi Pinjaman", "OTHER" to "Lainnya")
/** WAITING: this company invited and waits for an answer; INVITED: it was invited (as the app reads them). */
val PENDING = listOf("WAITING", "INVITED")
val PARTNER_STATUS = mapOf("WAITING" to "Menunggu konfirmasi", "INVITED" to "Diundang", "CONNECT" to "Terhubung", "DISCONNECT" to "Terputus")

fun contactJson(c: Company, o: JsonObject): JsonObject {
    val types = o.a("types").map { it.asString }
    val open = c.col("trx").filter { it.s("contactId") == o.s("id") && it.s("trxType") in listOf("SALES", "PURCHASE") }
    fun rest(type: String) = open.filter { it.s("trxType") == type }.sumOf { it.d("total") - paidOf(it) }
    return o.copy().put("typeIds", types).put("typeDesc", types.map { CONTACT_TYPES[it] ?: it }).put("companyAddress", o.s("address"))
        .put("urlPhoto", o.s("imageUrl")).put("isMitra", o.b("isMitra")).put("receivableAmount", rest("SALES")).put("payableAmount", rest("PURCHASE"))
}

fun needContact(c: Company, id: String?): JsonObject? = id?.takeIf { it.isNotBlank() }?.let { c.find("contact", it) ?: throw ApiError(400, "Kontak tidak ditemukan", "CONTACT_NOT_FOUND", "contactId") }

private fun Req.saveContact(o: JsonObject): JsonObject {
    val b = obj
    val name = b.any("name")?.trim() ?: throw ApiError(400, "Nama kontak wajib diisi", "NAME_REQUIRED", "name")
    val types = b.a("types").map { it.asString }.filter { it in CONTACT_TYPES }
    if (types.isEmpty()) throw ApiError(400, "Tipe kontak wajib dipilih", "TYPE_REQUIRED", "types")
    b.s("email")?.takeIf { it.isNotBlank() }?.let { if (!it.contains('@')) throw ApiError(400, "Format email tidak valid", "EMAIL_INVALID", "email") }
    for (k in listOf("email", "phone", "companyName", "companyPhone", "address", "districts", "city", "province", "postalCode", "note", "countryCodePhone"))
        o.put(k, b.s(k) ?: o.s(k) ?: "")
    o.put("name", name).put("types", types)
    return o
}

/** The partner as [viewer] sees the other company of the link: its profile filtered by what it shares. */
fun StubServer.partnerJson(viewer: Company, m: JsonObject): JsonObject {
    val other = store.companies.getValue(m.s("companyId")!!)
    val theirs = other.col("mitra").firstOrNull { it.s("link") == m.s("link") }
    val share = theirs?.o("share") ?: shareOf(other)
    val p = companyJson(this, other)
    val mine = viewer.col("trx").filter { it.s("contactId") == m.s("contactId") && it.s("contactId") != null }
    fun sum(type: String) = mine.filter { it.s("trxType") == type }
    val recv = sum("SALES").filter { it.d("total") > paidOf(it) }; val pay = sum("PURCHASE").filter { it.d("total") > paidOf(it) }
    return obj("id" to m.s("id"), "companyId" to other.id, "brand" to p.s("brand"), "name" to p.s("name"), "code" to other.code,
        "address" to if (share.b("address")) p.s("address") else "", "email" to if (share.b("email")) p.s("email") else "",
        "phone" to if (share.b("phone")) p.s("phone") else "", "imageUrl" to p.s("imageUrl"), "imageThumbnailUrl" to p.s("imageThumbnailUrl"),
        "status" to m.s("status"), "statusDesc" to PARTNER_STATUS[m.s("status")], "contactId" to (m.s("contactId") ?: ""),
        "activityId" to p.s("activityId"), "activityDesc" to p.s("activityDesc"), "partnerType" to m.a("types"), "types" to m.a("types"),
        "salesTotalAmount" to sum("SALES").sumOf { it.d("total") }, "purchaseTotalAmount" to sum("PURCHASE").sumOf { it.d("total") },
        "receivableTotalAmount" to recv.sumOf { it.d("total") - paidOf(it) }, "receivableQty" to recv.size,
        "payableTotalAmount" to pay.sumOf { it.d("total") - paidOf(it) }, "payableQty" to pay.size,
        "additionalInfo" to m.o("additional"), "additionalInfoPartner" to m.o("additional"), "position" to m.s("position")?.toIntOrNull(),
        "key" to m.s("id"), "value" to p.s("name"), "settingShare" to m.o("share"))
}

fun linked(s: StubServer, m: JsonObject): Pair<Company, JsonObject>? {
    val other = s.store.companies[m.s("companyId")] ?: return null
    return other.col("mitra").firstOrNull { it.s("link") == m.s("link") }?.let { other to it }
}

/** Connects both sides: each company gets a contact for the other. */
fun StubServer.connect(c: Company, m: JsonObject, types: List<String>) {
    val (other, theirs) = linked(this, m) ?: throw ApiError(404, "Mitra tidak ditemukan", "DATA_NOT_FOUND")
    fun ensureContact(owner: Company, rec: JsonObject, of: Company, t: List<String>) {
        val existing = rec.s("contactId")?.let { owner.find("contact", it) }
        val ct = existing ?: owner.add("contact", obj("name" to of.name, "email" to of.profile.s("email"), "phone" to of.profile.s("phone"),
            "address" to of.profile.s("address"), "companyName" to of.name, "isMitra" to true, "mitraId" to rec.s("id")))
        ct.put("types", t.ifEmpty { listOf("OTHER") }).put("isMitra", true)
        rec.put("contactId", ct.s("id")).put("status", "CONNECT").put("types", t)
    }
    ensureContact(c, m, other, types)
    ensureContact(other, theirs, c, theirs.a("types").map { it.asString })
    notify(other, "MITRA_ADD_ACCEPT", "${c.name} menerima permintaan mitra Anda", obj("imageThumbnailUrl" to c.profile.s("imageUrl"), "mitra" to partnerJson(other, theirs)), theirs.s("id"))
}

fun StubServer.refuse(c: Company, m: JsonObject) {
    linked(this, m)?.let { (other, theirs) ->
        other.col("mitra").remove(theirs)
        notify(other, "MITRA_ADD_REFUSE", "${c.name} menolak permintaan mitra Anda", obj("imageThumbnailUrl" to c.profile.s("imageUrl")), null)
    }
    c.col("mitra").remove(m)
    c.col("notif").filter { it.s("ref") == m.s("link") && it.s("status") in listOf("SEND", "READ") }.forEach { it.put("status", "REFUSE").put("statusDesc", NOTIF_STATUS_DESC["REFUSE"]) }
}

fun StubServer.contactRoutes() {
    get("/contact") { r ->
        val types = r.qs("type")
        val list = r.co.col("contact").filter { o -> types.isEmpty() || o.a("types").any { it.asString in types } }
        r.paged(r.filterSort(list, listOf("name", "companyName", "phone", "email"), "name", "ASC").map { contactJson(r.co, it) }, 20)
    }
    post("/contact") { r -> r.co.add("contact", r.saveContact(JsonObject())).s("id") }
    put("/contact/delete") { r ->
        val ids = r.obj.a("ids").map { it.asString }
        // as the app tells the user: their transactions move to the general contact (none of their own)
        r.co.col("trx").filter { it.s("contactId") in ids }.forEach { it.put("contactId", null) }
        r.co.col("contact").removeIf { it.s("id") in ids }; ok(true, "Kontak berhasil dihapus")
    }
    get("/contact/{id}") { r -> contactJson(r.co, r.co.need("contact", r.p("id"), "Kontak")) }
    put("/contact/{id}") { r -> r.saveContact(r.co.need("contact", r.p("id"), "Kontak")).put("modifiedAt", iso(System.currentTimeMillis())); ok(r.p("id"), "Kontak berhasil diubah") }
    put("/contact/{id}/photo") { r ->
        val o = r.co.need("contact", r.p("id"), "Kontak")
        val f = r.saveFiles().firstOrNull() ?: throw ApiError(400, "Foto wajib diunggah", "FILE_REQUIRED", "file")
        o.put("imageUrl", f.s("link")).put("imageThumbnailUrl", f.s("link")); contactJson(r.co, o)
    }
    delete("/contact/{id}/photo") { r -> r.co.need("contact", r.p("id"), "Kontak").put("imageUrl", null).put("imageThumbnailUrl", null); ok(true) }
    for ((path, type) in listOf("/contact/{id}/receivable" to "SALES", "/contact/{id}/payable" to "PURCHASE", "/sales/contact/{id}/total" to "SALES", "/purchase/contact/{id}/total" to "PURCHASE"))
        get(path) { r ->
            val list = r.co.col("trx").filter { it.s("contactId") == r.p("id") && it.s("trxType") == type }
            val open = list.filter { it.d("total") > paidOf(it) }
            obj("total" to open.sumOf { it.d("total") - paidOf(it) }, "amount" to open.sumOf { it.d("total") - paidOf(it) }, "qty" to open.size,
                "totalAmount" to list.sumOf { it.d("total") }, "totalQty" to list.size, "totalPaid" to list.sumOf { paidOf(it) })
        }
    get("/history/contact/{id}") { r ->
        val list = r.co.col("trx").filter { it.s("contactId") == r.p("id") }.map { t ->
            trxRow(r.co, t).put("invoiceNumber", t.s("trxNo")).put("itemName", t.objs("items").joinToString { it.s("name") ?: "" })
                .put("categoryInvoice", TRX_DESC[t.s("trxType")]).put("invoiceValue", t.d("total")).put("invoiceDate", t.s("date"))
        }
        r.paged(r.filterSort(inDates(r, list), listOf("trxNo"), "date"), 20)
    }

    // Partners (mitra): links between two companies
    get("/contact/mitra") { r ->
        val types = r.qs("type")
        val all = r.filterSort(r.co.col("mitra").map { partnerJson(r.co, it) }, listOf("name", "code", "brand"), null)
            .filter { p -> types.isEmpty() || p.a("types").any { it.asString in types } }
        obj("waitList" to all.filter { it.s("status") in PENDING }, "favorite" to all.filter { it.s("position") != null && it.s("status") == "CONNECT" }.sortedBy { it.d("position") },
            "data" to all.filter { it.s("status") !in PENDING })
    }
    get("/contact/mitra/droplist") { r ->
        val st = r.qs("status")
        r.co.col("mitra").filter { st.isEmpty() || it.s("status") in st }.map { partnerJson(r.co, it) }
    }
    get("/account/company/profile/{code}") { r ->
        val other = store.companies.values.firstOrNull { it.code.equals(r.p("code"), true) } ?: throw ApiError(404, "Kode mitra tidak ditemukan", "MITRA_CODE_NOT_FOUND", "code")
        if (other.id == r.co.id) throw ApiError(400, "Tidak dapat menambahkan usaha sendiri sebagai mitra", "MITRA_SELF", "code")
        r.co.col("mitra").firstOrNull { it.s("companyId") == other.id }?.let { partnerJson(r.co, it) }
            ?: companyJson(this, other).put("status", "").put("statusDesc", "").let { p -> val sh = shareOf(other)
                listOf("address", "email", "phone").forEach { if (!sh.b(it)) p.put(it, "") }; p }
    }
    post("/contact/mitra") { r ->
        val c = r.co
        val other = store.companies.values.firstOrNull { it.code.equals(r.obj.any("code"), true) } ?: throw ApiError(404, "Kode mitra tidak ditemukan", "MITRA_CODE_NOT_FOUND", "code")
        if (other.id == c.id) throw ApiError(400, "Tidak dapat menambahkan usaha sendiri sebagai mitra", "MITRA_SELF", "code")
        val types = r.obj.a("types").map { it.asString }
        r.obj.o("settingShare")?.let { if (it.b("notAskAgain") || it.b("dontAskAgain")) shareOf(c).merge(it) }
        val mine = c.col("mitra").firstOrNull { it.s("companyId") == other.id }
        if (mine != null && mine.s("status") != "DISCONNECT") throw ApiError(400, "Mitra sudah ditambahkan", "MITRA_ALREADY_EXIST", "code", partnerJson(c, mine))
        val link = mine?.s("link") ?: newId()
        val m = mine ?: c.add("mitra", obj("companyId" to other.id, "link" to link))
        m.put("status", "WAITING").put("types", types).put("share", r.obj.o("settingShare") ?: shareOf(c).copy())
        val theirs = other.col("mitra").firstOrNull { it.s("link") == link } ?: other.add("mitra", obj("companyId" to c.id, "link" to link))
        theirs.put("status", "INVITED")
        notify(other, "MITRA_ADD_REQUEST", "${c.name} ingin terhubung sebagai mitra", obj("imageThumbnailUrl" to c.profile.s("imageUrl"), "mitra" to partnerJson(other, theirs)), theirs.s("id"), link)
        ok(partnerJson(c, m), "Permintaan mitra terkirim")
    }
    put("/contact/mitra/favorite") { r ->
        val ids = r.arr.map { it.asString }
        r.co.col("mitra").forEach { m -> m.put("position", ids.indexOf(m.s("id")).takeIf { it >= 0 }) }; ok(true)
    }
    get("/contact/mitra/{id}") { r -> partnerJson(r.co, r.co.need("mitra", r.p("id"), "Mitra")) }
    put("/contact/mitra/{id}") { r -> val m = r.co.need("mitra", r.p("id"), "Mitra"); m.put("types", r.obj.a("types")); r.obj.o("settingShare")?.let { m.add("share", it) }; partnerJson(r.co, m) }
    get("/contact/mitra/{id}/additional") { r -> r.co.need("mitra", r.p("id"), "Mitra").o("additional") ?: obj("name" to "", "address" to "", "phone" to "", "note" to "") }
    put("/contact/mitra/{id}/additional") { r ->
        val m = r.co.need("mitra", r.p("id"), "Mitra")
        m.add("additional", obj("name" to r.obj.s("name"), "address" to r.obj.s("address"), "phone" to r.obj.s("phone"), "note" to r.obj.s("note"))); m.o("additional")
    }
    put("/contact/mitra/{id}/profile/share") { r -> val m = r.co.need("mitra", r.p("id"), "Mitra"); m.add("share", (m.o("share") ?: shareOf(r.co).copy()).merge(r.obj)); partnerJson(r.co, m) }
    put("/contact/mitra/{id}/accept") { r ->
        val m = r.co.need("mitra", r.p("id"), "Mitra")
        if (m.s("status") != "INVITED") throw ApiError(400, "Tidak ada permintaan mitra", "MITRA_NOT_WAITING")
        r.obj.let { b -> if (b.has("address")) m.add("share", obj("address" to b.b("address"), "email" to b.b("email"), "phone" to b.b("phone"))) }
        connect(r.co, m, r.obj.a("types").map { it.asString })
        r.co.col("notif").filter { it.s("ref") == m.s("link") && it.s("type") == "MITRA_ADD_REQUEST" }.forEach { it.put("status", "ACCEPT").put("statusDesc", NOTIF_STATUS_DESC["ACCEPT"]) }
        partnerJson(r.co, m)
    }
    put("/contact/mitra/{id}/refuse") { r -> refuse(r.co, r.co.need("mitra", r.p("id"), "Mitra")); ok(true, "Permintaan mitra ditolak") }
    delete("/contact/mitra/{id}/cancel") { r ->
        val m = r.co.need("mitra", r.p("id"), "Mitra")
        if (m.s("status") != "WAITING") throw ApiError(400, "Undangan tidak dapat dibatalkan", "MITRA_NOT_INVITED")
        linked(this, m)?.let { (o, t) -> o.col("mitra").remove(t); o.col("notif").filter { it.s("ref") == m.s("link") }.forEach { it.put("status", "CANCEL").put("statusDesc", NOTIF_STATUS_DESC["CANCEL"]) } }
        r.co.col("mitra").remove(m); ok(true, "Undangan dibatalkan")
    }
    delete("/contact/mitra/{id}/connection") { r ->
        val m = r.co.need("mitra", r.p("id"), "Mitra")
        m.put("status", "DISCONNECT"); linked(this, m)?.second?.put("status", "DISCONNECT"); partnerJson(r.co, m)
    }
    delete("/contact/mitra/{id}") { r ->
        val m = r.co.need("mitra", r.p("id"), "Mitra")
        linked(this, m)?.second?.put("status", "DISCONNECT")
        m.s("contactId")?.let { r.co.find("contact", it) }?.put("isMitra", false)
        r.co.col("mitra").remove(m); ok(true, "Mitra dihapus")
    }
}

/** POST /user/notif/{id}/action: accept or refuse what a partner asked (invitation, transaction, payment). */
fun StubServer.notifAction(r: Req, n: JsonObject): Any? {
    val action = (r.obj.any("action", "status") ?: throw ApiError(400, "Aksi wajib diisi", "ACTION_REQUIRED", "action")).uppercase()
    if (n.s("status") !in listOf("SEND", "READ")) throw ApiError(400, "Notifikasi sudah ditindaklanjuti", "NOTIF_ALREADY_ACTIONED")
    val c = r.co
    when (n.s("type")) {
        "MITRA_ADD_REQUEST" -> {
            val m = c.col("mitra").firstOrNull { it.s("link") == n.s("ref") } ?: throw ApiError(404, "Permintaan mitra tidak ditemukan", "DATA_NOT_FOUND")
            if (action == "ACCEPT") connect(c, m, r.obj.o("data")?.o("mitraAddRequest")?.a("types")?.map { it.asString } ?: emptyList())
            else if (action == "REFUSE") refuse(c, m)
        }
        else -> connectAction(c, n, action)
    }
    n.put("status", action).put("statusDesc", NOTIF_STATUS_DESC[action] ?: action)
    return n
}
