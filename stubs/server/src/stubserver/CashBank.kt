// Stand-in backend (test/local stub): chart of accounts, cash & bank accounts, balances (ledger), transfers.
package stubserver

import com.google.gson.JsonObject
import java.util.Base64

val PNG: ByteArray = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")
val BANKS = listOf("BCA" to "Bank BCA", "MANDIRI" to "Bank Mandiri", "BRI" to "Bank BRI", "BNI" to "Bank BNI", "PERMATA" to "Bank Permata", "OTHER" to "Bank Lainnya")
val COA_GROUPS = mapOf(
    "CASH_IN_INCOME_TYPE" to ("Pendapatan Lain-lain" to listOf("Pendapatan Bunga", "Pendapatan Sewa", "Hibah / Donasi", "Pendapatan Lain-lain")),
    "CASH_OUT_EXPENSES_TYPE" to ("Beban Operasional" to listOf("Gaji Karyawan", "Sewa Tempat", "Listrik & Air", "Transportasi", "Perlengkapan", "Pemasaran")),
    "CASH_OUT_COST" to ("Beban Lain-lain" to listOf("Biaya Administrasi Bank", "Pajak", "Beban Lain-lain")),
    "INVENTORY_CATEGORY_GOODS" to ("Pendapatan Penjualan Barang" to listOf("Penjualan Barang")),
    "INVENTORY_CATEGORY_SERVICE" to ("Pendapatan Jasa" to listOf("Pendapatan Jasa")))

fun StubServer.iconUrl(name: String): String {
    val f = "icon-${name.lowercase()}.png"
    if (f !in files) files[f] = StoredFile(f, f, f, "image/png", PNG)
    return "$baseUrl/file/download/$f"
}

/** New company: cash and bank parents (level 3) with one default account each (level 4, not editable), income/expense types and a main warehouse. */
fun StubServer.seedCompany(c: Company) {
    val kas = c.add("coa", obj("name" to "Kas", "code" to "110100", "type" to "KAS", "level" to 3, "isLeaf" to false, "editable" to false))
    c.add("coa", obj("name" to "Kas", "code" to "110101", "type" to "KAS", "level" to 4, "isLeaf" to true, "editable" to false, "parent" to kas.s("id"), "iconId" to "CASH"))
    val bank = c.add("coa", obj("name" to "Bank", "code" to "110200", "type" to "BANK", "level" to 3, "isLeaf" to false, "editable" to false))
    c.add("coa", obj("name" to "Bank", "code" to "110201", "type" to "BANK", "level" to 4, "isLeaf" to true, "editable" to false, "parent" to bank.s("id")))
    COA_GROUPS.forEach { (group, def) ->
        val parent = c.add("coa", obj("name" to def.first, "type" to group, "group" to group, "level" to 1, "isLeaf" to false))
        def.second.forEach { c.add("coa", obj("name" to it, "type" to group, "group" to group, "level" to 2, "isLeaf" to true, "parent" to parent.s("id"), "editable" to false)) }
    }
    c.add("warehouse", obj("no" to "WH-001", "code" to "WH-001", "name" to "Gudang Utama", "address" to "", "description" to "Gudang utama", "isDefault" to true))
}

fun coaName(c: Company, id: String?): String = id?.let { c.find("coa", it)?.s("name") } ?: ""
fun cashLeaves(c: Company, type: String? = null) = c.col("coa").filter { it.b("isLeaf") && it.s("type") in listOf("KAS", "BANK") && (type == null || it.s("type") == type) }
fun needCashBank(c: Company, id: String?, field: String): JsonObject =
    id?.let { c.find("coa", it) }?.takeIf { it.b("isLeaf") && it.s("type") in listOf("KAS", "BANK") } ?: throw ApiError(400, "Akun kas/bank tidak valid", "COA_NOT_FOUND", field)

/** One cash/bank movement, derived from what is stored. */
class Move(val coa: String, val amount: Double, val date: Long, val trxType: String, val id: String, val trxNo: String, val note: String, val src: JsonObject)

