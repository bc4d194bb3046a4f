// Stand-in backend (test/local stub): sign-up, activation, login (e-mail and Google stand-in), tokens and password reset.
package stubserver

import java.util.Base64

/** Stand-in for Google sign-in: an ID token bound to an e-mail, accepted by POST /user/login/sso/GOOGLE. */
fun StubServer.googleIdToken(email: String): String = synchronized(store) { randomToken(64).also { store.googleTokens[it] = email.trim().lowercase() } }

/** The last activation key e-mailed to [email] (what the link's last path segment carries). */
fun StubServer.activationKey(email: String): String? = lastMail(email, "ACTIVATION")
/** The last password-reset key e-mailed to [email]. */
fun StubServer.resetKey(email: String): String? = lastMail(email, "RESET")
fun StubServer.lastMail(email: String, subject: String) = synchronized(store) { store.mails.lastOrNull { it.s("to").equals(email, true) && it.s("subject") == subject }?.s("key") }

private fun StubServer.sendActivation(u: User) {
    store.sessions.values.removeIf { it.userId == u.id && it.kind == "ACTIVATION" }
    val key = store.issue(u.id, "ACTIVATION", 24L * 3600 * 1000)
    store.mail(u.email, "ACTIVATION", "https://app.example/verification/$key", key)
}

private fun ssoConflict(u: User): Nothing =
    throw ApiError(400, "Akun ini terdaftar melalui ${u.sso.joinToString()}", "USER_LOGIN_ACCOUNT_HAS_SSO", "email", arr(u.sso))

private fun emailOf(idToken: String, store: Store): String? = store.googleTokens[idToken] ?: try {
    // A JWT-shaped ID token: its payload names the e-mail (the stand-in does not verify Google's signature).
    val payload = String(Base64.getUrlDecoder().decode(idToken.split('.')[1].padEnd((idToken.split('.')[1].length + 3) / 4 * 4, '=')))
    // Only the email claim is read, with a regex, and the token's expiry, audience and issuer are
    // never checked, whereas Google's ID-token verification rejects a token whose exp, aud or iss
    // does not match.
    Regex("\"email\"\\s*:\\s*\"([^\"]+)\"").find(payload)?.groupValues?.get(1)
} catch (e: Exception) { null }

