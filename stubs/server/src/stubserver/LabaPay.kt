// Stand-in backend (test/local stub): LabaPay wallet; stands in for SMS OTP, QRIS payment network, settlement and bank transfer.
package stubserver

import com.google.gson.JsonObject

/**
 * Simulates a LabaPay wallet per company, kept as a "labaPay" object in the company profile (lp
 * creates it with defaults on first use) beside the company's "reception", "refund", "settlement"
 * and "disbursement" collections, which the routes read and write. Balances are not stored but
 * recomputed from those collections on each call to balance, and expire marks an open QRIS as
 * EXPIRED lazily, whenever it is read. A QRIS moves from OPEN to SUCCESS only through payQris, and
 * settleLabaPay or a processed refund marks it settled, which moves its net amount from
 * pendingBalance to activeBalance. payQris, settleLabaPay and decideVerification are also
 * reachable through the unauthenticated /__stub routes. A disbursement needs the one-use token
 * that PIN verification issues, sent as X-Trx-Token.
 */
const val QRIS_FEE_RATE = 0.007
const val DISBURSE_FEE = 2500.0
const val DAILY_LIMIT_TRX = 3
const val DAILY_LIMIT_AMOUNT = 50_000_000.0
val LP_STATUS_DESC = mapOf("OPEN" to "Menunggu pembayaran", "SUCCESS" to "Berhasil", "EXPIRED" to "Kedaluwarsa", "CANCELED" to "Dibatalkan",
    "REQUESTED" to "Diproses", "IN_PROGRESS" to "Diproses", "REJECTED" to "Ditolak", "FAILED" to "Gagal")

fun lp(c: Company): JsonObject = c.profile.o("labaPay") ?: obj("status" to "ACTIVE", "verificationStatus" to "NONE", "phoneNo" to "", "phoneVerified" to false,
    "onboard" to false, "identity" to obj(), "business" to obj(), "location" to obj(), "document" to obj()).also { c.profile.add("labaPay", it) }

/** [phone] as the LabaPay screens read it: "+62" and the number without its leading 0 ("0857..." -> "+62857..."). */
fun phone62(phone: String): String = phone.filter { it.isDigit() }.let { if (it.startsWith("62")) "+$it" else "+62" + it.removePrefix("0") }

/** The last OTP the SMS stand-in sent to [phone] (in any form). */
fun StubServer.lastOtp(phone: String): String? = synchronized(store) { store.smses.lastOrNull { it.s("to") == phone62(phone) }?.s("code") }

/** Payment network stand-in: a payer pays an open QRIS. */
fun StubServer.payQris(receptionId: String, payerName: String = "Pembeli QRIS"): JsonObject = synchronized(store) {
    val (c, q) = store.companies.values.firstNotNullOfOrNull { c -> c.find("reception", receptionId)?.let { c to it } } ?: throw ApiError(404, "QRIS tidak ditemukan", "DATA_NOT_FOUND")
    expire(q)
    if (q.s("status") != "OPEN") throw ApiError(400, "QRIS tidak dapat dibayar (${q.s("status")})", "QRIS_NOT_OPEN")
    q.put("status", "SUCCESS").put("payerName", payerName).put("payerUserId", "PAYER-" + randomDigits(6)).put("referenceNo", randomDigits(12)).put("date", iso(System.currentTimeMillis()))
    q.s("refId")?.let { c.find("trx", it) }?.takeIf { it.s("trxType") == "SALES" }?.let { t ->
        q.put("paymentId", addPayment(c, t, minOf(q.d("amount"), t.d("total") - paidOf(t)), "LABAPAY", null, "Pembayaran QRIS ${q.s("trxNo")}", extra = obj("receptionId" to q.s("id"))).s("id")) }
    notify(c, "LABA_PAY_RECEPTION_SUCCESS", "Pembayaran QRIS ${rp(q.d("amount"))} diterima", obj("labaPay" to obj("trxId" to q.s("id"), "trxNo" to q.s("trxNo"), "desc" to "Pembayaran diterima", "isConfirmable" to false)))
    q
}

