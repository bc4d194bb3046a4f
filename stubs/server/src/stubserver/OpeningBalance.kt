// Stand-in backend (test/local stub): opening-balance wizard (date, capital, cash, bank, stock, assets, summary, submit/revert).
package stubserver

import com.google.gson.JsonObject

fun ob(c: Company): JsonObject? = c.profile.o("openingBalance")
private fun obNeed(c: Company): JsonObject = ob(c) ?: throw ApiError(400, "Saldo awal belum dibuat", "OPENING_BALANCE_NOT_FOUND")

fun obStock(c: Company) = c.col("stockMove").filter { it.s("category") == "OPENING_BALANCE" }.groupBy { it.s("itemId") }
fun obAssets(c: Company) = c.col("asset").filter { it.b("openingBalance") }

fun obSummary(c: Company): JsonObject {
    val o = ob(c) ?: JsonObject()
    fun sum(k: String) = o.o(k)?.objs("items")?.sumOf { it.d("amount") } ?: 0.0
    val stockValue = obStock(c).entries.sumOf { (id, m) -> m.sumOf { it.d("qty") } * (c.find("item", id ?: "")?.d("purchasePrice")?.takeIf { it > 0 } ?: c.find("item", id ?: "")?.d("sellingPrice") ?: 0.0) }
    val assets = obAssets(c).sumOf { it.d("acquisitionAmount") }
    val modal = o.o("modal")?.d("total") ?: 0.0
    val status = o.s("status") ?: "DRAFT"
    return obj("date" to o.s("date"), "modalTotal" to modal, "cashTotal" to sum("cash"), "bankTotal" to sum("bank"), "productCount" to obStock(c).size,
        "productTotal" to stockValue, "assetTotal" to assets, "status" to status, "statusDesc" to if (status == "PUBLISH") "Diterbitkan" else "Draf",
        "diffBalance" to modal - (sum("cash") + sum("bank") + stockValue + assets))
}

private fun StubServer.cashItems(c: Company, type: String): JsonObject {
    val amounts = ob(c)?.o(if (type == "KAS") "cash" else "bank")?.objs("items")?.associate { it.s("id") to it.d("amount") } ?: emptyMap()
    val items = cashLeaves(c, type).map { o -> val j = coaJson(c, o, emptyMap())
        obj("id" to o.s("id"), "name" to o.s("name"), "parentId" to o.s("parent"), "amount" to (amounts[o.s("id")] ?: 0.0), "iconId" to o.s("iconId"),
            "iconUrl" to j.s("iconUrl"), "iconThumbnailUrl" to j.s("iconUrl"), "editable" to o.b("editable")) }
    return obj("count" to items.size, "total" to items.sumOf { it.d("amount") }, "items" to items)
}

private fun stockItems(c: Company): JsonObject {
    val items = obStock(c).mapNotNull { (id, m) -> c.find("item", id ?: "")?.let { i -> itemJson(c, i).put("stock", m.sumOf { it.d("qty") }).put("type", i.s("itemType")) } }
    return obj("count" to items.size, "total" to items.sumOf { it.d("stock") * it.d("sellingPrice") }, "items" to items)
}

fun assetObItems(c: Company, list: List<JsonObject>): JsonObject {
    val items = list.map { a -> val v = assetValue(a)
        obj("id" to a.s("id"), "name" to a.s("name"), "categoryId" to a.any("categoryId", "category"), "date" to normDate(a.s("date")), "price" to (a.d("price").takeIf { it > 0 } ?: a.d("acquisitionAmount")),
            "status" to (a.s("status") ?: "ACTIVE"), "imageUrl" to a.s("imageUrl"), "imageThumbnailUrl" to a.s("imageUrl"), "value" to v, "depreciation" to (a.d("price").takeIf { it > 0 } ?: a.d("acquisitionAmount")) - v) }
    return obj("count" to items.size, "total" to items.sumOf { it.d("price") }, "valueTotal" to items.sumOf { it.d("value") },
        "depreciationTotal" to items.sumOf { it.d("depreciation") }, "items" to items)
}