fun moves(c: Company): List<Move> {
    val out = ArrayList<Move>()
    fun add(coa: String?, amt: Double, date: String?, type: String, id: String?, no: String?, note: String?, src: JsonObject) {
        if (coa != null && amt != 0.0) out += Move(coa, amt, parseDate(date) ?: 0, type, id ?: "", no ?: "", note ?: "", src)
    }
    for (t in c.col("trx")) when (t.s("trxType")) {
        "SALES", "PURCHASE" -> t.objs("payments").forEachIndexed { i, p ->
            val sign = if (t.s("trxType") == "SALES") 1 else -1
            val type = if (i == 0 && p.b("initial")) t.s("trxType")!! else if (sign > 0) "PAYMENT_UPDATE" else "REPAYMENT_UPDATE"
            add(p.s("coaId"), sign * p.d("total"), p.s("date"), type, if (type == t.s("trxType")) t.s("id") else p.s("id"), t.s("trxNo"), t.s("note"), t)
        }
        "OTHER_INCOME" -> add(t.s("to"), t.d("total"), t.s("date"), "OTHER_INCOME", t.s("id"), t.s("trxNo"), t.s("note"), t)
        else -> add(t.s("from"), -t.d("paid"), t.s("date"), t.s("trxType")!!, t.s("id"), t.s("trxNo"), t.s("note"), t)
    }
    for (t in c.col("transfer")) {
        add(t.s("from"), -(t.d("total") + t.d("adminCost")), t.s("date"), "SEND_BALANCE", t.s("id"), t.s("trxNo"), t.s("note"), t)
        add(t.s("to"), t.d("total"), t.s("date"), "RECEIVE_BALANCE", t.s("id"), t.s("trxNo"), t.s("note"), t)
    }
    for (a in c.col("asset")) if (!a.b("openingBalance")) add(a.s("coaFrom"), -a.d("acquisitionAmount"), a.s("date"), "ASSET_ACTIVE", a.s("id"), a.s("trxNo"), a.s("note"), a)
    for (s in c.col("sellRelease")) add(s.s("coaTo"), s.d("sellAmount"), s.s("date"), if (s.s("status") == "RELEASE") "ASSET_RELEASE" else "ASSET_SELL", s.s("id"), s.s("trxNo"), s.s("note"), s)
    val ob = c.profile.o("openingBalance")
    if (ob?.s("status") == "PUBLISH") for (k in listOf("cash", "bank")) ob.o(k)?.objs("items")?.forEach { add(it.s("id"), it.d("amount"), ob.s("date"), "OPENING_BALANCE", "OB-${c.id}", "SALDO-AWAL", "Saldo awal", ob) }
    for (d in c.col("disbursement")) if (d.s("status") == "SUCCESS") add(d.s("coaBankId"), d.d("amount"), d.s("date"), "DISBURSEMENT", d.s("id"), d.s("trxNo"), "Penarikan LabaPay", d)
    return out
}

fun balances(c: Company, until: Long = Long.MAX_VALUE): Map<String, Double> = moves(c).filter { it.date <= until }.groupBy { it.coa }.mapValues { e -> e.value.sumOf { it.amount } }

fun StubServer.coaJson(c: Company, o: JsonObject, bal: Map<String, Double>): JsonObject {
    val subs = c.col("coa").filter { it.s("parent") == o.s("id") }.map { coaJson(c, it, bal) }
    val bank = BANKS.firstOrNull { it.first == o.s("iconId") }
    val icon = if (o.s("iconId").isNullOrEmpty()) null else iconUrl(o.s("iconId")!!)
    return o.copy().put("key", o.s("id")).put("value", o.s("name")).put("desc", o.s("description"))
        .put("total", if (o.b("isLeaf")) bal[o.s("id")] ?: 0.0 else subs.sumOf { it.d("total") })
        .put("qtyLeaf", subs.size).put("subs", subs).put("iconDesc", bank?.second ?: if (o.s("type") == "KAS") "Kas" else o.s("name"))
        .put("iconUrl", icon).put("iconThumbnailUrl", icon).put("accountBankName", o.s("accountBankOwner")).put("editable", o.b("editable"))
}

fun StubServer.cashTree(c: Company, types: List<String> = listOf("KAS", "BANK")): List<JsonObject> {
    val bal = balances(c)
    return c.col("coa").filter { it.s("parent") == null && it.s("type") in types }.map { coaJson(c, it, bal) }
}

fun StubServer.transferJson(c: Company, t: JsonObject) = t.copy().put("fromDesc", coaName(c, t.s("from"))).put("toDesc", coaName(c, t.s("to")))

