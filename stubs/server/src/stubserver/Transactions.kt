// Stand-in backend (test/local stub): sales and purchases (easy mode), payments, other income/expenses, lists, debts, partner sending.
package stubserver

import com.google.gson.JsonObject

val TRX_DESC = mapOf("SALES" to "Penjualan", "PURCHASE" to "Pembelian", "OTHER_INCOME" to "Pendapatan Lain", "EXPENSES_COST" to "Biaya Operasional",
    "OTHER_COST" to "Biaya Lain-lain", "PAYMENT_UPDATE" to "Pembayaran Penjualan", "REPAYMENT_UPDATE" to "Pembayaran Pembelian", "BALANCE_TRANSFER" to "Transfer Saldo",
    "SEND_BALANCE" to "Kirim Saldo", "RECEIVE_BALANCE" to "Terima Saldo", "ASSET_ACTIVE" to "Pembelian Aset", "ASSET_SELL" to "Penjualan Aset",
    "ASSET_RELEASE" to "Pelepasan Aset", "OPENING_BALANCE" to "Saldo Awal", "DISBURSEMENT" to "Penarikan Saldo LabaPay", "INVENTORY" to "Inventori")
val SERIES = mapOf("SALES" to "PJ", "PURCHASE" to "PB", "OTHER_INCOME" to "PL", "EXPENSES_COST" to "BO", "OTHER_COST" to "BL")

fun paidOf(t: JsonObject): Double = t.objs("payments").sumOf { it.d("total") }
fun statusOf(t: JsonObject): String = if (t.s("trxType") !in listOf("SALES", "PURCHASE") || paidOf(t) >= t.d("total") - 0.001) "PAID" else "UNPAID"
fun statusDesc(s: String) = if (s == "PAID") "Lunas" else "Belum Lunas"
fun trxNo(c: Company, type: String, date: String?) = "${SERIES[type] ?: "TRX"}/${cal(parseDate(date) ?: System.currentTimeMillis()).get(1)}/%04d".format(c.next(type))

fun inDates(r: Req, list: List<JsonObject>, key: String = "date"): List<JsonObject> {
    val start = parseDate(r.q("startDate")); val end = parseDate(r.q("endDate"))?.let { it + 86_399_999 }
    return list.filter { o -> val d = parseDate(o.s(key)) ?: 0; (start == null || d >= start) && (end == null || d <= end) }
}

fun trxJson(s: StubServer, c: Company, t: JsonObject): JsonObject {
    val contact = t.s("contactId")?.let { c.find("contact", it) }
    val status = statusOf(t)
    val j = t.copy().put("contactName", contact?.s("name") ?: t.s("contactName") ?: "").put("contactPhone", contact?.s("phone")).put("contactEmail", contact?.s("email"))
        .put("totalPaid", paidOf(t)).put("restAmount", t.d("total") - paidOf(t)).put("status", status).put("statusDesc", statusDesc(status))
        .put("trxTypeDesc", TRX_DESC[t.s("trxType")]).put("type", t.s("trxType")).put("typeDesc", TRX_DESC[t.s("trxType")])
        .put("coaCashBankDesc", coaName(c, t.s("coaCashBank") ?: t.s("to") ?: t.s("from"))).put("coaOtherIncomeDesc", coaName(c, t.s("incomeType")))
    j.add("detail", obj("fromDesc" to coaName(c, t.s("from")), "toDesc" to coaName(c, t.s("to") ?: t.s("coaCashBank"))))
    j.put("items", t.objs("items").map { i -> c.find("item", i.s("itemId") ?: "")?.let { it0 -> i.copy().put("stock", stockOf(it0)).put("imageThumbnailUrl", it0.s("imageUrl")) } ?: i })
    j.remove("payments"); j.remove("history")
    if (t.s("trxType") == "OTHER_INCOME") j.put("incomeTypeDesc", coaName(c, t.s("incomeType"))).put("toDesc", coaName(c, t.s("to")))
    else if (t.s("from") != null) j.put("fromDesc", coaName(c, t.s("from"))).put("expensesTypeDesc", coaName(c, t.s("expensesType"))).put("costTypeDesc", coaName(c, t.s("costType")))
    s.labaPayOf(c, t)?.let { j.add("labaPay", it) }
    return j
}