fun StubServer.openingBalanceRoutes() {
    get("/coa/opening-balance/exists") { r -> val o = ob(r.co); obj("isExists" to (o?.s("status") == "PUBLISH"), "date" to o?.s("date"), "page" to (o?.s("page")?.toIntOrNull() ?: 0)) }
    get("/coa/opening-balance") { r -> ob(r.co)?.let { obj("date" to it.s("date"), "status" to it.s("status")) } ?: obj("date" to null, "status" to null) }
    post("/coa/opening-balance") { r ->
        val o = ob(r.co) ?: obj("status" to "DRAFT").also { r.co.profile.add("openingBalance", it) }
        if (o.s("status") == "PUBLISH") throw ApiError(400, "Saldo awal sudah diterbitkan", "OPENING_BALANCE_PUBLISHED")
        o.put("date", normDate(r.obj.any("date"))).put("page", 1); obj("date" to o.s("date"), "status" to o.s("status"))
    }
    get("/coa/opening-balance/modal") { r -> ob(r.co)?.o("modal") ?: obj("total" to 0, "items" to emptyList<Any>()) }
    put("/coa/opening-balance/modal") { r ->
        val b = r.obj
        val total = b.d("total").takeIf { it > 0 } ?: b.objs("items").sumOf { it.d("amount") }
        obNeed(r.co).put("page", 2).add("modal", obj("total" to total, "items" to b.objs("items")))
        obNeed(r.co).o("modal")
    }
    for ((path, type) in listOf("cash" to "KAS", "bank" to "BANK")) {
        get("/coa/opening-balance/$path") { r -> cashItems(r.co, type) }
        put("/coa/opening-balance/$path") { r ->
            val items = r.obj.objs("items").map { i -> val coa = needCashBank(r.co, i.s("id"), "id"); obj("id" to coa.s("id"), "amount" to i.d("amount")) }
                .ifEmpty { cashLeaves(r.co, type).singleOrNull()?.let { listOf(obj("id" to it.s("id"), "amount" to r.obj.d("total"))) } ?: emptyList() }
            obNeed(r.co).put("page", if (type == "KAS") 3 else 4).add(path, obj("items" to items))
            cashItems(r.co, type)
        }
    }
    get("/coa/opening-balance/stock") { r -> stockItems(r.co) }
    put("/coa/opening-balance/stock") { r ->
        val c = r.co; obNeed(c).put("page", 5)
        val wh = defaultWarehouse(c).s("id")!!
        val list = r.obj.objs("items")
        checkQuota(c, "PRODUCT", list.count { it.s("id").isNullOrBlank() || c.find("item", it.s("id")!!) == null })
        val keep = list.map { i ->
            val name = i.any("name") ?: throw ApiError(400, "Nama produk wajib diisi", "NAME_REQUIRED", "name")
            val code = i.any("code")
            val item = i.s("id")?.let { c.find("item", it) } ?: run {
                if (code != null && c.col("item").any { it.s("code").equals(code, true) })
                    throw ApiError(400, "Kode $code sudah digunakan", "CODE_ALREADY_EXIST", "code", arr(listOf(obj("field" to "code", "oldValue" to code, "newValue" to "${c.col("item").size + 1}"))))
                c.add("item", obj("itemType" to (i.s("type") ?: "GOODS"), "stockMin" to 0, "purchasePrice" to 0, "unit" to "pcs", "note" to ""))
            }
            item.put("name", name).put("code", code ?: item.s("code") ?: "${c.col("item").size}").put("categoryId", i.s("categoryId")?.takeIf { c.find("category", it) != null })
                .put("sellingPrice", i.d("sellingPrice"))
            c.col("stockMove").filter { it.s("itemId") == item.s("id") && it.s("category") == "OPENING_BALANCE" }.forEach { m ->
                item.o("stocks")?.let { s -> s.put(m.s("warehouseId")!!, (s.get(m.s("warehouseId"))?.asDouble ?: 0.0) - m.d("qty")) } }
            c.col("stockMove").removeIf { it.s("itemId") == item.s("id") && it.s("category") == "OPENING_BALANCE" }
            moveStock(c, item, wh, i.d("stock"), "OPENING_BALANCE", "OPENING_BALANCE", obj("id" to "OB-${c.id}", "trxNo" to "SALDO-AWAL"), date = ob(c)?.s("date"))
            item.s("id")
        }
        obStock(c).keys.filter { it !in keep }.forEach { id -> c.col("stockMove").filter { it.s("itemId") == id && it.s("category") == "OPENING_BALANCE" }.forEach { m ->
            c.find("item", id ?: "")?.o("stocks")?.let { s -> s.put(m.s("warehouseId")!!, (s.get(m.s("warehouseId"))?.asDouble ?: 0.0) - m.d("qty")) } }
            c.col("stockMove").removeIf { it.s("itemId") == id && it.s("category") == "OPENING_BALANCE" } }
        stockItems(c)
    }
    put("/coa/opening-balance/stock/{id}/photo") { r ->
        val i = r.co.need("item", r.p("id"), "Produk"); r.saveFiles().firstOrNull { it.s("size") != "0" }?.let { i.put("imageUrl", it.s("link")) }; itemJson(r.co, i)
    }
    get("/coa/opening-balance/asset") { r -> assetObItems(r.co, obAssets(r.co)) }
    post("/coa/opening-balance/asset/calc") { r -> assetObItems(r.co, r.arr.filter { it.isJsonObject }.map { it.asJsonObject }) }
    put("/coa/opening-balance/asset") { r ->
        val c = r.co; obNeed(c).put("page", 6)
        val list = r.obj.objs("items")
        checkQuota(c, "ASSET", list.count { it.s("id").isNullOrBlank() || c.find("asset", it.s("id")!!) == null } - 0)
        val keep = list.map { i ->
            val cat = ASSET_CATEGORIES.firstOrNull { it.first == i.s("categoryId") } ?: throw ApiError(400, "Kategori aset wajib dipilih", "CATEGORY_REQUIRED", "categoryId")
            val a = i.s("id")?.let { c.find("asset", it) } ?: c.add("asset", obj("openingBalance" to true, "code" to "AST-%04d".format(c.next("AST")), "trxNo" to "SALDO-AWAL"))
            a.put("name", i.any("name") ?: throw ApiError(400, "Nama aset wajib diisi", "NAME_REQUIRED", "name")).put("category", cat.first).put("categoryId", cat.first)
                .put("date", normDate(i.s("date"))).put("acquisitionAmount", i.d("price")).put("price", i.d("price")).put("status", "ACTIVE").put("group", defaultGroup(c).s("id"))
            a.s("id")
        }
        c.col("asset").removeIf { it.b("openingBalance") && it.s("id") !in keep }
        assetObItems(c, obAssets(c))
    }
    put("/coa/opening-balance/asset/{id}/photo") { r ->
        val a = r.co.need("asset", r.p("id"), "Aset"); r.saveFiles().firstOrNull { it.s("size") != "0" }?.let { a.put("imageUrl", it.s("link")) }; a
    }
    get("/coa/opening-balance/summary") { r -> obNeed(r.co).put("page", 7); obSummary(r.co) }
    put("/coa/opening-balance/{status}") { r ->
        val st = r.p("status").uppercase()
        if (st !in listOf("PUBLISH", "DRAFT")) throw ApiError(400, "Status tidak valid", "STATUS_INVALID")
        if (st == "PUBLISH" && obNeed(r.co).s("date") == null) throw ApiError(400, "Tanggal saldo awal wajib diisi", "DATE_REQUIRED", "date")
        obNeed(r.co).put("status", st); obSummary(r.co)
    }
    delete("/coa/opening-balance") { r ->
        val c = r.co
        obStock(c).forEach { (id, m) -> m.forEach { mv -> c.find("item", id ?: "")?.o("stocks")?.let { s -> s.put(mv.s("warehouseId")!!, (s.get(mv.s("warehouseId"))?.asDouble ?: 0.0) - mv.d("qty")) } } }
        c.col("stockMove").removeIf { it.s("category") == "OPENING_BALANCE" }
        c.col("asset").removeIf { it.b("openingBalance") }
        c.profile.remove("openingBalance"); ok(true, "Saldo awal dibatalkan")
    }
}