fun StubServer.saveTransfer(c: Company, b: JsonObject, t: JsonObject): JsonObject {
    val from = needCashBank(c, b.s("from"), "from"); val to = needCashBank(c, b.s("to"), "to")
    if (from.s("id") == to.s("id")) throw ApiError(400, "Akun asal dan tujuan tidak boleh sama", "TRANSFER_SAME_ACCOUNT", "to")
    if (b.d("total") <= 0) throw ApiError(400, "Nominal transfer wajib diisi", "TOTAL_REQUIRED", "total")
    t.put("from", from.s("id")).put("to", to.s("id")).put("date", normDate(b.s("date"))).put("total", b.d("total")).put("adminCost", b.d("adminCost"))
        .put("evidenceNo", b.s("evidenceNo") ?: "").put("note", b.s("note") ?: "").put("modifiedAt", iso(System.currentTimeMillis()))
    if (!t.has("attachments")) t.put("attachments", emptyList<Any>())
    return t
}

/** Replaces the attachment list: keeps the listed ids, adds the uploaded files. */
fun Req.updateAttachments(target: JsonObject, keepIds: List<String>) {
    val kept = target.objs("attachments").filter { it.s("id") in keepIds }
    target.put("attachments", kept + saveFiles().filter { it.s("size") != "0" && it.s("originalName") != "empty" })
}
fun Req.keepIds(vararg names: String) = names.flatMap { qs(it) + field(it) }.flatMap { it.split(",") }.map { it.trim('[', ']', ' ', '"') }.filter { it.isNotEmpty() }