/** A transaction-list row (EasyTransaction shape). */
fun trxRow(c: Company, t: JsonObject): JsonObject {
    val status = statusOf(t)
    val amount = if (t.s("trxType") in listOf("EXPENSES_COST", "OTHER_COST")) t.d("paid") else t.d("total")
    return obj("id" to t.s("id"), "trxNo" to t.s("trxNo"), "date" to t.s("date"), "dueDate" to t.s("dueDate"), "contactId" to t.s("contactId"),
        "contactName" to (t.s("contactId")?.let { c.find("contact", it)?.s("name") } ?: ""), "note" to t.s("note"), "total" to amount, "totalPaid" to paidOf(t),
        "status" to status, "statusDesc" to statusDesc(status), "mode" to t.s("mode"), "trxType" to t.s("trxType"), "trxTypeDesc" to TRX_DESC[t.s("trxType")],
        "type" to t.s("trxType"), "typeDesc" to TRX_DESC[t.s("trxType")], "coaCashBank" to (t.s("coaCashBank") ?: t.s("to") ?: t.s("from")),
        "detail" to obj("fromDesc" to coaName(c, t.s("from")), "toDesc" to coaName(c, t.s("to") ?: t.s("coaCashBank"))), "connect" to t.o("connect"), "createdAt" to t.s("createdAt"))
}

fun moveRow(c: Company, m: Move): JsonObject {
    val base = if (m.src.has("trxType") && m.trxType in listOf("SALES", "PURCHASE", "OTHER_INCOME", "EXPENSES_COST", "OTHER_COST")) trxRow(c, m.src) else
        obj("id" to m.id, "trxNo" to m.trxNo, "note" to m.note, "status" to "PAID", "statusDesc" to "Lunas")
    return base.put("id", m.id).put("date", iso(m.date)).put("total", Math.abs(m.amount)).put("trxType", m.trxType).put("trxTypeDesc", TRX_DESC[m.trxType])
        .put("coaCashBank", m.coa).put("amount", m.amount)
        .put("detail", obj("fromDesc" to coaName(c, m.src.s("from") ?: m.src.s("coaFrom")), "toDesc" to coaName(c, m.src.s("to") ?: m.src.s("coaTo") ?: m.coa)))
}

/** Every row of the transaction list (GET /mobile-cash/): records, later payments, transfers, assets, opening balance, disbursements. */
fun allRows(s: StubServer, c: Company): List<JsonObject> {
    val rows = ArrayList<JsonObject>()
    c.col("trx").forEach { t ->
        rows += trxRow(c, t)
        t.objs("payments").filter { !it.b("initial") }.forEach { p ->
            rows += trxRow(c, t).put("id", p.s("id")).put("trxNo", p.s("paymentNo")).put("date", p.s("date")).put("total", p.d("total")).put("status", "PAID").put("statusDesc", "Lunas")
                .put("trxType", if (t.s("trxType") == "SALES") "PAYMENT_UPDATE" else "REPAYMENT_UPDATE").put("trxTypeDesc", TRX_DESC[if (t.s("trxType") == "SALES") "PAYMENT_UPDATE" else "REPAYMENT_UPDATE"])
        }
    }
    c.col("transfer").forEach { t -> rows += obj("id" to t.s("id"), "trxNo" to t.s("trxNo"), "date" to t.s("date"), "note" to t.s("note"), "total" to t.d("total"),
        "status" to "PAID", "statusDesc" to "Lunas", "trxType" to "BALANCE_TRANSFER", "trxTypeDesc" to TRX_DESC["BALANCE_TRANSFER"], "createdAt" to t.s("createdAt"),
        "detail" to obj("fromDesc" to coaName(c, t.s("from")), "toDesc" to coaName(c, t.s("to")))) }
    moves(c).filter { it.trxType == "DISBURSEMENT" }.forEach { rows += moveRow(c, it).put("createdAt", it.src.s("createdAt")) }
    fun asset(a: JsonObject, type: String, total: Double, coa: String?) = obj("id" to a.s("id"), "trxNo" to a.s("trxNo"), "date" to a.s("date"), "note" to a.s("note"),
        "total" to total, "status" to "PAID", "statusDesc" to "Lunas", "trxType" to type, "trxTypeDesc" to TRX_DESC[type], "coaCashBank" to coa, "createdAt" to a.s("createdAt"),
        "contactId" to a.s("contact"), "detail" to obj("fromDesc" to coaName(c, a.s("coaFrom")), "toDesc" to coaName(c, a.s("coaTo"))))
    c.col("asset").filter { !it.b("openingBalance") }.forEach { rows += asset(it, "ASSET_ACTIVE", it.d("acquisitionAmount"), it.s("coaFrom")) }
    c.col("sellRelease").forEach { rows += asset(it, if (it.s("status") == "RELEASE") "ASSET_RELEASE" else "ASSET_SELL", it.d("sellAmount"), it.s("coaTo")) }
    c.profile.o("openingBalance")?.takeIf { it.s("status") == "PUBLISH" }?.let { ob -> rows += obj("id" to "OB-${c.id}", "trxNo" to "SALDO-AWAL", "date" to ob.s("date"),
        "total" to obSummary(c).d("cashTotal") + obSummary(c).d("bankTotal"), "status" to "PAID", "statusDesc" to "Lunas", "trxType" to "OPENING_BALANCE", "trxTypeDesc" to "Saldo Awal") }
    return rows
}

