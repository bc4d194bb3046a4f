package com.quatador.kakutor.util

object ValidationUtil {
    const val PASSWORD_MIN_LENGTH = 8

    /** status is false when the rule fails; message then says which rule. */
    data class ValidationResult(val status: Boolean, val message: String? = null)

    /** At least 8 characters, with at least one letter and one digit. */
    fun passwordValidation(password: String): ValidationResult = when {
        password.length < PASSWORD_MIN_LENGTH ->
            ValidationResult(false, "Kata sandi minimal $PASSWORD_MIN_LENGTH karakter.")
        password.none { it.isLetter() } || password.none { it.isDigit() } ->
            ValidationResult(false, "Kata sandi harus berisi huruf dan angka.")
        else -> ValidationResult(true)
    }

    /** True when the amount has a fraction, which LabaPay payments do not accept. */
    fun decimalValidation(amount: Double): Boolean = amount % 1.0 != 0.0
}