/** Settlement stand-in: moves every paid, unsettled QRIS of each company to its active balance. */
fun StubServer.settleLabaPay(): List<JsonObject> = synchronized(store) {
    store.companies.values.mapNotNull { c ->
        val items = c.col("reception").filter { it.s("status") == "SUCCESS" && !it.b("isSettled") }.ifEmpty { return@mapNotNull null }
        items.forEach { it.put("isSettled", true) }
        c.add("settlement", obj("date" to iso(System.currentTimeMillis()), "trxNo" to "STL/%04d".format(c.next("STL")), "trxCount" to items.size,
            "serviceAmount" to items.sumOf { it.d("serviceAmount") }, "totalAmount" to items.sumOf { it.d("amount") }, "totalReceiptAmount" to items.sumOf { it.d("totalReceiptAmount") },
            "itemIds" to items.map { it.s("id") }))
    }
}

/** Verification stand-in: the reviewer's decision on a submitted merchant verification. */
fun StubServer.decideVerification(email: String, approve: Boolean) = synchronized(store) {
    val c = store.userByEmail(email)?.companyId?.let { store.companies[it] } ?: throw ApiError(404, "Pengguna tidak ditemukan", "DATA_NOT_FOUND")
    lp(c).put("verificationStatus", if (approve) "VERIFIED" else "REJECTED")
    notify(c, if (approve) "LABA_PAY_MERCHANT_VERIFICATION_VERIFIED" else "LABA_PAY_MERCHANT_VERIFICATION_REJECTED", if (approve) "Verifikasi usaha disetujui" else "Verifikasi usaha ditolak", obj())
}

private fun expire(q: JsonObject) { if (q.s("status") == "OPEN" && (parseDate(q.s("qrExpiredDate")) ?: 0) < System.currentTimeMillis()) q.put("status", "EXPIRED") }

fun balance(c: Company): JsonObject {
    val rec = c.col("reception").filter { it.s("status") == "SUCCESS" }
    val refunds = c.col("refund"); val dis = c.col("disbursement").filter { it.s("status") != "REJECTED" }
    val held = refunds.filter { it.s("status") == "REQUESTED" }.sumOf { it.d("amount") } + rec.filter { it.o("chargeback")?.s("status") == "OPEN" }.sumOf { it.d("totalReceiptAmount") }
    val active = rec.filter { it.b("isSettled") }.sumOf { it.d("totalReceiptAmount") } - dis.sumOf { it.d("totalAmount") } - refunds.filter { it.s("status") == "SUCCESS" }.sumOf { it.d("amount") } - held
    return obj("activeBalance" to active, "pendingBalance" to rec.filter { !it.b("isSettled") }.sumOf { it.d("totalReceiptAmount") }, "heldBalance" to held,
        "totalBalance" to active + held + rec.filter { !it.b("isSettled") }.sumOf { it.d("totalReceiptAmount") })
}

private fun recJson(c: Company, q: JsonObject): JsonObject {
    expire(q)
    return q.copy().put("statusDesc", LP_STATUS_DESC[q.s("status")]).put("isExpired", q.s("status") == "EXPIRED").put("expired", q.s("status") == "EXPIRED")
        .put("expiredDate", q.s("qrExpiredDate")).put("trxRelationNo", q.s("refId")?.let { c.find("trx", it)?.s("trxNo") } ?: "").put("labaTrxBaseId", q.s("refId"))
        .put("isReconciled", q.b("isSettled")).put("trxRefund", c.col("refund").lastOrNull { it.s("receptionId") == q.s("id") }?.let { refundJson(c, it) })
        .put("detail", q.copy().put("statusDesc", LP_STATUS_DESC[q.s("status")]))
}

private fun refundJson(c: Company, f: JsonObject): JsonObject {
    val q = c.find("reception", f.s("receptionId")!!)
    return f.copy().put("statusDesc", LP_STATUS_DESC[f.s("status")]).put("trxReception", q?.let { obj("id" to it.s("id"), "date" to it.s("date"), "trxNo" to it.s("trxNo"),
        "payerUserId" to it.s("payerUserId"), "amount" to it.d("amount"), "method" to "QRIS", "methodDesc" to "QRIS", "labaTrxType" to it.s("trxType")) })
        .put("trxRelation", q?.s("refId")?.let { c.find("trx", it) }?.let { obj("id" to it.s("id"), "trxNo" to it.s("trxNo")) })
}