fun StubServer.addPayment(c: Company, t: JsonObject, amount: Double, coaId: String?, date: String?, note: String?, initial: Boolean = false, by: String = "", extra: JsonObject? = null): JsonObject {
    if (amount <= 0) throw ApiError(400, "Nominal pembayaran wajib diisi", "PAYMENT_REQUIRED", "paidBill")
    if (amount > t.d("total") - paidOf(t) + 0.001) throw ApiError(400, "Nominal pembayaran melebihi sisa tagihan", "PAYMENT_EXCEEDED", "paidBill")
    if (coaId != "LABAPAY") needCashBank(c, coaId, "coaId")
    val before = statusOf(t)
    val p = obj("id" to newId(), "paymentNo" to "PAY/%04d".format(c.next("PAY")), "date" to normDate(date), "coaId" to coaId, "total" to amount, "note" to (note ?: ""),
        "initial" to initial, "createdAt" to iso(System.currentTimeMillis()))
    extra?.let { p.merge(it) }
    t.put("payments", t.objs("payments") + p)
    if (!initial) history(t, "CREATE_PAYMENT", by, before, p.s("id"), p.s("paymentNo"))
    return p
}

fun history(t: JsonObject, type: String, by: String, before: String, refId: String? = null, trxNo: String? = null, extra: JsonObject? = null) {
    val h = obj("id" to newId(), "refId" to (refId ?: t.s("id")), "baseRefId" to t.s("id"), "trxNo" to (trxNo ?: t.s("trxNo")), "historyTrxNo" to t.a("history").size() + 1,
        "description" to "", "type" to type, "date" to iso(System.currentTimeMillis()), "by" to by, "status" to obj("from" to before, "to" to statusOf(t)),
        "detailCreatePayment" to null, "detailEditPayment" to null, "detailCreateReturn" to null, "detailGoodsReceipt" to null, "deleted" to false, "actionAble" to (type in listOf("CREATE_PAYMENT", "EDIT_PAYMENT")))
    extra?.let { h.merge(it) }
    t.put("history", t.objs("history") + h)
}

private fun Req.findTrx(id: String, types: List<String>): JsonObject =
    co.col("trx").firstOrNull { it.s("id") == id && it.s("trxType") in types } ?: throw ApiError(404, "Transaksi tidak ditemukan", "DATA_NOT_FOUND")

/** Create or edit a sale/purchase of easy mode (nominal or cashier). */
private fun StubServer.saveHybrid(r: Req, kind: String, mode: String, existing: JsonObject?): String {
    val c = r.co; val b = r.obj
    if (existing == null) checkQuota(c, "TRX")
    val total = b.d("total").takeIf { it > 0 } ?: throw ApiError(400, "Nominal transaksi wajib diisi", "TOTAL_REQUIRED", "total")
    val contact = needContact(c, b.any("contactId"))
    val items = (b.a("items").takeIf { it.size() > 0 } ?: b.a("products")).filter { it.isJsonObject }.map { p0 ->
        val p = p0.asJsonObject
        val id = p.any("itemId", "id", "habit_id")
        val item = id?.let { c.find("item", it) } ?: throw ApiError(400, "Produk tidak ditemukan", "ITEM_NOT_FOUND", "items")
        val qty = p.d("qty").takeIf { it > 0 } ?: throw ApiError(400, "Jumlah ${item.s("name")} wajib diisi", "QTY_REQUIRED", "qty")
        val price = listOf("unitPrice", "price", "sellingPrice", "basePrice").map { p.d(it) }.firstOrNull { it > 0 }
            ?: if (kind == "SALES") item.d("sellingPrice") else item.d("purchasePrice")
        p.copy().put("itemId", item.s("id")).put("id", item.s("id")).put("name", item.s("name")).put("code", item.s("code")).put("unit", item.s("unit"))
            .put("itemType", item.s("itemType")).put("qty", qty).put("unitPrice", price).put("total", p.d("total").takeIf { it > 0 } ?: (qty * price))
            .put("purchasePrice", item.d("purchasePrice")).put("sellingPrice", item.d("sellingPrice")).put("imageThumbnailUrl", item.s("imageUrl"))
            .put("warehouseId", p.any("warehouseId")?.takeIf { c.find("warehouse", it) != null } ?: defaultWarehouse(c).s("id"))
    }
    val paid = b.d("downPayment").takeIf { it > 0 } ?: 0.0
    if (paid > total + 0.001) throw ApiError(400, "Nominal pembayaran melebihi total transaksi", "PAYMENT_EXCEEDED", "downPayment")
    val coa = b.any("coaCashBank") ?: existing?.s("coaCashBank")
    if (paid > 0) needCashBank(c, coa, "coaCashBank")
    val date = normDate(b.s("date"))
    val t = existing ?: obj("trxType" to kind, "trxNo" to trxNo(c, kind, date), "payments" to emptyList<Any>(), "attachments" to emptyList<Any>())
    val before = if (existing != null) statusOf(existing) else "UNPAID"
    existing?.s("id")?.let { revertStock(c, it) }
    t.put("mode", mode).put("modeSales", mode).put("contactId", contact?.s("id")).put("date", date).put("dueDate", b.s("dueDate")?.takeIf { it.isNotBlank() }?.let { normDate(it) })
        .put("note", b.s("note") ?: "").put("coaCashBank", coa).put("total", total).put("downPayment", paid).put("items", items)
        .put("totalModal", b.d("totalModal").takeIf { it > 0 } ?: items.sumOf { it.d("qty") * it.d("purchasePrice") })
    val later = t.objs("payments").filter { !it.b("initial") }
    if (later.sumOf { it.d("total") } + paid > total + 0.001) throw ApiError(400, "Total pembayaran melebihi total transaksi", "PAYMENT_EXCEEDED", "total")
    t.put("payments", later)
    if (existing == null) c.add("trx", t)
    if (paid > 0) t.put("payments", listOf(addPayment(c, t, paid, coa, date, "Pembayaran awal", true)) + later)
    items.forEach { i -> c.find("item", i.s("itemId")!!)?.let { moveStock(c, it, i.s("warehouseId")!!, if (kind == "SALES") -i.d("qty") else i.d("qty"), kind, kind, t, date = date) } }
    history(t, if (existing == null) "CREATE_INVOICE" else "EDIT_INVOICE", r.user.fullName, before)
    if (b.b("sendConnect") || r.q("sendConnect") == "true") sendConnect(c, t, "TRX_EDIT_REQUEST", null)
    return t.s("id")!!
}

