// Stand-in backend (test/local stub): fixed assets, groups, depreciation (straight line), sale/release and their history.
package stubserver

import com.google.gson.JsonObject

/** key, name, benefit years (0 = not depreciated). */
val ASSET_CATEGORIES = listOf(Triple("LAND", "Tanah", 0), Triple("BUILDING", "Bangunan", 20), Triple("VEHICLE", "Kendaraan", 8),
    Triple("EQUIPMENT", "Peralatan Usaha", 4), Triple("FURNITURE", "Perabot", 4), Triple("ELECTRONIC", "Elektronik", 4))

fun years(a: JsonObject) = ASSET_CATEGORIES.firstOrNull { it.first == a.any("category", "categoryId") }?.third ?: 4

/** Book value at [at]: price less straight-line depreciation per full month since acquisition. */
fun assetValue(a: JsonObject, at: Long = System.currentTimeMillis()): Double {
    val price = a.d("acquisitionAmount").takeIf { it > 0 } ?: a.d("price")
    val y = years(a); if (y == 0) return price
    val d = cal(parseDate(a.s("date")) ?: at); val n = cal(at)
    val months = ((n.get(1) - d.get(1)) * 12 + n.get(2) - d.get(2)).coerceAtLeast(0)
    return Math.round(price - price * months / (y * 12.0)).toDouble().coerceAtLeast(0.0)
}

fun defaultGroup(c: Company): JsonObject = c.col("assetGroup").firstOrNull() ?: c.add("assetGroup", obj("name" to "Umum", "icon" to "DEFAULT", "isEditable" to false))

fun StubServer.assetJson(c: Company, a: JsonObject): JsonObject {
    val cat = ASSET_CATEGORIES.firstOrNull { it.first == a.s("category") }
    val y = years(a); val start = cal(parseDate(a.s("date")) ?: System.currentTimeMillis()).get(1); val now = cal(System.currentTimeMillis()).get(1)
    val chart = (start..start + maxOf(y, 1)).map { yr -> val end = cal(0).apply { set(yr, 11, 31, 23, 59) }.timeInMillis
        obj("label" to "$yr", "value" to assetValue(a, end), "year" to "$yr", "isCurrent" to (yr == now)) }
    val v = assetValue(a); val price = a.d("acquisitionAmount")
    val sell = c.find("sellRelease", a.s("id")!!)
    return a.copy().put("categoryName", cat?.second ?: "").put("categoryDesc", cat?.second ?: "").put("groupName", c.find("assetGroup", a.s("group") ?: "")?.s("name") ?: "")
        .put("groupId", a.s("group")).put("coaFromDesc", coaName(c, a.s("coaFrom"))).put("assetValue", v).put("amount", sell?.d("sellAmount") ?: v)
        .put("accumulatedDepreciationAmount", price - v).put("lastDepreciationAmount", if (y == 0) 0.0 else price / (y * 12.0)).put("depreciationMethod", if (y == 0) "NONE" else "STRAIGHT_LINE")
        .put("depreciationMethodDesc", if (y == 0) "Tidak disusutkan" else "Garis lurus").put("benefitPeriod", y).put("benefitPeriodDesc", "$y tahun")
        .put("remainBenefitPeriodDesc", "${maxOf(0, start + y - now)} tahun").put("chart", chart).put("location", "").put("locationName", "")
        .put("coaAsset", cat?.first).put("coaAssetDesc", "Aset Tetap - ${cat?.second ?: ""}").put("coaDepreciationExpense", "DEPRECIATION")
        .put("coaDepreciationExpenseDesc", "Beban Penyusutan").put("coaAccumulatedDepreciation", "ACC_DEPRECIATION").put("coaAccumulatedDepreciationDesc", "Akumulasi Penyusutan")
        .put("imageThumbnailUrl", a.s("imageUrl")).put("isActive", sell == null).put("type", sell?.let { if (it.s("status") == "RELEASE") "ASSET_RELEASE" else "ASSET_SELL" } ?: "ASSET_ACTIVE")
        .put("typeDesc", TRX_DESC[sell?.let { if (it.s("status") == "RELEASE") "ASSET_RELEASE" else "ASSET_SELL" } ?: "ASSET_ACTIVE"])
        .put("profit", sell?.d("profitAmount") ?: 0.0).put("loss", sell?.d("lossAmount") ?: 0.0).put("sellReleaseDate", sell?.s("date"))
        .put("multiple", a.a("multiple")).put("attachments", a.a("attachments")).put("refCategory", "ASSET").put("refTrxNo", a.s("trxNo"))
}

