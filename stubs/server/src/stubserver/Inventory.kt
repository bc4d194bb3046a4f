// Stand-in backend (test/local stub): products, services, categories, units, warehouses, stock and stock history.
package stubserver

import com.google.gson.JsonObject

fun stockOf(i: JsonObject, wh: String? = null): Double = i.o("stocks")?.entrySet()?.filter { wh == null || it.key == wh }?.sumOf { it.value.asDouble } ?: 0.0
fun defaultWarehouse(c: Company): JsonObject = c.col("warehouse").firstOrNull { it.b("isDefault") } ?: c.col("warehouse").firstOrNull()
    ?: c.add("warehouse", obj("no" to "WH-001", "code" to "WH-001", "name" to "Gudang Utama", "isDefault" to true))

fun itemJson(c: Company, i: JsonObject): JsonObject {
    val cat = i.s("categoryId")?.let { c.find("category", it) }
    return i.copy().put("stock", stockOf(i)).put("categoryDesc", cat?.s("name") ?: "").put("categoryName", cat?.s("name") ?: "")
        .put("categoryDescription", cat?.s("name") ?: "").put("type", i.s("itemType")).put("itemId", i.s("id")).put("price", i.d("sellingPrice"))
        .put("unitPrice", i.d("sellingPrice")).put("imageThumbnailUrl", i.s("imageUrl")).put("notes", i.s("note"))
        .apply { remove("stocks") }
}

/** Changes the stock of [item] in [whId] by [delta] (or sets it when [fixTo] is given) and records a history row. */
fun moveStock(c: Company, item: JsonObject, whId: String, delta: Double, module: String, category: String, ref: JsonObject? = null, fixTo: Double? = null, date: String? = null) {
    if (item.s("itemType") != "GOODS") return
    val stocks = item.o("stocks") ?: JsonObject().also { item.add("stocks", it) }
    val prev = stocks.get(whId)?.asDouble ?: 0.0
    val now = fixTo ?: (prev + delta)
    stocks.put(whId, now)
    val wh = c.find("warehouse", whId)
    c.add("stockMove", obj("itemId" to item.s("id"), "warehouseId" to whId, "warehouseDesc" to wh?.s("name"), "qty" to now - prev, "prevStock" to prev, "stock" to now,
        "stockType" to if (fixTo != null) "FIX" else if (now >= prev) "INCREASE" else "DECREASE", "date" to (date ?: iso(System.currentTimeMillis())),
        "module" to module, "moduleDesc" to (TRX_DESC[module] ?: module), "category" to category, "categoryDesc" to (STOCK_CATEGORY[category] ?: category),
        "trxType" to module, "trxTypeDesc" to (TRX_DESC[module] ?: module), "refId" to ref?.s("id"), "trxId" to ref?.s("id"), "trxNo" to ref?.s("trxNo"),
        "transactionNumber" to ref?.s("trxNo"), "transactionDate" to (date ?: iso(System.currentTimeMillis()))))
}

/** A stock move as history rows show it: the new level for an adjustment, else the quantity moved. */
fun historyRow(m: JsonObject): JsonObject = m.copy().put("stock", if (m.s("category") == "STOCK_ADJUSTMENT") m.d("stock") else Math.abs(m.d("qty")))

/** Undoes every stock change made by the record [refId] (before an edit or a delete). */
fun revertStock(c: Company, refId: String) {
    c.col("stockMove").filter { it.s("refId") == refId }.forEach { m ->
        c.find("item", m.s("itemId")!!)?.o("stocks")?.let { s -> s.put(m.s("warehouseId")!!, (s.get(m.s("warehouseId"))?.asDouble ?: 0.0) - m.d("qty")) }
    }
    c.col("stockMove").removeIf { it.s("refId") == refId }
}

val STOCK_CATEGORY = mapOf("STOCK_ADJUSTMENT" to "Penyesuaian Stok", "INITIAL" to "Stok Awal", "MUTATION_IN" to "Mutasi Masuk", "MUTATION_OUT" to "Mutasi Keluar",
    "SALES" to "Penjualan", "PURCHASE" to "Pembelian", "OPENING_BALANCE" to "Saldo Awal")

private fun Req.itemList(types: List<String>): List<JsonObject> {
    val c = co
    val cats = qs("category") + qs("categoryId"); val whs = qs("warehouse"); val ids = qs("id"); val excluded = qs("excludedId")
    val from = q("from")?.toDoubleOrNull(); val to = q("to")?.toDoubleOrNull()
    val list = c.col("item").filter { i ->
        (types.isEmpty() || i.s("itemType") in types) && (cats.isEmpty() || i.s("categoryId") in cats) && (ids.isEmpty() || i.s("id") in ids) &&
            i.s("id") !in excluded && (whs.isEmpty() || whs.any { stockOf(i, it) != 0.0 }) &&
            (from == null || i.d("sellingPrice") >= from) && (to == null || i.d("sellingPrice") <= to)
    }.map { itemJson(c, it) }
    return filterSort(list, listOf("name", "code"), "createdAt")
}