private fun StubServer.deleteTrx(r: Req, t: JsonObject) {
    if (r.q("sendConnect") == "true" && t.o("connect") != null) sendConnect(r.co, t, "TRX_DELETE_REQUEST", null)
    revertStock(r.co, t.s("id")!!); r.co.col("trx").remove(t)
}

private fun StubServer.otherRecord(r: Req, kind: String, b: JsonObject, t: JsonObject): JsonObject {
    val c = r.co
    if (kind == "OTHER_INCOME") {
        val to = needCashBank(c, b.any("to"), "to")
        val type = b.any("incomeType")?.let { c.find("coa", it) } ?: throw ApiError(400, "Jenis pendapatan wajib dipilih", "INCOME_TYPE_REQUIRED", "incomeType")
        if (b.d("total") <= 0) throw ApiError(400, "Nominal wajib diisi", "TOTAL_REQUIRED", "total")
        t.put("to", to.s("id")).put("incomeType", type.s("id")).put("total", b.d("total"))
    } else {
        val from = needCashBank(c, b.any("from"), "from")
        val key = if (kind == "OTHER_COST") "costType" else "expensesType"
        val type = b.any(key)?.let { c.find("coa", it) } ?: throw ApiError(400, "Jenis biaya wajib dipilih", "COST_TYPE_REQUIRED", key)
        if (b.d("paid") <= 0) throw ApiError(400, "Nominal wajib diisi", "TOTAL_REQUIRED", "paid")
        t.put("from", from.s("id")).put(key, type.s("id")).put("paid", b.d("paid")).put("total", b.d("paid")).put("invoiceTaxNo", b.s("invoiceTaxNo") ?: "")
            .put("noteValue", b.d("noteValue")).put("pph", b.d("pph"))
    }
    return t.put("trxType", kind).put("date", normDate(b.s("date"))).put("note", b.s("note") ?: "").put("modifiedAt", iso(System.currentTimeMillis()))
}