fun StubServer.cashBankRoutes() {
    get("/cash-bank") { r -> cashTree(r.co) }
    get("/cash-bank/{id}") { r -> coaJson(r.co, r.co.need("coa", r.p("id"), "Akun"), balances(r.co)) }
    get("/cash-bank/total") { r ->
        val bal = balances(r.co)
        val cash = cashLeaves(r.co, "KAS").sumOf { bal[it.s("id")] ?: 0.0 }; val bank = cashLeaves(r.co, "BANK").sumOf { bal[it.s("id")] ?: 0.0 }
        obj("total" to cash + bank, "totalCash" to cash, "totalBank" to bank)
    }
    get("/cash-bank/total/range") { r ->
        val end = parseDate(r.q("date")) ?: System.currentTimeMillis()
        val leaves = cashLeaves(r.co).mapNotNull { it.s("id") }.toSet()
        val all = moves(r.co).filter { it.coa in leaves }
        periods(r.q("rangeDate") ?: "WEEKLY", end).map { p ->
            obj("label" to p.label, "amount" to all.filter { it.date < p.to }.sumOf { it.amount }, "qty" to all.count { it.date in p.from until p.to },
                "startDate" to iso(p.from), "endDate" to iso(p.to - 1), "isCurrent" to (System.currentTimeMillis() in p.from until p.to))
        }
    }
    get("/cash-bank/droplist/total") { r ->
        val bal = balances(r.co)
        cashLeaves(r.co).map { o ->
            val j = coaJson(r.co, o, bal)
            obj("key" to o.s("id"), "id" to o.s("id"), "name" to o.s("name"), "value" to (bal[o.s("id")] ?: 0.0), "total" to (bal[o.s("id")] ?: 0.0),
                "type" to o.s("type"), "code" to o.s("code"), "iconDesc" to j.s("iconDesc"), "iconUrl" to j.s("iconUrl"), "iconThumbnailUrl" to j.s("iconUrl"), "parent" to o.s("parent"))
        }
    }
    get("/cash-bank/transaction") { r ->
        val coas = r.qs("coa").toSet(); val types = r.qs("type").toSet()
        val start = parseDate(r.q("startDate")); val end = parseDate(r.q("endDate"))?.let { it + 86_399_999 }
        val rows = moves(r.co).filter { (coas.isEmpty() || it.coa in coas) && (types.isEmpty() || it.trxType in types) &&
            (start == null || it.date >= start) && (end == null || it.date <= end) }.map { m -> moveRow(r.co, m) }
            .filter { row -> r.q("status")?.let { row.s("status") == it } ?: true }
        r.paged(r.filterSort(rows, listOf("trxNo", "note", "contactName"), "date"), 25)
    }

    // Chart of accounts
    get("/coa/icon") { BANKS.map { obj("id" to it.first, "iconId" to it.first, "name" to it.second, "url" to iconUrl(it.first)) } }
    get("/coa/{id}") { r -> coaJson(r.co, r.co.need("coa", r.p("id"), "Akun"), balances(r.co)) }
    get("/coa/bank/account") { r -> cashTree(r.co, listOf("BANK")) }
    get("/coa/bank/account/{id}") { r ->
        val o = r.co.need("coa", r.p("id"), "Akun")
        coaJson(r.co, o, balances(r.co)).put("bankName", BANKS.firstOrNull { it.first == o.s("iconId") }?.second ?: "")
    }
    get("/coa/validate/add/{parentId}") { r ->
        val p = r.co.need("coa", r.p("parentId"), "Akun induk")
        if (p.b("isLeaf")) throw ApiError(400, "Akun induk tidak dapat memiliki sub akun", "COA_PARENT_INVALID")
        true
    }
    get("/coa/code/suggest/{parentId}") { r -> suggestCode(r.co, r.co.need("coa", r.p("parentId"), "Akun induk")) }
    post("/coa") { r -> saveCoa(r, JsonObject()) }
    put("/coa/{id}") { r -> saveCoa(r, r.co.need("coa", r.p("id"), "Akun")) }
    delete("/coa/{id}") { r ->
        val o = r.co.need("coa", r.p("id"), "Akun")
        if (!o.b("editable")) throw ApiError(400, "Akun ini tidak dapat dihapus", "COA_NOT_DELETABLE")
        if (moves(r.co).any { it.coa == o.s("id") } || r.co.col("trx").any { it.s("coaCashBank") == o.s("id") })
            throw ApiError(400, "Akun sudah digunakan dalam transaksi", "COA_USED")
        r.co.col("coa").remove(o); ok(true, "Akun berhasil dihapus")
    }
    for (p in listOf("/coa/droplist/group/{group}")) {
        get(p) { r ->
            val g = r.p("group")
            if (g == "MOBILE_CASH_BANK") cashTree(r.co)
            else r.co.col("coa").filter { it.s("group") == g && it.s("level") == "1" }.map { parent ->
                val subs = r.co.col("coa").filter { it.s("parent") == parent.s("id") }
                    .map { obj("key" to it.s("id"), "value" to it.s("name"), "iconDefault" to it.s("iconDefault"), "code" to it.s("code")) }
                obj("key" to parent.s("id"), "value" to parent.s("name"), "subs" to subs)
            }
        }
        post(p) { r ->
            val g = r.p("group")
            val parent = r.co.col("coa").firstOrNull { it.s("group") == g && it.s("level") == "1" }
                ?: r.co.add("coa", obj("name" to g, "type" to g, "group" to g, "level" to 1, "isLeaf" to false))
            val name = r.obj.any("name") ?: throw ApiError(400, "Nama wajib diisi", "NAME_REQUIRED", "name")
            val o = r.co.add("coa", obj("name" to name, "type" to g, "group" to g, "level" to 2, "isLeaf" to true, "parent" to parent.s("id"), "editable" to true))
            obj("key" to o.s("id"), "value" to name, "id" to o.s("id"))
        }
    }
    for (p in listOf("/coa/droplist/code", "/coa/droplist/leaf/code", "/account/coa/droplist/code")) get(p) { r ->
        val codes = r.qs("code")
        r.co.col("coa").filter { o -> codes.isEmpty() || codes.any { code -> o.s("code")?.startsWith(code.removeSuffix("00")) == true } }
            .filter { !r.path.contains("leaf") || it.b("isLeaf") }.map { obj("key" to it.s("id"), "value" to it.s("name"), "code" to it.s("code")) }
    }

    // Transfers between cash/bank accounts
    post("/cash-bank/transfer") { r ->
        checkQuota(r.co, "TRX")
        val t = saveTransfer(r.co, r.obj, obj("trxNo" to "TRF/${cal(System.currentTimeMillis()).get(1)}/%04d".format(r.co.next("TRF"))))
        r.co.add("transfer", t).s("id")
    }
    get("/cash-bank/transfer/{id}") { r -> transferJson(r.co, r.co.need("transfer", r.p("id"), "Transfer")) }
    put("/cash-bank/transfer/{id}") { r -> saveTransfer(r.co, r.obj, r.co.need("transfer", r.p("id"), "Transfer")).s("id") }
    put("/cash-bank/transfer/{id}/attachment") { r ->
        val t = r.co.need("transfer", r.p("id"), "Transfer"); r.updateAttachments(t, r.keepIds("ids")); transferJson(r.co, t)
    }
    delete("/cash-bank/transfer/{id}") { r -> r.co.col("transfer").remove(r.co.need("transfer", r.p("id"), "Transfer")); ok(true, "Transfer berhasil dihapus") }
    get("/report/evidence-no/suggest/{year}") { r ->
        val y = r.p("year").take(4)
        val used = (r.co.col("transfer") + r.co.col("asset") + r.co.col("sellRelease")).mapNotNull { it.s("evidenceNo") }.filter { it.startsWith("BK/$y/") }
        "BK/$y/%04d".format((used.mapNotNull { it.substringAfterLast('/').toIntOrNull() }.maxOrNull() ?: 0) + 1)
    }
}