fun StubServer.labaPayOf(c: Company, t: JsonObject): JsonObject? = c.col("reception").lastOrNull { it.s("refId") == t.s("id") }?.let { recJson(c, it) }

private fun disJson(s: StubServer, c: Company, d: JsonObject): JsonObject {
    val coa = c.find("coa", d.s("coaBankId") ?: ""); val bank = BANKS.firstOrNull { it.first == coa?.s("iconId") }
    return d.copy().put("statusDesc", LP_STATUS_DESC[d.s("status")]).put("merchantId", c.id).put("merchantBrandName", c.profile.s("brand")?.ifEmpty { null } ?: c.name)
        .put("coaBankName", coa?.s("name")).put("bankName", bank?.second ?: coa?.s("name")).put("bankAccountOwner", coa?.s("accountBankOwner")).put("bankAccountNo", coa?.s("accountBankNo"))
        .put("isBankAccountVerified", true).put("bankIconId", bank?.first).put("bankIconDesc", bank?.second).put("bankIconUrl", bank?.let { s.iconUrl(it.first) }).put("bankIconThumbnailUrl", bank?.let { s.iconUrl(it.first) })
}

private fun quota(c: Company): JsonObject {
    val today = dayStart(System.currentTimeMillis())
    val d = c.col("disbursement").filter { (parseDate(it.s("date")) ?: 0) >= today && it.s("status") != "REJECTED" }
    return obj("dailyLimitTrx" to DAILY_LIMIT_TRX, "dailyLimitAmount" to DAILY_LIMIT_AMOUNT, "usedDailyQuotaTrx" to d.size, "usedDailyQuotaAmount" to d.sumOf { it.d("amount") },
        "dailyQuotaTrx" to DAILY_LIMIT_TRX - d.size, "dailyQuotaAmount" to DAILY_LIMIT_AMOUNT - d.sumOf { it.d("amount") }, "isLimited" to (d.size >= DAILY_LIMIT_TRX))
}

private fun percentages(c: Company): JsonObject {
    val l = lp(c)
    fun filled(o: JsonObject?, keys: List<String>) = keys.count { !o?.s(it).isNullOrBlank() }
    val id = (filled(l.o("identity"), listOf("fullName", "phoneNo", "identityNo")) + (if (l.o("identityFile") != null) 1 else 0)) / 4.0
    val bus = (filled(l.o("business"), listOf("businessType", "companyName", "brandName", "category")) + filled(l.o("location"), listOf("address", "province", "regency", "district", "postalCode")) +
        (if (l.o("business")?.s("businessType") == "PERSONAL" || l.o("businessFile") != null || !l.o("document")?.s("singleBusinessNo").isNullOrBlank()) 1 else 0)) / 10.0
    return obj("identityPercentage" to id, "businessAndLocationPercentage" to bus, "verificationStatus" to l.s("verificationStatus"),
        "verificationStatusDesc" to mapOf("NONE" to "Belum verifikasi", "DRAFT" to "Draf", "REQUESTED" to "Sedang ditinjau", "VERIFIED" to "Terverifikasi", "REJECTED" to "Ditolak")[l.s("verificationStatus")])
}