fun StubServer.authRoutes() {
    post("/user/mobile/register", auth = false) { r ->
        val email = r.obj.any("email")?.trim()?.lowercase() ?: throw ApiError(400, "Email wajib diisi", "EMAIL_REQUIRED", "email")
        val password = r.obj.any("password") ?: throw ApiError(400, "Kata sandi wajib diisi", "PASSWORD_REQUIRED", "password")
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) throw ApiError(400, "Format email tidak valid", "EMAIL_INVALID", "email")
        var u = store.userByEmail(email)
        if (u != null && u.sso.isNotEmpty() && u.passwordHash == null) ssoConflict(u)
        if (u != null && u.active) throw ApiError(400, "Email sudah terdaftar", "USER_EMAIL_ALREADY_EXIST", "email")
        if (u == null) { u = User(newId(), email); store.users[u.id] = u }
        u.passwordHash = sha(password)
        r.obj.any("fullName")?.let { u.fullName = it }
        r.obj.any("phoneNumber")?.let { u.phoneNumber = it }
        sendActivation(u)
        ok(obj("token" to store.issue(u.id, "REGISTER", 7L * 24 * 3600 * 1000), "email" to email), "Email aktivasi telah dikirim")
    }
    // Resend the activation e-mail; the body carries the token answered by registration.
    post("/user/email/mobile/register", auth = false) { r ->
        val s = store.authenticate("Bearer " + (r.obj.any("token", "refreshToken") ?: ""), "REGISTER")
        val u = store.users.getValue(s.userId)
        if (u.active) throw ApiError(400, "Akun sudah aktif", "USER_ALREADY_ACTIVE")
        sendActivation(u)
        ok(true, "Email aktivasi telah dikirim")
    }
    put("/user/mobile/activation", auth = false) { r ->
        val key = r.obj.any("token") ?: r.header("Authorization")?.removePrefix("Bearer ")?.trim()
        val s = store.authenticate("Bearer $key", "ACTIVATION")
        store.sessions.remove(s.token)
        val u = store.users.getValue(s.userId)
        u.active = true
        ok(store.sessionData(u), "Akun berhasil diaktivasi")
    }
    post("/user/login", auth = false) { r ->
        val u = store.userByEmail(r.obj.any("email", "username")) ?: throw ApiError(400, "Email atau kata sandi salah", "USER_LOGIN_FAILED", "email")
        if (u.passwordHash == null && u.sso.isNotEmpty()) ssoConflict(u)
        if (u.passwordHash != sha(r.obj.any("password") ?: "")) throw ApiError(400, "Email atau kata sandi salah", "USER_LOGIN_FAILED", "password")
        if (!u.active) throw ApiError(400, "Akun belum diaktivasi, silakan cek email Anda", "USER_NOT_ACTIVE", "email")
        ok(store.sessionData(u), "Berhasil masuk")
    }
    post("/user/login/sso/{provider}", auth = false) { r ->
        val provider = r.p("provider").uppercase()
        val idToken = r.obj.any("idToken", "token", "authCode") ?: throw ApiError(400, "Token SSO wajib diisi", "SSO_TOKEN_REQUIRED")
        val email = emailOf(idToken, store)?.lowercase() ?: throw ApiError(400, "Token $provider tidak valid", "SSO_TOKEN_INVALID")
        val u = store.userByEmail(email) ?: User(newId(), email).also { store.users[it.id] = it }
        u.sso += provider; u.active = true
        ok(store.sessionData(u), "Berhasil masuk")
    }
    get("/user/token/refresh", auth = false) { r ->
        val s = store.authenticate(r.header("Authorization"), "REFRESH")
        store.sessions.remove(s.token)
        ok(store.sessionData(store.users.getValue(s.userId)))
    }
    post("/user/email/mobile/forget", auth = false) { r ->
        val u = store.userByEmail(r.obj.any("email"))
        if (u == null || !u.active) return@post ok(false, "Email tidak terdaftar")
        val key = store.issue(u.id, "RESET", 3600 * 1000L)
        store.mail(u.email, "RESET", "https://app.example/reset-password/$key", key)
        ok(true, "Email atur ulang kata sandi telah dikirim")
    }
    put("/user/password/reset", auth = false) { r ->
        val s = store.authenticate(r.header("Authorization"), "RESET")
        val password = r.obj.any("password") ?: throw ApiError(400, "Kata sandi wajib diisi", "PASSWORD_REQUIRED", "password")
        store.sessions.remove(s.token)
        store.users.getValue(s.userId).passwordHash = sha(password)
        ok(true, "Kata sandi berhasil diubah")
    }
    put("/account/password/change") { r ->
        val u = r.user
        if (u.passwordHash != null && u.passwordHash != sha(r.obj.any("oldPassword") ?: "")) throw ApiError(400, "Kata sandi lama salah", "OLD_PASSWORD_WRONG", "oldPassword")
        u.passwordHash = sha(r.obj.any("newPassword") ?: throw ApiError(400, "Kata sandi baru wajib diisi", "PASSWORD_REQUIRED", "newPassword"))
        ok(true, "Kata sandi berhasil diubah")
    }
    put("/user/mobile/account") { r ->
        val u = r.user
        val body = r.obj
        u.fullName = body.any("fullName") ?: u.fullName
        if (u.companyId == null) {
            var code: String
            do { code = randomToken(6).uppercase() } while (store.companies.values.any { it.code == code })
            val c = Company(newId(), code, System.currentTimeMillis())
            c.profile.put("name", body.any("company", "companyName") ?: "LabaSaku").put("address", body.any("address") ?: "")
                .put("email", u.email).put("phone", u.phoneNumber).put("brand", "").put("referralCode", body.any("referralCode"))
            store.companies[c.id] = c
            u.companyId = c.id
            seedCompany(c)
        }
        if (u.address.isEmpty()) u.address = body.any("address") ?: ""
        ok(store.sessionData(u), "Perusahaan berhasil didaftarkan")
    }
    // Chosen product at sign-up: recorded only; it gives no paid period.
    put("/user/licenseRegister") { r ->
        r.co.profile.put("productChoice", r.obj.any("licenseName"))
        ok(store.sessionData(r.user))
    }
    put("/user/notif/token/{token}") { r -> r.user.notifToken = r.p("token"); ok(true) }
    delete("/user/notif/token") { r -> r.user.notifToken = null; ok(true) }
}