private fun StubServer.saveCoa(r: Req, o: JsonObject): JsonObject {
    val b = r.obj; val c = r.co
    val parent = (b.any("parent") ?: o.s("parent"))?.let { c.find("coa", it) }
        ?: c.col("coa").firstOrNull { it.s("parent") == null && it.s("type") == (b.any("type") ?: "KAS").uppercase() } ?: throw ApiError(400, "Akun induk wajib dipilih", "PARENT_REQUIRED", "parent")
    val name = b.any("name") ?: throw ApiError(400, "Nama akun wajib diisi", "NAME_REQUIRED", "name")
    if (c.col("coa").any { it !== o && it.s("parent") == parent.s("id") && it.s("name").equals(name, true) })
        throw ApiError(400, "Nama akun sudah digunakan", "COA_NAME_EXIST", "name")
    val code = b.any("code")?.takeIf { it.length > 4 } ?: o.s("code") ?: suggestCode(c, parent).let { it.s("prefix") + it.s("sequence") }
    if (c.col("coa").any { it !== o && it.s("code") == code }) throw ApiError(400, "Kode akun sudah digunakan", "COA_CODE_EXIST", "code")
    o.put("name", name).put("code", code).put("parent", parent.s("id")).put("type", parent.s("type")).put("level", parent.d("level").toInt() + 1)
        .put("isLeaf", true).put("editable", true).put("description", b.s("description") ?: "").put("iconId", b.any("iconId") ?: o.s("iconId"))
        .put("accountBankNo", b.s("accountBankNo") ?: "").put("accountBankOwner", b.s("accountBankOwner") ?: "")
    if (!o.has("id")) c.add("coa", o)
    return coaJson(c, o, balances(c))
}

fun suggestCode(c: Company, p: JsonObject): JsonObject {
    val prefix = (p.s("code") ?: "1100").removeSuffix("00")
    val used = c.col("coa").mapNotNull { it.s("code") }.filter { it.startsWith(prefix) && it.length == prefix.length + 2 }.mapNotNull { it.substring(prefix.length).toIntOrNull() }
    return obj("prefix" to prefix, "sequence" to "%02d".format((used.maxOrNull() ?: 0) + 1))
}

class Period(val label: String, val from: Long, val to: Long)
private val DAYS = listOf("Min", "Sen", "Sel", "Rab", "Kam", "Jum", "Sab")
private val MONTHS = listOf("Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep", "Okt", "Nov", "Des")

/** Chart buckets of a range (DAILY: 4 × 6 h, WEEKLY: 7 days, MONTHLY: days of the month, YEARLY: 12 months) ending at [at]. */
fun periods(range: String, at: Long): List<Period> {
    val d0 = dayStart(at)
    return when (range.uppercase()) {
        "DAILY" -> (0 until 4).map { Period("%02d:00".format(it * 6), d0 + it * 6 * 3_600_000L, d0 + (it + 1) * 6 * 3_600_000L) }
        "MONTHLY" -> { val c = cal(d0).apply { set(5, 1) }; val n = c.getActualMaximum(5)
            (0 until n).map { Period("${it + 1}", c.timeInMillis + it * 86_400_000L, c.timeInMillis + (it + 1) * 86_400_000L) } }
        "YEARLY" -> (0 until 12).map { m -> val c = cal(d0).apply { set(5, 1); set(2, m) }; val e = (c.clone() as java.util.Calendar).apply { add(2, 1) }
            Period(MONTHS[m], c.timeInMillis, e.timeInMillis) }
        else -> (6 downTo 0).map { val f = d0 - it * 86_400_000L; Period(DAYS[cal(f).get(7) - 1], f, f + 86_400_000L) }
    }
}