fun StubServer.labaPayRoutes() {
    get("/laba-pay/account/status") { r -> val l = lp(r.co)
        obj("status" to l.s("status"), "verificationStatus" to l.s("verificationStatus"), "isVerified" to (l.s("verificationStatus") == "VERIFIED"),
            "isUserPhoneVerified" to l.b("phoneVerified"), "isUserPinSet" to (l.s("pinHash") != null), "isOnboard" to l.b("onboard")) }
    get("/laba-pay/account/balance") { r -> balance(r.co) }
    get("/laba-pay/account/onboard") { r -> obj("isOnboard" to lp(r.co).b("onboard")) }
    put("/laba-pay/account/onboard") { r -> lp(r.co).put("onboard", true); obj("isOnboard" to true) }
    get("/laba-pay/merchant") { r -> obj("id" to r.co.id, "name" to r.co.name, "status" to lp(r.co).s("status")) }
    get("/laba-pay/account/user/phone") { r -> val l = lp(r.co); obj("phoneNo" to l.s("phoneNo"), "phoneNumber" to l.s("phoneNo"), "isPhoneNoVerified" to l.b("phoneVerified"), "isUserPhoneVerified" to l.b("phoneVerified")) }
    put("/laba-pay/account/user/phone") { r ->
        val phone = r.obj.any("phoneNo", "phone", "phoneNumber")?.filter { it.isDigit() } ?: throw ApiError(400, "Nomor telepon wajib diisi", "PHONE_REQUIRED", "phoneNo")
        if (phone.length < 9) throw ApiError(400, "Nomor telepon tidak valid", "PHONE_INVALID", "phoneNo")
        lp(r.co).put("phoneNo", phone62(phone)).put("phoneVerified", false); obj("phoneNo" to phone62(phone), "isPhoneNoVerified" to false)
    }
    post("/laba-pay/account/user/otp/send") { r ->
        val l = lp(r.co); val phone = l.s("phoneNo")?.takeIf { it.isNotEmpty() } ?: r.user.phoneNumber.takeIf { it.isNotEmpty() }?.let(::phone62) ?: throw ApiError(400, "Nomor telepon belum diisi", "PHONE_REQUIRED", "phoneNo")
        val today = store.smses.count { it.s("to") == phone && (parseDate(it.s("date")) ?: 0) >= dayStart(System.currentTimeMillis()) }
        if (today >= 5) throw ApiError(400, "Batas pengiriman OTP hari ini tercapai", "OTP_LIMIT_REACHED")
        val code = randomDigits(4) // the app's OTP field (OtpTextView, default length) takes 4 digits
        store.smses += obj("to" to phone, "code" to code, "type" to r.obj.s("type"), "date" to iso(System.currentTimeMillis()))
        l.put("otpHash", sha(code)).put("otpExpire", System.currentTimeMillis() + 300_000)
        obj("countToday" to today + 1, "phoneNo" to phone)
    }
    post("/laba-pay/account/user/otp/verify") { r ->
        val l = lp(r.co)
        if (l.s("otpHash") == null || l.d("otpExpire") < System.currentTimeMillis()) throw ApiError(400, "Kode OTP kedaluwarsa", "OTP_EXPIRED", "otp")
        if (l.s("otpHash") != sha(r.obj.any("otp", "code") ?: "")) throw ApiError(400, "Kode OTP salah", "OTP_INVALID", "otp")
        l.put("phoneVerified", true).remove("otpHash"); r.user.phoneVerified = true; r.user.phoneNumber = l.s("phoneNo")?.replaceFirst("+62", "0") ?: r.user.phoneNumber
        obj("isPhoneNoVerified" to true)
    }
    get("/laba-pay/account/user/pin/status") { r -> obj("isUserPinSet" to (lp(r.co).s("pinHash") != null)) }
    post("/laba-pay/account/user/pin") { r ->
        val pin = r.obj.any("pin")?.takeIf { it.length == 6 && it.all(Char::isDigit) } ?: throw ApiError(400, "PIN harus 6 digit", "PIN_INVALID", "pin")
        lp(r.co).put("pinHash", sha(pin)); obj("isUserPinSet" to true)
    }
    put("/laba-pay/account/user/pin") { r ->
        val l = lp(r.co)
        if (l.s("pinHash") != null && l.s("pinHash") != sha(r.obj.any("oldPin") ?: "")) throw ApiError(400, "PIN lama salah", "PIN_WRONG", "oldPin")
        val pin = r.obj.any("pin")?.takeIf { it.length == 6 && it.all(Char::isDigit) } ?: throw ApiError(400, "PIN harus 6 digit", "PIN_INVALID", "pin")
        l.put("pinHash", sha(pin)); obj("isUserPinSet" to true)
    }
    post("/laba-pay/account/user/pin/verify") { r ->
        val l = lp(r.co)
        if (l.s("pinHash") == null) throw ApiError(400, "PIN belum dibuat", "PIN_NOT_SET")
        if (l.s("pinHash") != sha(r.obj.any("pin") ?: "")) throw ApiError(400, "PIN salah", "PIN_WRONG", "pin")
        obj("trxToken" to store.issue(r.user.id, "TRX", 300_000))
    }

    // Merchant verification (KYC)
    get("/laba-pay/account/verification/status") { r -> percentages(r.co) }
    patch("/laba-pay/account/verification") { r ->
        val p = percentages(r.co)
        if (p.d("identityPercentage") < 1 || p.d("businessAndLocationPercentage") < 1) throw ApiError(400, "Data verifikasi belum lengkap", "VERIFICATION_INCOMPLETE")
        lp(r.co).put("verificationStatus", "REQUESTED"); percentages(r.co)
    }
    for ((path, key) in listOf("identity" to "identity", "business" to "business", "location" to "location", "business/document" to "document")) {
        get("/laba-pay/account/$path") { r -> lp(r.co).o(key)?.takeIf { key != "business" || it.has("businessType") } } // a business is read by its type: none yet, no data
        put("/laba-pay/account/$path") { r ->
            val l = lp(r.co)
            if (l.s("verificationStatus") in listOf("REQUESTED", "VERIFIED")) throw ApiError(400, "Data verifikasi sedang ditinjau atau sudah terverifikasi", "VERIFICATION_LOCKED")
            l.add(key, (l.o(key) ?: obj()).merge(r.obj)); if (l.s("verificationStatus") == "NONE") l.put("verificationStatus", "DRAFT"); l.o(key)
        }
    }
    get("/laba-pay/account/identity/file") { r -> lp(r.co).o("identityFile") }
    put("/laba-pay/account/identity/file") { r -> val f = r.saveFiles().firstOrNull { it.s("size") != "0" } ?: throw ApiError(400, "Berkas wajib diunggah", "FILE_REQUIRED", "file"); lp(r.co).add("identityFile", f); f }
    delete("/laba-pay/account/identity/file") { r -> lp(r.co).remove("identityFile"); ok(true) }
    get("/laba-pay/account/business/file") { r -> lp(r.co).o("businessFile") }
    put("/laba-pay/account/business/file") { r ->
        val f = r.saveFiles().firstOrNull { it.s("size") != "0" } ?: throw ApiError(400, "Berkas wajib diunggah", "FILE_REQUIRED", "file")
        obj("documentType" to (r.q("documentType") ?: "NIB"), "file" to f).also { lp(r.co).add("businessFile", it) }
    }
    delete("/laba-pay/account/business/file") { r -> lp(r.co).remove("businessFile"); ok(true) }
    put("/laba-pay/account/logo") { r ->
        val f = r.saveFiles().firstOrNull { it.s("size") != "0" } ?: throw ApiError(400, "Logo wajib diunggah", "FILE_REQUIRED", "file")
        val l = lp(r.co); l.add("business", (l.o("business") ?: obj()).put("logo", f)); f
    }

    // QRIS reception
    post("/laba-pay/payment/reception/qris") { r ->
        val c = r.co; val l = lp(c); val b = r.obj
        if (l.s("status") == "FREEZE") throw ApiError(400, "Akun LabaPay dibekukan", "LABA_PAY_FROZEN")
        if (!l.b("phoneVerified")) throw ApiError(400, "Nomor telepon belum diverifikasi", "PHONE_NOT_VERIFIED")
        val amount = b.d("amount")
        if (amount < 1000 || amount > 2_000_000) throw ApiError(400, "Nominal QRIS harus antara Rp1.000 dan Rp2.000.000", "QRIS_AMOUNT_INVALID", "amount")
        val ref = b.any("refId")?.let { c.find("trx", it) ?: throw ApiError(404, "Transaksi tidak ditemukan", "DATA_NOT_FOUND", "refId") }
        if (ref != null && amount > ref.d("total") - paidOf(ref) + 0.001) throw ApiError(400, "Nominal melebihi sisa tagihan", "PAYMENT_EXCEEDED", "amount")
        val fee = Math.round(amount * QRIS_FEE_RATE).toDouble()
        val q = c.add("reception", obj("trxNo" to "QR/%06d".format(c.next("QR")), "refId" to ref?.s("id"), "trxType" to (b.s("trxType") ?: if (ref != null) "SALES_PAYMENT" else "PAYMENT_RECEPTION"),
            "trxTypeDesc" to if (ref != null) "Pembayaran Penjualan" else "Pembayaran", "labaTrxType" to (b.s("trxType") ?: "PAYMENT_RECEPTION"), "method" to "QRIS", "methodDesc" to "QRIS",
            "amount" to amount, "adminFeeAmount" to 0, "serviceAmount" to fee, "totalReceiptAmount" to amount - fee, "status" to "OPEN", "date" to iso(System.currentTimeMillis()),
            "qrContent" to "00020101021226${randomDigits(20)}5204581253033605406${amount.toLong()}5802ID5913${c.name.take(13)}6007JAKARTA6304${randomToken(4).uppercase()}",
            "qrExpiredDate" to iso(System.currentTimeMillis() + 15 * 60_000), "payerName" to "", "referenceNo" to "", "isSettled" to false))
        recJson(c, q)
    }
    get("/laba-pay/payment/reception/{id}") { r -> recJson(r.co, r.co.need("reception", r.p("id"), "Transaksi LabaPay")) }
    get("/laba-pay/payment/reception/{id}/status") { r -> val q = r.co.need("reception", r.p("id"), "Transaksi LabaPay"); recJson(r.co, q).let { obj("status" to it.s("status"), "statusDesc" to it.s("statusDesc"), "detail" to it.o("detail")) } }
    get("/laba-pay/payment/reception/{id}/ref") { r -> r.co.col("reception").filter { it.s("refId") == r.p("id") && it.s("status") in listOf("OPEN", "EXPIRED", "CANCELED") }.map { recJson(r.co, it).let { j -> if (j.b("isExpired")) j.put("status", "OPEN") else j } } }
    put("/laba-pay/payment/reception/{id}/reload") { r ->
        val q = r.co.need("reception", r.p("id"), "Transaksi LabaPay"); expire(q)
        if (q.s("status") !in listOf("OPEN", "EXPIRED")) throw ApiError(400, "QRIS tidak dapat dimuat ulang", "QRIS_NOT_OPEN")
        q.put("status", "OPEN").put("qrExpiredDate", iso(System.currentTimeMillis() + 15 * 60_000)); recJson(r.co, q)
    }
    delete("/laba-pay/payment/reception/{id}/cancel") { r ->
        val q = r.co.need("reception", r.p("id"), "Transaksi LabaPay")
        if (q.s("status") == "SUCCESS") throw ApiError(400, "QRIS sudah dibayar", "QRIS_PAID"); q.put("status", "CANCELED"); recJson(r.co, q)
    }
    delete("/laba-pay/payment/reception/{id}") { r ->
        val q = r.co.need("reception", r.p("id"), "Transaksi LabaPay")
        if (q.s("status") == "SUCCESS") throw ApiError(400, "QRIS sudah dibayar", "QRIS_PAID"); r.co.col("reception").remove(q); ok(true, "QRIS dihapus")
    }
    put("/laba-pay/payment/reception/{id}/refund") { r ->
        val c = r.co; val q = c.need("reception", r.p("id"), "Transaksi LabaPay")
        if (q.s("status") != "SUCCESS") throw ApiError(400, "Transaksi belum dibayar", "QRIS_NOT_PAID")
        if (c.col("refund").any { it.s("receptionId") == q.s("id") && it.s("status") != "REJECTED" }) throw ApiError(400, "Transaksi sudah dikembalikan", "REFUND_EXIST")
        val bal = balance(c)
        if (bal.d("activeBalance") + (if (q.b("isSettled")) 0.0 else q.d("totalReceiptAmount")) < q.d("totalReceiptAmount")) throw ApiError(400, "Saldo tidak mencukupi untuk pengembalian", "BALANCE_NOT_ENOUGH")
        refundJson(c, c.add("refund", obj("receptionId" to q.s("id"), "date" to iso(System.currentTimeMillis()), "trxNo" to "RF/%04d".format(c.next("RF")),
            "payerUserId" to q.s("payerUserId"), "amount" to q.d("totalReceiptAmount"), "status" to "REQUESTED")))
    }
    get("/laba-pay/payment/reception/refund/{id}") { r -> refundJson(r.co, r.co.need("refund", r.p("id"), "Pengembalian")) }
    patch("/laba-pay/payment/reception/refund/{id}/status") { r ->
        // Payment network stand-in: a requested refund is processed when its status is asked for.
        val c = r.co; val f = c.need("refund", r.p("id"), "Pengembalian")
        if (f.s("status") == "REQUESTED") {
            f.put("status", "SUCCESS")
            val q = c.find("reception", f.s("receptionId")!!)
            if (q != null && !q.b("isSettled")) q.put("isSettled", true)
            q?.s("paymentId")?.let { pid -> c.col("trx").firstOrNull { t -> t.objs("payments").any { it.s("id") == pid } }?.let { t ->
                val before = statusOf(t); t.put("payments", t.objs("payments").filter { it.s("id") != pid })
                history(t, "CREATE_LABA_PAY_RECEPTION_REFUND", r.user.fullName, before, f.s("id"), f.s("trxNo")) } }
        }
        refundJson(c, f)
    }
    delete("/laba-pay/payment/reception/refund/{id}") { r -> val f = r.co.need("refund", r.p("id"), "Pengembalian"); if (f.s("status") == "SUCCESS") throw ApiError(400, "Pengembalian sudah diproses", "REFUND_DONE"); r.co.col("refund").remove(f); ok(true) }
    delete("/laba-pay/payment/reception/{id}/chargeback") { r ->
        val q = r.co.need("reception", r.p("id"), "Transaksi LabaPay")
        q.o("chargeback")?.takeIf { it.s("status") == "OPEN" } ?: throw ApiError(400, "Tidak ada sanggahan", "CHARGEBACK_NOT_FOUND")
        q.o("chargeback")!!.put("status", "REFUSED").put("isChargeback", false); recJson(r.co, q)
    }
    get("/laba-pay/transaction") { r ->
        val c = r.co
        val rows = c.col("reception").map { q -> recJson(c, q).let { j -> obj("id" to q.s("id"), "type" to "PAYMENT_RECEPTION", "typeDesc" to "Pembayaran", "date" to q.s("date"),
            "trxNo" to q.s("trxNo"), "method" to "QRIS", "methodDesc" to "QRIS", "status" to j.s("status"), "statusDesc" to j.s("statusDesc"), "amount" to q.d("amount"),
            "isConnectable" to (q.s("refId") == null), "paymentReception" to obj("labaTrxType" to q.s("labaTrxType"), "isExpired" to j.b("isExpired"), "id" to q.s("id"))) } } +
            c.col("refund").map { f -> obj("id" to f.s("id"), "type" to "REFUND", "typeDesc" to "Pengembalian", "date" to f.s("date"), "trxNo" to f.s("trxNo"), "method" to "QRIS", "methodDesc" to "QRIS",
                "status" to f.s("status"), "statusDesc" to LP_STATUS_DESC[f.s("status")], "amount" to f.d("amount"), "isConnectable" to false, "paymentReception" to obj("labaTrxType" to "REFUND", "isExpired" to false)) } +
            c.col("disbursement").map { d -> obj("id" to d.s("id"), "type" to "DISBURSEMENT", "typeDesc" to "Penarikan", "date" to d.s("date"), "trxNo" to d.s("trxNo"), "method" to "TRANSFER",
                "methodDesc" to "Transfer Bank", "status" to d.s("status"), "statusDesc" to LP_STATUS_DESC[d.s("status")], "amount" to d.d("amount"), "isConnectable" to false, "paymentReception" to obj("labaTrxType" to "DISBURSEMENT", "isExpired" to false)) } +
            c.col("settlement").map { s -> obj("id" to s.s("id"), "type" to "SETTLEMENT", "typeDesc" to "Penyelesaian", "date" to s.s("date"), "trxNo" to s.s("trxNo"), "method" to "QRIS", "methodDesc" to "QRIS",
                "status" to "SUCCESS", "statusDesc" to "Berhasil", "amount" to s.d("totalReceiptAmount"), "isConnectable" to false, "paymentReception" to obj("labaTrxType" to "SETTLEMENT", "isExpired" to false)) }
        val list = inDates(r, rows).filter { (r.q("type")?.let { t -> it.s("type") == t } ?: true) && (r.q("method")?.let { m -> it.s("method") == m } ?: true) }
        r.paged(r.filterSort(list, listOf("trxNo"), "date"), 10)
    }
    get("/laba-pay/settlement/{id}") { r ->
        val s = r.co.need("settlement", r.p("id"), "Penyelesaian")
        s.copy().put("items", s.a("itemIds").mapNotNull { r.co.find("reception", it.asString) }.map { q -> obj("id" to q.s("id"), "type" to "PAYMENT_RECEPTION", "typeDesc" to "Pembayaran",
            "date" to q.s("date"), "trxNo" to q.s("trxNo"), "method" to "QRIS", "methodDesc" to "QRIS", "status" to "SUCCESS", "statusDesc" to "Berhasil", "amount" to q.d("amount")) })
    }
    get("/laba-pay/settlement/{id}/download") { r ->
        val s = r.co.need("settlement", r.p("id"), "Penyelesaian")
        pdfReply("${s.s("trxNo")?.replace('/', '-')}.pdf", pdf("Penyelesaian ${s.s("trxNo")}", listOf(r.co.name, "Tanggal: ${day(parseDate(s.s("date")) ?: 0)}", "Jumlah transaksi: ${s.s("trxCount")}",
            "Total: ${rp(s.d("totalAmount"))}", "Biaya layanan: ${rp(s.d("serviceAmount"))}", "Diterima: ${rp(s.d("totalReceiptAmount"))}", "") +
            s.a("itemIds").mapNotNull { r.co.find("reception", it.asString) }.map { "${it.s("trxNo")}  ${rp(it.d("amount"))}" }))
    }

    // Disbursement to a bank account
    get("/laba-pay/disbursement/fee") { obj("adminFee" to DISBURSE_FEE, "fee" to DISBURSE_FEE) }
    get("/laba-pay/disbursement/daily/quota") { r -> quota(r.co) }
    get("/laba-pay/disbursement/{id}") { r -> disJson(this, r.co, r.co.need("disbursement", r.p("id"), "Penarikan")) }
    post("/laba-pay/disbursement") { r ->
        val c = r.co; val l = lp(c); val b = r.obj
        val s = store.authenticate("Bearer " + (r.header("X-Trx-Token") ?: ""), "TRX"); store.sessions.remove(s.token)
        if (l.s("status") == "FREEZE") throw ApiError(400, "Akun LabaPay dibekukan", "LABA_PAY_FROZEN")
        val coa = c.find("coa", b.any("coaBankId") ?: "")?.takeIf { it.s("type") == "BANK" && it.b("isLeaf") } ?: throw ApiError(400, "Rekening bank tidak valid", "BANK_ACCOUNT_INVALID", "coaBankId")
        val amount = b.d("amount")
        if (amount < 10_000) throw ApiError(400, "Minimal penarikan Rp10.000", "AMOUNT_TOO_SMALL", "amount")
        if (amount + DISBURSE_FEE > balance(c).d("activeBalance") + 0.001) throw ApiError(400, "Saldo aktif tidak mencukupi", "BALANCE_NOT_ENOUGH", "amount")
        val q = quota(c)
        if (q.b("isLimited") || amount > q.d("dailyQuotaAmount")) throw ApiError(400, "Kuota penarikan harian terlampaui", "DISBURSEMENT_DAILY_QUOTA_EXCEEDED", "amount")
        // Bank transfer stand-in: the transfer completes at once.
        val d = c.add("disbursement", obj("date" to iso(System.currentTimeMillis()), "trxNo" to "WD/%04d".format(c.next("WD")), "status" to "SUCCESS", "amount" to amount,
            "bankTransferFee" to DISBURSE_FEE, "totalAmount" to amount + DISBURSE_FEE, "coaBankId" to coa.s("id"), "rejectionNote" to null))
        notify(c, "LABA_PAY_DISBURSEMENT_SUCCEED", "Penarikan ${rp(amount)} berhasil", obj("labaPayDisbursement" to obj("trxId" to d.s("id"), "trxNo" to d.s("trxNo"), "amount" to amount, "note" to "")))
        disJson(this, c, d)
    }
}

/** Stand-in hooks for outside services, reachable over HTTP by a run started as a process. */
fun StubServer.labaPayStubRoutes() {
    post("/__stub/qris/{id}/pay", auth = false) { r -> payQris(r.p("id"), r.obj.s("payerName") ?: "Pembeli QRIS") }
    post("/__stub/labapay/settle", auth = false) { settleLabaPay() }
    post("/__stub/labapay/verification", auth = false) { r -> decideVerification(r.obj.s("email") ?: "", r.obj.b("approve")) }
}