fun StubServer.transactionRoutes() {
    for (kind in listOf("SALES", "PURCHASE")) {
        val base = "/${kind.lowercase()}"
        post("$base/hybrid/nominal") { r -> saveHybrid(r, kind, "NOMINAL", null) }
        post("$base/hybrid/cashier") { r -> saveHybrid(r, kind, "CASHIER", null) }
        put("$base/hybrid/{id}/nominal") { r -> saveHybrid(r, kind, "NOMINAL", r.findTrx(r.p("id"), listOf(kind))) }
        put("$base/hybrid/{id}/cashier") { r -> saveHybrid(r, kind, "CASHIER", r.findTrx(r.p("id"), listOf(kind))) }
        get("$base/hybrid/{id}") { r ->
            r.co.col("trx").firstOrNull { it.s("id") == r.p("id") && it.s("trxType") == kind }?.let { trxJson(this, r.co, it) }
                ?: r.co.col("notif").mapNotNull { it.s("ref")?.split('|') }.firstOrNull { it.size == 2 && it[1] == r.p("id") }  // a partner's sale shown from its notification
                    ?.let { (src, id) -> store.companies[src]?.find("trx", id)?.let { trxJson(this, store.companies.getValue(src), it) } }
                ?: throw ApiError(404, "Transaksi tidak ditemukan", "DATA_NOT_FOUND")
        }
        delete("$base/hybrid/{id}") { r -> deleteTrx(r, r.findTrx(r.p("id"), listOf(kind))); ok(true, "Transaksi berhasil dihapus") }
        get("$base/hybrid/{id}/download") { r -> invoicePdf(r.co, r.findTrx(r.p("id"), listOf(kind))) }
        put("$base/{category}/{id}/attach") { r ->
            val t = r.findTrx(r.p("id"), listOf(kind)); r.updateAttachments(t, r.keepIds("ids")); t.a("attachments")
        }
        get("$base/payment/{invoiceId}/ids") { r -> r.findTrx(r.p("invoiceId"), listOf(kind)).objs("payments").reversed().map { it.s("id") } }
        get("$base/payment/invoice/{invoiceId}") { r -> val t = r.findTrx(r.p("invoiceId"), listOf(kind)); t.objs("payments").map { paymentJson(r.co, t, it) } }
        get("$base/payment/{paymentId}") { r ->
            val t = r.co.col("trx").firstOrNull { t -> t.s("trxType") == kind && t.objs("payments").any { it.s("id") == r.p("paymentId") } }
                ?: throw ApiError(404, "Pembayaran tidak ditemukan", "DATA_NOT_FOUND")
            paymentJson(r.co, t, t.objs("payments").first { it.s("id") == r.p("paymentId") })
        }
        put("$base/payment/invoice/{invoiceId}") { r ->
            val t = r.findTrx(r.p("invoiceId"), listOf(kind)); val b = r.obj
            val p = addPayment(r.co, t, b.d("paidBill"), b.any("coaId") ?: t.s("coaCashBank"), b.any("paidDate"), b.s("note"), by = r.user.fullName)
            b.any("notifId")?.let { id -> r.co.find("notif", id)?.put("status", "ACCEPT")?.put("statusDesc", NOTIF_STATUS_DESC["ACCEPT"]) }
            paymentJson(r.co, t, p)
        }
        put("$base/payment/{invoiceId}/{paymentId}") { r ->
            val t = r.findTrx(r.p("invoiceId"), listOf(kind)); val b = r.obj
            val p = t.objs("payments").firstOrNull { it.s("id") == r.p("paymentId") } ?: throw ApiError(404, "Pembayaran tidak ditemukan", "DATA_NOT_FOUND")
            val before = statusOf(t); val old = p.d("total")
            val amount = b.d("paidBill")
            if (amount > t.d("total") - paidOf(t) + old + 0.001) throw ApiError(400, "Nominal pembayaran melebihi sisa tagihan", "PAYMENT_EXCEEDED", "paidBill")
            val coa = b.any("coaId") ?: p.s("coaId")
            needCashBank(r.co, coa, "coaId")
            if (amount <= 0) t.put("payments", t.objs("payments").filter { it.s("id") != p.s("id") })
            else t.put("payments", t.objs("payments").map { if (it.s("id") == p.s("id")) it.put("total", amount).put("coaId", coa).put("note", b.s("note") ?: it.s("note")) else it })
            history(t, if (amount <= 0) "DELETE_PAYMENT" else "EDIT_PAYMENT", r.user.fullName, before, p.s("id"), p.s("paymentNo"),
                obj("detailEditPayment" to obj("totalPaid" to obj("oldValue" to old, "newValue" to amount), "date" to null, "coaTo" to obj("oldValue" to coaName(r.co, p.s("coaId")), "newValue" to coaName(r.co, coa)), "note" to null)))
            trxJson(this, r.co, t)
        }
        delete("$base/payment/{invoiceId}/{paymentId}") { r ->
            val t = r.findTrx(r.p("invoiceId"), listOf(kind))
            val p = t.objs("payments").firstOrNull { it.s("id") == r.p("paymentId") } ?: throw ApiError(404, "Pembayaran tidak ditemukan", "DATA_NOT_FOUND")
            val before = statusOf(t)
            t.put("payments", t.objs("payments").filter { it.s("id") != p.s("id") })
            history(t, "DELETE_PAYMENT", r.user.fullName, before, p.s("id"), p.s("paymentNo"), obj("description" to (r.q("reason") ?: "")))
            ok(true, "Pembayaran berhasil dihapus")
        }
        put("$base/payment/invoice/{invoiceId}/send/connect") { r ->
            val t = r.findTrx(r.p("invoiceId"), listOf(kind))
            val p = t.objs("payments").lastOrNull() ?: throw ApiError(400, "Belum ada pembayaran", "PAYMENT_NOT_FOUND")
            sendConnect(r.co, t, "PAYMENT_UPDATE_REQUEST", obj("trxId" to t.s("id"), "trxNo" to t.s("trxNo"), "totalPaid" to paidOf(t), "type" to kind, "amount" to p.d("total")))
            ok(true, "Pembayaran dikirim ke mitra")
        }
        get("/history/${kind.lowercase()}/{category}/{id}") { r -> r.findTrx(r.p("id"), listOf(kind)).objs("history").reversed() }
    }
    post("/sales/{trxId}/send/connect") { r ->
        val t = r.findTrx(r.p("trxId"), listOf("SALES"))
        val m = r.co.need("mitra", r.obj.any("mitraId") ?: "", "Mitra")
        if (m.s("status") != "CONNECT") throw ApiError(400, "Mitra belum terhubung", "MITRA_NOT_CONNECTED", "mitraId")
        t.add("connect", obj("mitraId" to m.s("id"), "trxId" to t.s("id"), "trxNo" to t.s("trxNo"), "status" to "REQUEST", "statusDesc" to "Menunggu konfirmasi",
            "name" to partnerJson(r.co, m).s("name"), "imageThumbnailUrl" to partnerJson(r.co, m).s("imageThumbnailUrl"), "by" to r.co.name,
            "isAllowSendEdit" to false, "isAllowSendPayment" to false))
        sendConnect(r.co, t, "TRX_ADD_REQUEST", null)
        trxJson(this, r.co, t)
    }
    put("/sales/{trxId}/send/connect") { r ->
        val t = r.findTrx(r.p("trxId"), listOf("SALES"))
        if (t.o("connect") == null) throw ApiError(400, "Transaksi belum dikirim ke mitra", "TRX_NOT_CONNECTED")
        sendConnect(r.co, t, if (t.o("connect")?.s("status") == "ACCEPT") "TRX_EDIT_REQUEST" else "TRX_ADD_REQUEST", null)
        trxJson(this, r.co, t)
    }

    // Payment network stand-in: the payer of a paid QRIS asks for the money back (chargeback); the merchant is notified.
    post("/__stub/qris/{id}/chargeback", auth = false) { r ->
        val (c, q) = store.companies.values.firstNotNullOfOrNull { c -> c.find("reception", r.p("id"))?.let { c to it } } ?: throw ApiError(404, "QRIS tidak ditemukan", "DATA_NOT_FOUND")
        if (q.s("status") != "SUCCESS") throw ApiError(400, "QRIS belum dibayar", "QRIS_NOT_PAID")
        q.add("chargeback", obj("status" to "OPEN", "isChargeback" to true, "chargebackDesc" to (r.obj.s("reason") ?: "Pembeli meminta pengembalian dana")))
        notify(c, "LABA_PAY_RECEPTION_CHARGEBACK", "Pembeli meminta pengembalian dana ${q.s("trxNo")}", obj("labaPay" to obj("trxId" to q.s("id"), "trxNo" to q.s("trxNo"),
            "desc" to q.o("chargeback")!!.s("chargebackDesc"), "isConfirmable" to true), "invoice" to q.s("refId")?.let { c.find("trx", it) }?.let { trxJson(this, c, it) }))
    }

    // Other income and expenses (lists of records in one call)
    post("/cash-in/other-income") { r -> checkQuota(r.co, "TRX", r.arr.size()); r.arr.map { b -> val t = otherRecord(r, "OTHER_INCOME", b.asJsonObject, JsonObject()); t.put("trxNo", trxNo(r.co, "OTHER_INCOME", t.s("date"))); r.co.add("trx", t).s("id") } }
    put("/cash-in/other-income") { r -> r.arr.map { b -> otherRecord(r, "OTHER_INCOME", b.asJsonObject, r.findTrx(b.asJsonObject.s("id") ?: "", listOf("OTHER_INCOME"))).s("id") } }
    put("/cash-in/other-income/delete") { r -> val ids = r.obj.a("ids").map { it.asString }; r.co.col("trx").removeIf { it.s("id") in ids && it.s("trxType") == "OTHER_INCOME" }; ok(true, "Transaksi berhasil dihapus") }
    get("/cash-in/other-income/{id}") { r -> trxJson(this, r.co, r.findTrx(r.p("id"), listOf("OTHER_INCOME"))) }
    get("/mobile-cash/mobile-cash/other-income/{id}") { r -> trxJson(this, r.co, r.findTrx(r.p("id"), listOf("OTHER_INCOME"))) }
    for ((path, kind) in listOf("expenses-cost" to "EXPENSES_COST", "other-cost" to "OTHER_COST")) {
        post("/cash-out/$path") { r -> checkQuota(r.co, "TRX", r.arr.size()); r.arr.map { b -> val t = otherRecord(r, kind, b.asJsonObject, JsonObject()); t.put("trxNo", trxNo(r.co, kind, t.s("date"))); r.co.add("trx", t).s("id") } }
        put("/cash-out/$path") { r -> r.arr.map { b -> otherRecord(r, kind, b.asJsonObject, r.findTrx(b.asJsonObject.s("id") ?: "", listOf(kind))).s("id") } }
    }
    get("/cash-out/{category}/{id}") { r -> trxJson(this, r.co, r.findTrx(r.p("id"), listOf("EXPENSES_COST", "OTHER_COST"))) }
    put("/cash-out/{category}/delete") { r -> val ids = r.obj.a("ids").map { it.asString }; r.co.col("trx").removeIf { it.s("id") in ids && it.s("trxType") in listOf("EXPENSES_COST", "OTHER_COST") }; ok(true, "Transaksi berhasil dihapus") }
    for ((path, group) in listOf("/cash-in/income/top-category" to "incomeType", "/cash-out/expenses/top-category" to "expensesType")) get(path) { r ->
        r.co.col("trx").mapNotNull { it.s(group) ?: it.s("costType").takeIf { group == "expensesType" } }.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }
            .take(r.qi("size", 5)).map { (id, n) -> obj("trxCount" to n, "coaId" to id, "coaName" to coaName(r.co, id), "companyId" to r.co.id, "iconDefault" to "") }
    }

    // Lists
    get("/mobile-cash") { r ->
        val c = r.co
        var types = r.qs("type").toMutableSet()
        if ("EXPENSES_COST" in types) types += "OTHER_COST"
        if ("BALANCE_TRANSFER" in types) types += listOf("SEND_BALANCE", "RECEIVE_BALANCE")
        val contact = r.q("contactId") ?: r.q("mitraId")?.let { c.find("mitra", it)?.s("contactId") ?: "-" }
        val rows = allRows(this, c).filter { row -> (types.isEmpty() || row.s("trxType") in types) && (r.q("status")?.let { row.s("status") == it } ?: true) &&
            (contact == null || row.s("contactId") == contact) }
        r.paged(r.filterSort(inDates(r, rows), listOf("trxNo", "note", "contactName"), "date"), 25)
    }
    get("/mobile-cash/debt") { r ->
        val c = r.co
        c.col("contact").map { ct -> contactJson(c, ct) }.filter { it.d("receivableAmount") > 0 || it.d("payableAmount") > 0 }.map { ct ->
            obj("contactId" to ct.s("id"), "contactName" to ct.s("name"), "payableAmount" to ct.d("payableAmount"), "receivableAmount" to ct.d("receivableAmount"),
                "contactImageThumbnailUrl" to ct.s("imageThumbnailUrl"))
        }.let { r.filterSort(it, listOf("contactName"), "contactName", "ASC") }
    }
    get("/mobile-cash/debt/summary") { r ->
        val open = r.co.col("trx").filter { t -> t.s("trxType") in listOf("SALES", "PURCHASE") && (r.q("contactId")?.let { t.s("contactId") == it } ?: true) }
        fun rest(k: String) = open.filter { it.s("trxType") == k }.sumOf { it.d("total") - paidOf(it) }
        obj("payableAmount" to rest("PURCHASE"), "receivableAmount" to rest("SALES"))
    }
    get("/mobile-cash/debt/contact/{id}") { r -> r.filterSort(inDates(r, debtRows(r.co, r.p("id"), r.q("type"))), listOf("trxNo"), "date") }
    get("/mobile-cash/debt/export") { r -> debtExport(r) }
    get("/mobile-cash/cogs/items/latest/price") { r -> obj(*r.qs("itemId").map { it to (r.co.find("item", it)?.d("purchasePrice") ?: 0.0) }.toTypedArray()) }
}