fun StubServer.sellJson(c: Company, s: JsonObject): JsonObject {
    val a = c.need("asset", s.s("id")!!, "Aset")
    return s.copy().put("name", a.s("name")).put("statusDesc", if (s.s("status") == "RELEASE") "Dilepas" else "Dijual").put("acquisitionAmount", a.d("acquisitionAmount"))
        .put("profiAmount", s.d("profitAmount")).put("coaToDesc", coaName(c, s.s("coaTo"))).put("asset", assetJson(c, a))
        .put("contact", s.s("contact")?.let { c.find("contact", it) }?.let { contactJson(c, it) })
}

private fun Req.validateAsset(self: JsonObject?): JsonObject {
    val b = obj; val c = co
    val cat = ASSET_CATEGORIES.firstOrNull { it.first == b.any("category") } ?: throw ApiError(400, "Kategori aset wajib dipilih", "CATEGORY_REQUIRED", "category")
    val names = b.objs("multiple").ifEmpty { listOf(b) }
    names.forEach { m ->
        if (m.any("name") == null) throw ApiError(400, "Nama aset wajib diisi", "NAME_REQUIRED", "name")
        val code = m.any("code")
        if (code != null && c.col("asset").any { it !== self && it.s("code").equals(code, true) })
            throw ApiError(400, "Kode aset $code sudah digunakan", "CODE_ALREADY_EXIST", "code", arr(listOf(obj("field" to "code", "oldValue" to code, "newValue" to nextAssetCode(c)))))
    }
    if (b.d("acquisitionAmount") <= 0) throw ApiError(400, "Harga perolehan wajib diisi", "ACQUISITION_REQUIRED", "acquisitionAmount")
    needCashBank(c, b.any("coaFrom"), "coaFrom")
    return obj("category" to cat.first)
}

/** The next free running number, six digits (the app counts copies on from it). */
fun nextAssetCode(c: Company): String { var n = c.col("asset").size + 1; while (c.col("asset").any { it.s("code") == "%06d".format(n) }) n++; return "%06d".format(n) }

private fun Req.fill(a: JsonObject, m: JsonObject): JsonObject {
    val b = obj
    return a.put("category", b.any("category")).put("name", m.any("name")).put("code", m.any("code") ?: a.s("code") ?: nextAssetCode(co))
        .put("acquisitionAmount", b.d("acquisitionAmount")).put("note", m.s("note") ?: b.s("note") ?: "").put("date", normDate(b.s("date"))).put("coaFrom", b.any("coaFrom"))
        .put("evidenceNo", b.s("evidenceNo") ?: "").put("group", b.any("group")?.takeIf { co.find("assetGroup", it) != null } ?: defaultGroup(co).s("id"))
        .put("invoiceTaxNo", m.s("invoiceTaxNo") ?: b.s("invoiceTaxNo") ?: "").put("isCustom", b.b("isCustom")).put("status", "ACTIVE")
}

private fun StubServer.assetList(r: Req, sold: Boolean): List<JsonObject> {
    val c = r.co
    return r.filterSort(c.col("asset").filter { a -> (c.find("sellRelease", a.s("id")!!) != null) == sold && (r.q("group")?.let { a.s("group") == it } ?: true) }
        .map { assetJson(c, it) }, listOf("name", "code"), "createdAt")
}

