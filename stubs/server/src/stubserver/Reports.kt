// Stand-in backend (test/local stub): dashboard figures, reports (PDF / Excel files) and journals computed from stored data.
package stubserver

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private val RP = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US).apply { groupingSeparator = '.' })
fun rp(v: Double) = (if (v < 0) "-Rp" else "Rp") + RP.format(Math.abs(Math.round(v)))

/** A plain PDF (Helvetica, one text line per entry, 48 lines a page). */
fun pdf(title: String, lines: List<String>): ByteArray {
    val pages = (listOf(title, "") + lines).chunked(48)
    val objs = ArrayList<String>()
    objs += "<< /Type /Catalog /Pages 2 0 R >>"
    objs += "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + it * 2} 0 R" }}] /Count ${pages.size} >>"
    objs += "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
    pages.forEach { page ->
        val text = page.mapIndexed { i, l -> "BT /F1 ${if (i == 0 && page === pages[0]) 14 else 10} Tf 40 ${800 - i * 16} Td (${l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
        objs += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents ${objs.size + 2} 0 R >>"
        objs += "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream"
    }
    val out = ByteArrayOutputStream(); val offsets = ArrayList<Int>()
    out.write("%PDF-1.4\n".toByteArray())
    objs.forEachIndexed { i, o -> offsets += out.size(); out.write("${i + 1} 0 obj\n$o\nendobj\n".toByteArray(Charsets.ISO_8859_1)) }
    val xref = out.size()
    out.write("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n${offsets.joinToString("") { "%010d 00000 n \n".format(it) }}trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
    return out.toByteArray()
}

/** An Excel workbook (SpreadsheetML 2003) with one sheet. */
fun xls(sheet: String, rows: List<List<Any?>>): ByteArray {
    fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    val body = rows.joinToString("") { row -> "<Row>" + row.joinToString("") { v -> if (v is Number) "<Cell><Data ss:Type=\"Number\">$v</Data></Cell>" else "<Cell><Data ss:Type=\"String\">${esc(v?.toString() ?: "")}</Data></Cell>" } + "</Row>\n" }
    return ("<?xml version=\"1.0\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n" +
        "<Worksheet ss:Name=\"${esc(sheet)}\"><Table>\n$body</Table></Worksheet></Workbook>\n").toByteArray()
}

fun pdfReply(name: String, bytes: ByteArray) = Reply(200, bytes, "application/pdf", name)
fun xlsReply(name: String, bytes: ByteArray) = Reply(200, bytes, "application/vnd.ms-excel", name)

fun inRange(d: String?, from: Long, to: Long) = (parseDate(d) ?: -1).let { it in from until to }

/** Income and expense figures of [from, to). */
fun profitFigures(c: Company, from: Long, to: Long): LinkedHashMap<String, Double> {
    val t = c.col("trx").filter { inRange(it.s("date"), from, to) }
    fun sum(type: String, k: String = "total") = t.filter { it.s("trxType") == type }.sumOf { it.d(k) }
    val sells = c.col("sellRelease").filter { inRange(it.s("date"), from, to) }
    return linkedMapOf("Penjualan" to sum("SALES"), "Pendapatan Lain-lain" to sum("OTHER_INCOME"), "Laba Penjualan Aset" to sells.sumOf { it.d("profitAmount") },
        "Pembelian" to sum("PURCHASE"), "Biaya Operasional" to sum("EXPENSES_COST", "paid"), "Biaya Lain-lain" to sum("OTHER_COST", "paid"),
        "Biaya Admin Transfer" to c.col("transfer").filter { inRange(it.s("date"), from, to) }.sumOf { it.d("adminCost") }, "Rugi Pelepasan Aset" to sells.sumOf { it.d("lossAmount") })
}
fun income(f: Map<String, Double>) = f.values.take(3).sum()
fun expenses(f: Map<String, Double>) = f.values.drop(3).sum()

fun rangeOf(range: String?, at: Long = System.currentTimeMillis()): Pair<Long, Long> {
    val p = periods(range ?: "MONTHLY", at); return p.first().from to p.last().to
}

private fun StubServer.chart(r: Req, type: String, amount: (JsonObject) -> Double): JsonObject {
    val ps = periods(r.q("range") ?: r.q("rangeDate") ?: "MONTHLY", System.currentTimeMillis())
    val list = r.co.col("trx").filter { it.s("trxType") == type }
    val data = ps.map { p -> val inP = list.filter { inRange(it.s("date"), p.from, p.to) }
        obj("label" to p.label, "qty" to inP.size, "amount" to inP.sumOf(amount), "isCurrent" to (System.currentTimeMillis() in p.from until p.to)) }
    return obj("data" to data, "totalQty" to data.sumOf { it.d("qty") }, "totalAmount" to data.sumOf { it.d("amount") }, "startDate" to iso(ps.first().from), "endDate" to iso(ps.last().to - 1))
}

private fun profitJson(c: Company, from: Long, to: Long, buckets: List<Period>): JsonObject {
    val f = profitFigures(c, from, to); val prev = profitFigures(c, from - (to - from), from)
    val profit = income(f) - expenses(f); val before = income(prev) - expenses(prev)
    return obj("profit" to profit, "income" to income(f), "expenses" to expenses(f), "startDate" to iso(from), "endDate" to iso(to - 1),
        "percentage" to if (before == 0.0) (if (profit == 0.0) 0.0 else 100.0) else Math.round((profit - before) / Math.abs(before) * 10000) / 100.0,
        "data" to buckets.map { p -> val x = profitFigures(c, p.from, p.to); obj("label" to p.label, "qty" to c.col("trx").count { inRange(it.s("date"), p.from, p.to) },
            "amount" to income(x) - expenses(x), "isCurrent" to (System.currentTimeMillis() in p.from until p.to)) })
}

fun receivable(c: Company, type: String) = c.col("trx").filter { it.s("trxType") == type && it.d("total") > paidOf(it) + 0.001 }
    .let { l -> obj("qty" to l.size, "amount" to l.sumOf { it.d("total") - paidOf(it) }) }

/** Balance sheet figures at [at] (end of that day). */
fun balanceSheet(c: Company, at: Long): List<Pair<String, Double>> {
    val bal = balances(c, at)
    val cash = cashLeaves(c, "KAS").sumOf { bal[it.s("id")] ?: 0.0 }; val bank = cashLeaves(c, "BANK").sumOf { bal[it.s("id")] ?: 0.0 }
    fun rest(type: String) = c.col("trx").filter { it.s("trxType") == type && (parseDate(it.s("date")) ?: 0) <= at }
        .sumOf { t -> t.d("total") - t.objs("payments").filter { (parseDate(it.s("date")) ?: 0) <= at }.sumOf { it.d("total") } }
    val stock = c.col("item").sumOf { stockOf(it) * (it.d("purchasePrice").takeIf { p -> p > 0 } ?: it.d("sellingPrice")) }
    val fixed = c.col("asset").filter { (parseDate(it.s("date")) ?: 0) <= at && c.find("sellRelease", it.s("id")!!)?.let { s -> (parseDate(s.s("date")) ?: 0) <= at } != true }.sumOf { assetValue(it, at) }
    val assets = cash + bank + rest("SALES") + stock + fixed
    val payable = rest("PURCHASE")
    val modal = ob(c)?.takeIf { it.s("status") == "PUBLISH" }?.o("modal")?.d("total") ?: 0.0
    val f = profitFigures(c, 0, at + 1); val profit = income(f) - expenses(f)
    return listOf("ASET" to Double.NaN, "Kas" to cash, "Bank" to bank, "Piutang Usaha" to rest("SALES"), "Persediaan" to stock, "Aset Tetap (nilai buku)" to fixed, "Total Aset" to assets,
        "LIABILITAS" to Double.NaN, "Utang Usaha" to payable, "Total Liabilitas" to payable, "EKUITAS" to Double.NaN, "Modal" to modal, "Laba Ditahan" to profit,
        "Penyesuaian Ekuitas" to assets - payable - modal - profit, "Total Ekuitas" to assets - payable, "Total Liabilitas dan Ekuitas" to assets)
}

fun StubServer.invoicePdf(c: Company, t: JsonObject): Reply {
    val j = trxJson(this, c, t)
    val lines = listOf("${c.name}  ${c.profile.s("address") ?: ""}", "No: ${j.s("trxNo")}   Tanggal: ${day(parseDate(j.s("date")) ?: 0)}", "Kontak: ${j.s("contactName")}", "") +
        j.objs("items").map { "${it.s("name")}  ${it.d("qty")} x ${rp(it.d("unitPrice"))} = ${rp(it.d("total"))}" } +
        listOf("", "Total: ${rp(j.d("total"))}", "Dibayar: ${rp(j.d("totalPaid"))}", "Sisa: ${rp(j.d("total") - j.d("totalPaid"))}", "Status: ${j.s("statusDesc")}", "Catatan: ${j.s("note") ?: ""}")
    return pdfReply("${t.s("trxNo")?.replace('/', '-')}.pdf", pdf("${TRX_DESC[t.s("trxType")]} ${t.s("trxNo")}", lines))
}

fun sellPdf(c: Company, s: JsonObject): Reply = pdfReply("${s.s("trxNo")?.replace('/', '-')}.pdf", pdf("${s.s("statusDesc")} Aset ${s.s("name")}",
    listOf(c.name, "No: ${s.s("trxNo")}  Tanggal: ${day(parseDate(s.s("date")) ?: 0)}", "Harga perolehan: ${rp(s.d("acquisitionAmount"))}", "Nilai buku: ${rp(s.d("assetValue"))}",
        "Harga jual: ${rp(s.d("sellAmount"))}", "Laba: ${rp(s.d("profitAmount"))}", "Rugi: ${rp(s.d("lossAmount"))}", "Akun: ${s.s("coaToDesc")}", "Catatan: ${s.s("note")}")))

fun debtExport(r: Req): Reply {
    val c = r.co
    val contacts = r.qs("contactId"); val type = r.qs("type").distinct().singleOrNull()
    val rows = inDates(r, if (contacts.isEmpty()) debtRows(c, null, type) else contacts.flatMap { debtRows(c, it, type) })
    return xlsReply("utang-piutang.xls", xls("Utang Piutang", listOf(listOf("Kontak", "Jenis", "No. Transaksi", "Tanggal", "Jatuh Tempo", "Total", "Sisa")) +
        rows.map { listOf(it.s("contactName"), it.s("typeDesc"), it.s("trxNo"), day(parseDate(it.s("date")) ?: 0), it.s("dueDate")?.let { d -> parseDate(d)?.let(::day) } ?: "", it.d("totalAmount"), it.d("restAmount")) }))
}

/** Journal lines of one recorded transaction. */
fun StubServer.journal(c: Company, id: String): JsonObject {
    val lines = ArrayList<Triple<String, Double, Double>>()
    var no = ""; var date: String? = null; var type = ""
    c.find("asset", id)?.let { a -> no = a.s("trxNo") ?: ""; date = a.s("date"); type = "ASSET_ACTIVE"
        lines += Triple("Aset Tetap - ${a.s("name")}", a.d("acquisitionAmount"), 0.0); lines += Triple(coaName(c, a.s("coaFrom")).ifEmpty { "Ekuitas Saldo Awal" }, 0.0, a.d("acquisitionAmount")) }
    c.find("sellRelease", id)?.takeIf { lines.isEmpty() }?.let { s -> no = s.s("trxNo") ?: ""; date = s.s("date"); type = if (s.s("status") == "RELEASE") "ASSET_RELEASE" else "ASSET_SELL"
        if (s.d("sellAmount") > 0) lines += Triple(coaName(c, s.s("coaTo")), s.d("sellAmount"), 0.0)
        val a = c.need("asset", id); lines += Triple("Akumulasi Penyusutan", a.d("acquisitionAmount") - s.d("assetValue"), 0.0)
        if (s.d("lossAmount") > 0) lines += Triple("Rugi Pelepasan Aset", s.d("lossAmount"), 0.0)
        lines += Triple("Aset Tetap - ${a.s("name")}", 0.0, a.d("acquisitionAmount")); if (s.d("profitAmount") > 0) lines += Triple("Laba Penjualan Aset", 0.0, s.d("profitAmount")) }
    if (lines.isEmpty()) c.col("trx").firstOrNull { it.s("id") == id }?.let { t -> no = t.s("trxNo") ?: ""; date = t.s("date"); type = t.s("trxType") ?: ""
        val tot = t.d("total"); val paid = paidOf(t)
        when (type) {
            "SALES" -> { if (paid > 0) lines += Triple(coaName(c, t.s("coaCashBank")), paid, 0.0); if (tot > paid) lines += Triple("Piutang Usaha", tot - paid, 0.0); lines += Triple("Penjualan", 0.0, tot) }
            "PURCHASE" -> { lines += Triple("Pembelian", tot, 0.0); if (paid > 0) lines += Triple(coaName(c, t.s("coaCashBank")), 0.0, paid); if (tot > paid) lines += Triple("Utang Usaha", 0.0, tot - paid) }
            "OTHER_INCOME" -> { lines += Triple(coaName(c, t.s("to")), tot, 0.0); lines += Triple(coaName(c, t.s("incomeType")), 0.0, tot) }
            else -> { lines += Triple(coaName(c, t.s("expensesType") ?: t.s("costType")), tot, 0.0); lines += Triple(coaName(c, t.s("from")), 0.0, tot) }
        } }
    if (lines.isEmpty()) c.find("transfer", id)?.let { t -> no = t.s("trxNo") ?: ""; date = t.s("date"); type = "BALANCE_TRANSFER"
        lines += Triple(coaName(c, t.s("to")), t.d("total"), 0.0); if (t.d("adminCost") > 0) lines += Triple("Biaya Admin Transfer", t.d("adminCost"), 0.0)
        lines += Triple(coaName(c, t.s("from")), 0.0, t.d("total") + t.d("adminCost")) }
    if (lines.isEmpty()) throw ApiError(404, "Transaksi tidak ditemukan", "DATA_NOT_FOUND")
    return obj("trxNo" to no, "date" to date, "type" to type, "typeDesc" to TRX_DESC[type], "refModule" to type, "refModuleDesc" to TRX_DESC[type],
        "totalDebit" to lines.sumOf { it.second }, "totalCredit" to lines.sumOf { it.third },
        "details" to lines.map { (n, d, k) -> val coa = c.col("coa").filter { it.s("name") == n }.let { l -> l.firstOrNull { it.b("isLeaf") } ?: l.firstOrNull() }
            obj("date" to date, "coaId" to (coa?.s("id") ?: n), "coaName" to n, "coaCode" to (coa?.s("code") ?: ""), "debit" to d, "credit" to k) })
}

fun StubServer.reportRoutes() {
    get("/file/download/{name}", auth = false) { r -> files[r.p("name")]?.let { Reply(200, it.bytes, it.contentType, it.originalName) } ?: throw ApiError(404, "Berkas tidak ditemukan", "FILE_NOT_FOUND") }
    get("/sales/dashboard/chart") { r -> chart(r, "SALES") { it.d("total") } }
    get("/purchase/dashboard/chart") { r -> chart(r, "PURCHASE") { it.d("total") } }
    for (p in listOf("/sales/dashboard/account-receivable/v2", "/sales/dashboard/account-receivable")) get(p) { r -> receivable(r.co, "SALES") }
    get("/purchase/dashboard/account-payable") { r -> receivable(r.co, "PURCHASE") }
    for ((p, types) in listOf("/cash-in/dashboard/total" to listOf("OTHER_INCOME"), "/cash-out/dashboard/total" to listOf("EXPENSES_COST", "OTHER_COST"))) get(p) { r ->
        val (from, to) = rangeOf(r.q("range")); val l = r.co.col("trx").filter { it.s("trxType") in types && inRange(it.s("date"), from, to) }
        obj("qty" to l.size, "amount" to l.sumOf { it.d("total") }, "startDate" to iso(from), "endDate" to iso(to - 1))
    }
    get("/report/dashboard/profit/v2") { r -> val range = r.q("rangeDate") ?: "MONTHLY"; val (f, t) = rangeOf(range); profitJson(r.co, f, t, periods(range, System.currentTimeMillis())) }
    get("/report/dashboard/profit") { r ->
        val f = dayStart(parseDate(r.q("startDate")) ?: rangeOf("MONTHLY").first); val t = dayStart(parseDate(r.q("endDate")) ?: System.currentTimeMillis()) + 86_400_000L
        profitJson(r.co, f, t, (0 until ((t - f) / 86_400_000L).toInt().coerceIn(1, 31)).map { Period(day(f + it * 86_400_000L), f + it * 86_400_000L, f + (it + 1) * 86_400_000L) })
    }
    get("/report/dashboard/sales/{year}") { r ->
        val y = r.p("year").toIntOrNull() ?: cal(System.currentTimeMillis()).get(1)
        periods("YEARLY", cal(0).apply { set(y, 5, 15) }.timeInMillis).map { p -> val l = r.co.col("trx").filter { it.s("trxType") == "SALES" && inRange(it.s("date"), p.from, p.to) }
            obj("label" to p.label, "qty" to l.size, "amount" to l.sumOf { it.d("total") }) }
    }
    get("/report/ledger/transaction/{id}") { r -> journal(r.co, r.p("id")) }
    get("/report/income-statement/download") { r ->
        val c = r.co; checkQuota(c, "PRINT_DOWNLOAD_REPORT"); c.add("download", obj("report" to "INCOME_STATEMENT"))
        val from = dayStart(parseDate(r.q("startDate")) ?: rangeOf("YEARLY").first); val to = dayStart(parseDate(r.q("endDate")) ?: System.currentTimeMillis()) + 86_400_000L
        val f = profitFigures(c, from, to)
        val dep = c.col("asset").sumOf { (assetValue(it, from) - assetValue(it, to)).coerceAtLeast(0.0) }
        val lines = listOf(c.name, "Periode ${day(from)} s/d ${day(to - 1)}", "", "PENDAPATAN") + f.entries.take(3).map { "  ${it.key}: ${rp(it.value)}" } +
            listOf("Total Pendapatan: ${rp(income(f))}", "", "BEBAN") + f.entries.drop(3).map { "  ${it.key}: ${rp(it.value)}" } + listOf("  Beban Penyusutan: ${rp(dep)}",
            "Total Beban: ${rp(expenses(f) + dep)}", "", "LABA (RUGI) BERSIH: ${rp(income(f) - expenses(f) - dep)}")
        pdfReply("Laporan Laba & Rugi.pdf", pdf("Laporan Laba & Rugi", lines))
    }
    get("/report/balance-sheet/download") { r ->
        val c = r.co; checkQuota(c, "PRINT_DOWNLOAD_REPORT"); c.add("download", obj("report" to "BALANCE_SHEET"))
        val at = dayStart(parseDate(r.q("endDate")) ?: System.currentTimeMillis()) + 86_399_999L
        pdfReply("Laporan Posisi Keuangan.pdf", pdf("Laporan Posisi Keuangan", listOf(c.name, "Per ${day(at)}", "") +
            balanceSheet(c, at).map { (k, v) -> if (v.isNaN()) k else "  $k: ${rp(v)}" }))
    }
    for ((p, income) in listOf("/mobile-cash/in/excel" to true, "/mobile-cash/out/excel" to false)) get(p) { r ->
        val c = r.co; c.add("download", obj("report" to if (income) "INCOME" else "OUTCOME", "excel" to true))
        val rows = inDates(r, allRows(this, c)).filter { row -> val t = row.s("trxType")
            if (income) t in listOf("SALES", "OTHER_INCOME", "PAYMENT_UPDATE", "ASSET_SELL") else t in listOf("PURCHASE", "EXPENSES_COST", "OTHER_COST", "REPAYMENT_UPDATE", "ASSET_ACTIVE") }
            .sortedBy { it.s("date") }
        xlsReply(if (income) "Laporan Pemasukan.xls" else "Laporan Pengeluaran.xls", xls(if (income) "Pemasukan" else "Pengeluaran",
            listOf(listOf("Tanggal", "No. Transaksi", "Jenis", "Kontak", "Catatan", "Status", "Nominal")) +
                rows.map { listOf(day(parseDate(it.s("date")) ?: 0), it.s("trxNo"), it.s("trxTypeDesc"), it.s("contactName") ?: "", it.s("note") ?: "", it.s("statusDesc") ?: "", it.d("total")) } +
                listOf(listOf("", "", "", "", "", "Total", rows.sumOf { it.d("total") }))))
    }
}