fun debtRows(c: Company, contactId: String?, type: String?): List<JsonObject> = c.col("trx").filter { t ->
    t.s("trxType") in listOf("SALES", "PURCHASE") && (contactId == null || t.s("contactId") == contactId) && t.d("total") > paidOf(t) + 0.001 &&
        (type.isNullOrEmpty() || (type == "RECEIVABLE") == (t.s("trxType") == "SALES"))
}.map { t ->
    val k = if (t.s("trxType") == "SALES") "RECEIVABLE" else "PAYABLE"
    obj("id" to t.s("id"), "baseTrxId" to t.s("id"), "type" to k, "typeDesc" to if (k == "RECEIVABLE") "Piutang" else "Utang", "date" to t.s("date"),
        "trxType" to t.s("trxType"), "trxTypeDesc" to TRX_DESC[t.s("trxType")], "trxNo" to t.s("trxNo"), "totalAmount" to t.d("total"),
        "dueDate" to (t.s("dueDate") ?: ""), "restAmount" to t.d("total") - paidOf(t), "contactId" to t.s("contactId"), "contactName" to (t.s("contactId")?.let { c.find("contact", it)?.s("name") } ?: ""))
}

fun paymentJson(c: Company, t: JsonObject, p: JsonObject): JsonObject {
    val contact = t.s("contactId")?.let { c.find("contact", it) }
    val type = if (t.s("trxType") == "SALES") "SALES_PAYMENT" else "PURCHASE_PAYMENT"
    return p.copy().put("invoiceId", t.s("id")).put("invoiceNo", t.s("trxNo")).put("coaName", coaName(c, p.s("coaId"))).put("contactId", t.s("contactId"))
        .put("contactName", contact?.s("name") ?: "").put("contactAddress", contact?.s("address") ?: "").put("paymentType", type)
        .put("paymentTypeDesc", TRX_DESC[if (type == "SALES_PAYMENT") "PAYMENT_UPDATE" else "REPAYMENT_UPDATE"])
}