fun StubServer.assetRoutes() {
    get("/asset/number") { r -> nextAssetCode(r.co) }
    get("/asset/trx-no/{type}") { r -> "AST/${cal(System.currentTimeMillis()).get(1)}/%04d".format(r.co.col("asset").size + 1) }
    get("/asset/category") { ASSET_CATEGORIES.map { obj("key" to it.first, "value" to it.second, "id" to it.first, "name" to it.second, "icon" to it.first, "note" to if (it.third == 0) "Tidak disusutkan" else "Masa manfaat ${it.third} tahun") } }
    get("/asset/group") { r -> defaultGroup(r.co); r.co.col("assetGroup").map { g -> g.copy().put("key", g.s("id")).put("value", g.s("name")).put("groupName", g.s("name")) } }
    post("/asset/group") { r ->
        val name = r.obj.any("name") ?: throw ApiError(400, "Nama grup wajib diisi", "NAME_REQUIRED", "name")
        if (r.co.col("assetGroup").any { it.s("name").equals(name, true) }) throw ApiError(400, "Nama grup sudah digunakan", "NAME_ALREADY_EXIST", "name")
        r.co.add("assetGroup", obj("name" to name, "icon" to (r.obj.s("icon") ?: ""), "isEditable" to true))
    }
    for ((path, sold) in listOf("/asset/group/count" to false, "/asset/sell-release/group/count" to true)) get(path) { r ->
        defaultGroup(r.co)
        r.co.col("assetGroup").map { g -> obj("id" to g.s("id"), "groupId" to g.s("id"), "groupName" to g.s("name"), "icon" to g.s("icon"), "isEditable" to g.b("isEditable"),
            "total" to r.co.col("asset").count { it.s("group") == g.s("id") && (r.co.find("sellRelease", it.s("id")!!) != null) == sold }) }
    }
    post("/asset/validate") { r -> r.validateAsset(null); true }
    post("/asset") { r ->
        val c = r.co
        r.validateAsset(null)
        val entries = r.obj.objs("multiple").ifEmpty { listOf(r.obj) }
        checkQuota(c, "ASSET", entries.size); checkQuota(c, "TRX", entries.size)
        val created = entries.map { m -> c.add("asset", r.fill(obj("trxNo" to "AST/${cal(System.currentTimeMillis()).get(1)}/%04d".format(c.next("AST")), "attachments" to emptyList<Any>()), m)) }
        obj("id" to created.first().s("id"), "multiple" to created.map { obj("id" to it.s("id"), "code" to it.s("code"), "name" to it.s("name")) })
    }
    get("/asset") { r -> r.paged(assetList(r, false), 10) }
    get("/asset/{id}") { r -> assetJson(r.co, r.co.need("asset", r.p("id"), "Aset")) }
    put("/asset/{id}") { r ->
        val a = r.co.need("asset", r.p("id"), "Aset")
        if (r.co.find("sellRelease", a.s("id")!!) != null) throw ApiError(400, "Aset yang sudah dijual/dilepas tidak dapat diubah", "ASSET_SOLD")
        r.validateAsset(a); r.fill(a, r.obj.objs("multiple").firstOrNull() ?: r.obj); assetJson(r.co, a)
    }
    delete("/asset/{id}") { r ->
        val a = r.co.need("asset", r.p("id"), "Aset")
        if (r.co.find("sellRelease", a.s("id")!!) != null) throw ApiError(400, "Batalkan penjualan/pelepasan aset terlebih dahulu", "ASSET_SOLD")
        r.co.col("asset").remove(a); ok(true, "Aset berhasil dihapus")
    }
    put("/asset/photo") { r ->
        val ids = r.keepIds("assetIds"); val f = r.saveFiles().firstOrNull { it.s("size") != "0" }
        ids.mapNotNull { r.co.find("asset", it) }.forEach { it.put("imageUrl", f?.s("link")) }; ids
    }
    put("/asset/attachment") { r ->
        val ids = r.keepIds("assetIds"); val keep = r.keepIds("fileIds"); val files = r.saveFiles().filter { it.s("size") != "0" && it.s("originalName") != "empty" }
        ids.mapNotNull { r.co.find("asset", it) }.forEach { a -> a.put("attachments", a.objs("attachments").filter { it.s("id") in keep } + files) }; ids
    }
    get("/asset/{id}/history/transaction") { r ->
        val c = r.co; val a = c.need("asset", r.p("id"), "Aset")
        val out = mutableListOf(obj("trxId" to a.s("id"), "trxNo" to a.s("trxNo"), "date" to a.s("date"), "type" to "ASSET_ACTIVE", "trxTypeDesc" to TRX_DESC["ASSET_ACTIVE"],
            "coaDesc" to "Aset Tetap", "debit" to a.d("acquisitionAmount"), "credit" to 0))
        val y = years(a)
        if (y > 0) { val d = cal(parseDate(a.s("date")) ?: 0); val now = System.currentTimeMillis(); var i = 1
            while (true) { val m = (d.clone() as java.util.Calendar).apply { add(2, i); set(5, 1) }; if (m.timeInMillis > now || i > y * 12) break
                out += obj("trxId" to a.s("id"), "trxNo" to "DEP/${a.s("code")}/$i", "date" to iso(m.timeInMillis), "type" to "DEPRECIATION", "trxTypeDesc" to "Penyusutan",
                    "coaDesc" to "Akumulasi Penyusutan", "debit" to 0, "credit" to a.d("acquisitionAmount") / (y * 12.0)); i++ } }
        c.find("sellRelease", a.s("id")!!)?.let { s -> out += obj("trxId" to s.s("id"), "trxNo" to s.s("trxNo"), "date" to s.s("date"), "type" to if (s.s("status") == "RELEASE") "ASSET_RELEASE" else "ASSET_SELL",
            "trxTypeDesc" to TRX_DESC[if (s.s("status") == "RELEASE") "ASSET_RELEASE" else "ASSET_SELL"], "coaDesc" to "Aset Tetap", "debit" to 0, "credit" to s.d("assetValue")) }
        out.sortedByDescending { it.s("date") }
    }

    // Sale / release of an asset (keyed by the asset id)
    get("/asset/sell-release") { r -> r.paged(assetList(r, true).map { it.put("amount", it.d("amount")) }, 10) }
    post("/asset/sell-release/{id}") { r ->
        val a = r.co.need("asset", r.p("id"), "Aset")
        if (r.co.find("sellRelease", a.s("id")!!) != null) throw ApiError(400, "Aset sudah dijual/dilepas", "ASSET_SOLD")
        checkQuota(r.co, "TRX")
        r.co.add("sellRelease", saveSell(r, a, obj("id" to a.s("id"), "trxNo" to "ASJ/${cal(System.currentTimeMillis()).get(1)}/%04d".format(r.co.next("ASJ")), "attachments" to emptyList<Any>()))).s("id")
    }
    get("/asset/sell-release/{id}") { r -> sellJson(r.co, r.co.need("sellRelease", r.p("id"), "Penjualan aset")) }
    put("/asset/sell-release/{id}") { r -> val s = r.co.need("sellRelease", r.p("id"), "Penjualan aset"); saveSell(r, r.co.need("asset", r.p("id"), "Aset"), s); sellJson(r.co, s) }
    delete("/asset/sell-release/{id}") { r -> r.co.col("sellRelease").remove(r.co.need("sellRelease", r.p("id"), "Penjualan aset")); ok(true, "Penjualan aset dibatalkan") }
    put("/asset/sell-release/{id}/attachment") { r -> val s = r.co.need("sellRelease", r.p("id"), "Penjualan aset"); r.updateAttachments(s, r.keepIds("fileIds")); sellJson(r.co, s) }
    get("/asset/sell-release/{id}/download") { r -> sellPdf(r.co, sellJson(r.co, r.co.need("sellRelease", r.p("id"), "Penjualan aset"))) }
}

