package com.quatador.kakutor.util

object RegexUtil {
    private val EMAIL = Regex("^[A-Za-z0-9+._%\\-]{1,256}@[A-Za-z0-9][A-Za-z0-9\\-]{0,64}(\\.[A-Za-z0-9][A-Za-z0-9\\-]{0,25})+$")

    /** Digits only, 9 to 15 of them, with an optional leading "+". */
    private val PHONE = Regex("^\\+?[0-9]{9,15}$")

    fun matchEmail(text: String): Boolean = EMAIL.matches(text)

    fun matchPhone(text: String): Boolean = PHONE.matches(text)
}