/** Sends a connected sale (or its payment) to the partner: the partner company gets a notification to accept or refuse. */
fun StubServer.sendConnect(c: Company, t: JsonObject, type: String, payment: JsonObject?) {
    val conn = t.o("connect") ?: throw ApiError(400, "Transaksi belum dikirim ke mitra", "TRX_NOT_CONNECTED")
    val m = c.find("mitra", conn.s("mitraId") ?: "") ?: throw ApiError(404, "Mitra tidak ditemukan", "DATA_NOT_FOUND")
    val (other, theirs) = linked(this, m) ?: throw ApiError(400, "Mitra belum terhubung", "MITRA_NOT_CONNECTED")
    if (type != "PAYMENT_UPDATE_REQUEST") conn.put("status", "REQUEST").put("statusDesc", "Menunggu konfirmasi")
    val msg = when (type) { "TRX_ADD_REQUEST" -> "mengirim transaksi"; "TRX_EDIT_REQUEST" -> "mengubah transaksi"; "TRX_DELETE_REQUEST" -> "menghapus transaksi"; else -> "mengirim pembayaran" }
    notify(other, type, "${c.name} $msg ${t.s("trxNo")}", obj("imageThumbnailUrl" to c.profile.s("imageUrl"), "mitra" to partnerJson(other, theirs),
        "invoice" to trxJson(this, c, t), "payment" to payment), theirs.s("id"), "${c.id}|${t.s("id")}")
}