private fun Req.saveItem(type: String, o: JsonObject): JsonObject {
    val c = co; val b = obj
    val name = b.any("name")?.trim() ?: throw ApiError(400, "Nama wajib diisi", "NAME_REQUIRED", "name")
    val code = b.any("code") ?: o.s("code") ?: nextItemCode(c)
    validateItem(c, name, code, o)
    val cat = b.any("categoryId", "category")?.let { c.find("category", it) ?: throw ApiError(400, "Kategori tidak ditemukan", "CATEGORY_NOT_FOUND", "categoryId") }
    o.put("itemType", type).put("name", name).put("code", code).put("categoryId", cat?.s("id")).put("category", cat?.s("id")).put("unit", b.s("unit") ?: o.s("unit") ?: "pcs")
        .put("sellingPrice", b.d("sellingPrice")).put("purchasePrice", b.d("purchasePrice")).put("note", b.any("note", "notes") ?: "").put("stockMin", b.d("stockMin"))
    return o
}

private fun nextItemCode(c: Company): String {
    var n = c.col("item").size + 1
    while (c.col("item").any { it.s("code") == "$n" }) n++
    return "$n"
}

private fun validateItem(c: Company, name: String, code: String, self: JsonObject?) {
    if (c.col("item").any { it !== self && it.s("code").equals(code, true) })
        throw ApiError(400, "Kode $code sudah digunakan", "CODE_ALREADY_EXIST", "code", arr(listOf(obj("field" to "code", "oldValue" to code, "newValue" to nextItemCode(c)))))
    if (c.col("item").any { it !== self && it.s("name").equals(name, true) })
        throw ApiError(400, "Nama $name sudah digunakan", "NAME_ALREADY_EXIST", "name", arr(listOf(obj("field" to "name", "oldValue" to name, "newValue" to name))))
}