private fun saveSell(r: Req, a: JsonObject, s: JsonObject): JsonObject {
    val b = r.obj
    val status = (b.any("status") ?: "SELL").uppercase()
    val date = parseDate(b.s("date")) ?: System.currentTimeMillis()
    if (date < (parseDate(a.s("date")) ?: 0)) throw ApiError(400, "Tanggal tidak boleh sebelum tanggal perolehan", "DATE_INVALID", "date")
    val amount = if (status == "RELEASE") 0.0 else b.d("sellAmount")
    val coa = b.any("coaTo", "coaCashBank")
    if (status == "SELL") { if (amount <= 0) throw ApiError(400, "Harga jual wajib diisi", "SELL_AMOUNT_REQUIRED", "sellAmount"); needCashBank(r.co, coa, "coaTo") }
    val value = assetValue(a, date)
    return s.put("status", status).put("date", iso(date)).put("sellAmount", amount).put("coaTo", if (status == "SELL") coa else null).put("contact", b.any("contact", "contactId"))
        .put("evidenceNo", b.s("evidenceNo") ?: "").put("note", b.s("note") ?: "").put("assetValue", value)
        .put("profitAmount", (amount - value).coerceAtLeast(0.0)).put("lossAmount", (value - amount).coerceAtLeast(0.0))
}