/** A partner's answer to a transaction/payment notification: the mirrored purchase is created, changed or deleted on accept. */
fun StubServer.connectAction(c: Company, n: JsonObject, action: String) {
    val (srcId, trxId) = (n.s("ref") ?: return).split('|').let { it[0] to it.getOrElse(1) { "" } }
    val src = store.companies[srcId] ?: return
    val t = src.find("trx", trxId)
    val mine = c.col("mitra").firstOrNull { it.s("companyId") == srcId }
    val mirror = c.col("trx").firstOrNull { it.s("mirrorOf") == trxId }
    val type = n.s("type") ?: ""
    if (action == "ACCEPT") when {
        type == "TRX_DELETE_REQUEST" -> mirror?.let { revertStock(c, it.s("id")!!); c.col("trx").remove(it) }
        type.startsWith("TRX_") && t != null -> {
            val p = mirror ?: c.add("trx", obj("trxType" to "PURCHASE", "trxNo" to trxNo(c, "PURCHASE", t.s("date")), "payments" to emptyList<Any>(), "attachments" to emptyList<Any>(), "mirrorOf" to trxId))
            p.put("mode", "NOMINAL").put("contactId", mine?.s("contactId")).put("date", t.s("date")).put("dueDate", t.s("dueDate")).put("note", t.s("note")).put("total", t.d("total"))
                .put("items", emptyList<Any>()).put("connect", obj("mitraId" to mine?.s("id"), "trxId" to trxId, "trxNo" to t.s("trxNo"), "status" to "ACCEPT", "statusDesc" to "Diterima", "name" to src.name))
        }
        type.startsWith("PAYMENT_") && mirror != null -> ((n.o("data")?.o("payment")?.d("totalPaid") ?: 0.0) - paidOf(mirror)).takeIf { it > 0 }?.let {
            addPayment(c, mirror, minOf(it, mirror.d("total") - paidOf(mirror)), cashLeaves(c, "KAS").first().s("id"), null, "Pembayaran ke mitra") }
    }
    t?.o("connect")?.let { conn ->
        val st = if (action == "ACCEPT") "ACCEPT" else "REFUSE"
        if (type.startsWith("TRX_")) conn.put("status", st).put("statusDesc", if (st == "ACCEPT") "Diterima" else "Ditolak").put("isAllowSendEdit", st == "ACCEPT").put("isAllowSendPayment", st == "ACCEPT")
        val m = src.find("mitra", conn.s("mitraId") ?: "")
        val answer = type.replace("REQUEST", if (st == "ACCEPT") "ACCEPT" else "REFUSE")
        notify(src, answer, "${c.name} ${if (st == "ACCEPT") "menerima" else "menolak"} ${t.s("trxNo")}", obj("imageThumbnailUrl" to c.profile.s("imageUrl"),
            "mitra" to m?.let { partnerJson(src, it) }, "invoice" to trxJson(this, src, t)), m?.s("id"))
    }
}