fun StubServer.inventoryRoutes() {
    get("/inventory/code") { r -> ok(nextItemCode(r.co), "Kode produk") }
    get("/inventory/items") { r -> r.paged(r.itemList(r.qs("type")), 20) }
    get("/inventory/goods") { r -> r.paged(r.itemList(listOf("GOODS")), 20) }
    get("/inventory/service") { r -> r.paged(r.itemList(listOf("SERVICE")), 20) }
    get("/inventory/goods/stock/low") { r -> r.co.col("item").filter { it.s("itemType") == "GOODS" && stockOf(it) <= it.d("stockMin") }.map { it.s("id") } }
    get("/inventory/top-item") { r ->
        val module = r.q("module") ?: "SALES"
        val sold = HashMap<String, Double>()
        r.co.col("trx").filter { it.s("trxType") == module }.forEach { t -> t.objs("items").forEach { sold.merge(it.s("itemId") ?: "", it.d("qty"), Double::plus) } }
        r.co.col("item").filter { (sold[it.s("id")] ?: 0.0) > 0 }.sortedByDescending { sold[it.s("id")] }.take(r.qi("limit", 5))
            .map { itemJson(r.co, it).put("qtySold", sold[it.s("id")]) }
    }
    for (type in listOf("GOODS", "SERVICE")) {
        val base = "/inventory/${type.lowercase()}"
        post("$base/validate") { r -> validateItem(r.co, r.obj.any("name") ?: throw ApiError(400, "Nama wajib diisi", "NAME_REQUIRED", "name"), r.obj.any("code") ?: "", null); true }
        post(base) { r ->
            checkQuota(r.co, "PRODUCT")
            val i = r.co.add("item", r.saveItem(type, JsonObject()))
            if (type == "GOODS" && r.obj.d("stock") != 0.0) moveStock(r.co, i, defaultWarehouse(r.co).s("id")!!, r.obj.d("stock"), "INVENTORY", "INITIAL", i)
            itemJson(r.co, i)
        }
        get("$base/{id}") { r -> itemJson(r.co, r.co.col("item").firstOrNull { it.s("id") == r.p("id") && it.s("itemType") == type } ?: throw ApiError(404, "Produk tidak ditemukan", "DATA_NOT_FOUND")) }
        put("$base/{id}") { r -> itemJson(r.co, r.saveItem(type, r.co.need("item", r.p("id"), "Produk")).put("modifiedAt", iso(System.currentTimeMillis()))) }
        put("$base/{id}/photo") { r ->
            val i = r.co.need("item", r.p("id"), "Produk")
            r.saveFiles().firstOrNull { it.s("size") != "0" }?.let { i.put("imageUrl", it.s("link")) }; itemJson(r.co, i)
        }
        put("$base/delete") { r ->
            val ids = r.obj.a("ids").map { it.asString }
            if (r.co.col("trx").any { t -> t.objs("items").any { it.s("itemId") in ids } }) throw ApiError(400, "Produk sudah digunakan dalam transaksi", "ITEM_USED")
            r.co.col("item").removeIf { it.s("id") in ids }; r.co.col("stockMove").removeIf { it.s("itemId") in ids }; ok(true, "Produk berhasil dihapus")
        }
        get("/history/inventory/${type.lowercase()}/{id}") { r ->
            val whs = r.qs("warehouseIds")
            val rows = r.co.col("stockMove").filter { it.s("itemId") == r.p("id") && (whs.isEmpty() || it.s("warehouseId") in whs) }.map(::historyRow) +
                r.co.col("trx").filter { t -> type == "SERVICE" && t.objs("items").any { it.s("itemId") == r.p("id") } }.map { t ->
                    obj("refId" to t.s("id"), "trxNo" to t.s("trxNo"), "date" to t.s("date"), "trxType" to t.s("trxType"), "trxTypeDesc" to TRX_DESC[t.s("trxType")],
                        "invoiceNo" to t.s("trxNo"), "refModule" to t.s("trxType"), "refModuleDesc" to TRX_DESC[t.s("trxType")], "qty" to t.objs("items").filter { it.s("itemId") == r.p("id") }.sumOf { it.d("qty") }) }
            r.paged(r.filterSort(inDates(r, rows), emptyList(), "date"), 20)
        }
    }
    get("/inventory/goods/{id}/stock") { r ->
        val i = r.co.need("item", r.p("id"), "Produk")
        r.co.col("warehouse").map { w -> obj("warehouseId" to w.s("id"), "warehouseName" to w.s("name"), "stock" to stockOf(i, w.s("id")), "stockMin" to i.d("stockMin")) }
    }
    put("/inventory/goods/{id}/stock") { r ->
        val i = r.co.need("item", r.p("id"), "Produk"); val wh = defaultWarehouse(r.co).s("id")!!
        moveStock(r.co, i, wh, 0.0, "INVENTORY", "STOCK_ADJUSTMENT", fixTo = r.obj.d("stock") - (stockOf(i) - stockOf(i, wh))); itemJson(r.co, i)
    }
    put("/inventory/goods/{goodsId}/warehouse/{warehouseId}/stock") { r ->
        val i = r.co.need("item", r.p("goodsId"), "Produk"); val wh = r.co.need("warehouse", r.p("warehouseId"), "Gudang").s("id")!!
        val n = r.obj.d("stock")
        when (r.obj.s("type")?.uppercase()) {
            "INCREASE" -> moveStock(r.co, i, wh, n, "INVENTORY", "STOCK_ADJUSTMENT")
            "DECREASE" -> { if (stockOf(i, wh) < n) throw ApiError(400, "Stok tidak mencukupi", "STOCK_NOT_ENOUGH", "stock"); moveStock(r.co, i, wh, -n, "INVENTORY", "STOCK_ADJUSTMENT") }
            else -> moveStock(r.co, i, wh, 0.0, "INVENTORY", "STOCK_ADJUSTMENT", fixTo = n)
        }
        obj("warehouseId" to wh, "stock" to stockOf(i, wh))
    }

    // Categories
    get("/inventory/category") { r ->
        r.co.col("category").map { k -> obj("key" to k.s("id"), "value" to k.s("name"), "id" to k.s("id"), "name" to k.s("name"),
            "total" to r.co.col("item").count { it.s("categoryId") == k.s("id") }) }
    }
    post("/inventory/category") { r ->
        val name = r.obj.any("name")?.trim() ?: throw ApiError(400, "Nama kategori wajib diisi", "NAME_REQUIRED", "name")
        if (r.co.col("category").any { it.s("name").equals(name, true) }) throw ApiError(400, "Kategori sudah ada", "CATEGORY_EXIST", "name")
        val k = r.co.add("category", obj("name" to name)); obj("key" to k.s("id"), "value" to name, "id" to k.s("id"), "name" to name, "total" to 0)
    }
    put("/inventory/category/{id}") { r -> val k = r.co.need("category", r.p("id"), "Kategori"); k.put("name", r.obj.any("name") ?: k.s("name")); obj("key" to k.s("id"), "value" to k.s("name")) }
    delete("/inventory/category/{id}") { r ->
        val k = r.co.need("category", r.p("id"), "Kategori")
        r.co.col("item").filter { it.s("categoryId") == k.s("id") }.forEach { it.put("categoryId", null).put("category", null) }
        r.co.col("category").remove(k); ok(true, "Kategori dihapus")
    }
    for (t in listOf("goods", "service")) {
        get("/inventory/droplist/unit/$t") { r -> (listOf("pcs", "kg", "liter", "box", "jam") + r.co.col("unit-$t").mapNotNull { it.s("name") }).map { obj("key" to it, "value" to it) } }
        post("/inventory/droplist/unit/$t") { r -> val n = r.obj.any("name") ?: throw ApiError(400, "Nama satuan wajib diisi", "NAME_REQUIRED", "name"); r.co.add("unit-$t", obj("name" to n)); obj("key" to n, "value" to n) }
    }

    // Warehouses
    get("/inventory/warehouse") { r ->
        r.paged(r.filterSort(r.co.col("warehouse").map { w -> w.copy().put("code", w.s("no")).put("desc", w.s("description"))
            .put("totalItem", r.co.col("item").count { stockOf(it, w.s("id")) != 0.0 }) }, listOf("name", "no"), "createdAt", "ASC"), 20)
    }
    get("/inventory/droplist/warehouse") { r -> r.co.col("warehouse").map { obj("key" to it.s("id"), "value" to it.s("name")) } }
    post("/inventory/warehouse") { r -> r.co.add("warehouse", saveWarehouse(r, JsonObject())).s("id") }
    put("/inventory/warehouse/delete") { r ->
        val ids = r.obj.a("ids").map { it.asString }
        ids.forEach { id -> val w = r.co.need("warehouse", id, "Gudang")
            if (w.b("isDefault")) throw ApiError(400, "Gudang utama tidak dapat dihapus", "WAREHOUSE_DEFAULT")
            if (r.co.col("item").any { stockOf(it, id) != 0.0 }) throw ApiError(400, "Gudang ${w.s("name")} masih memiliki stok", "WAREHOUSE_HAS_STOCK") }
        r.co.col("warehouse").removeIf { it.s("id") in ids }; ok(true, "Gudang dihapus")
    }
    get("/inventory/warehouse/{id}") { r -> r.co.need("warehouse", r.p("id"), "Gudang").copy().let { it.put("code", it.s("no")) } }
    put("/inventory/warehouse/{id}") { r -> saveWarehouse(r, r.co.need("warehouse", r.p("id"), "Gudang")).s("id") }
    get("/inventory/warehouse/{id}/stock") { r ->
        val wh = r.co.need("warehouse", r.p("id"), "Gudang").s("id")
        val rows = r.co.col("item").filter { it.s("itemType") == "GOODS" && it.o("stocks")?.has(wh) == true }.map { i ->
            itemJson(r.co, i).put("itemId", i.s("id")).put("stock", stockOf(i, wh)) }
        r.paged(r.filterSort(rows, listOf("name", "code"), "name", "ASC"), 20)
    }
    get("/history/inventory/warehouse/{id}") { r ->
        val rows = r.co.col("stockMove").filter { it.s("warehouseId") == r.p("id") }.map { m -> historyRow(m).put("itemName", r.co.find("item", m.s("itemId")!!)?.s("name")) }
        r.paged(r.filterSort(inDates(r, rows), emptyList(), "date"), 20)
    }
    put("/inventory/warehouse/mutation/{from}/{to}") { r ->
        val from = r.co.need("warehouse", r.p("from"), "Gudang asal").s("id")!!; val to = r.co.need("warehouse", r.p("to"), "Gudang tujuan").s("id")!!
        if (from == to) throw ApiError(400, "Gudang asal dan tujuan tidak boleh sama", "WAREHOUSE_SAME")
        val items = r.obj.objs("items").map { r.co.need("item", it.s("id") ?: "", "Produk") to it.d("qty") }
        items.forEach { (i, q) -> if (q <= 0 || stockOf(i, from) < q) throw ApiError(400, "Stok ${i.s("name")} tidak mencukupi", "STOCK_NOT_ENOUGH", "qty") }
        val ref = obj("id" to newId(), "trxNo" to "MUT/%04d".format(r.co.next("MUT")))
        items.forEach { (i, q) -> moveStock(r.co, i, from, -q, "INVENTORY", "MUTATION_OUT", ref); moveStock(r.co, i, to, q, "INVENTORY", "MUTATION_IN", ref) }
        ok(ref.s("id"), "Mutasi stok berhasil")
    }
}

private fun saveWarehouse(r: Req, w: JsonObject): JsonObject {
    val name = r.obj.any("name") ?: throw ApiError(400, "Nama gudang wajib diisi", "NAME_REQUIRED", "name")
    if (r.co.col("warehouse").any { it !== w && it.s("name").equals(name, true) }) throw ApiError(400, "Nama gudang sudah digunakan", "NAME_ALREADY_EXIST", "name")
    return w.put("no", r.obj.any("no") ?: w.s("no") ?: "WH-%03d".format(r.co.col("warehouse").size + 1)).put("name", name)
        .put("address", r.obj.s("address") ?: "").put("description", r.obj.s("description") ?: "")
}
