/*
 * Plain JUnit checks, without Robolectric, of ValidationUtil's password and fraction rules and
 * RegexUtil's email and phone patterns, each tested with accepted and refused inputs.
 */
package com.quatador.kakutor.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidationUtilTest {
    @Test
    fun passwordNeedsEightCharactersWithLettersAndDigits() {
        // A password needs eight or more characters with both letters and digits. A refusal
        // carries a non-blank message.
        assertTrue(ValidationUtil.passwordValidation("rahasia123").status)
        assertFalse(ValidationUtil.passwordValidation("abc123").status)
        assertFalse(ValidationUtil.passwordValidation("abcdefghij").status)
        assertFalse(ValidationUtil.passwordValidation("1234567890").status)
        assertTrue(ValidationUtil.passwordValidation("abc123").message!!.isNotBlank())
    }

    @Test
    fun labaPayRejectsFractions() {
        // decimalValidation is true when the amount has a fraction, so true marks the amount to
        // refuse.
        assertFalse(ValidationUtil.decimalValidation(150000.0))
        assertTrue(ValidationUtil.decimalValidation(150000.5))
    }

    @Test
    fun emailAndPhoneFormats() {
        assertTrue(RegexUtil.matchEmail("budi.santoso@contoh.co.id"))
        // An email needs a dot in its domain and no spaces.
        assertFalse(RegexUtil.matchEmail("budi@contoh"))
        assertFalse(RegexUtil.matchEmail("budi contoh@mail.com"))
        assertTrue(RegexUtil.matchPhone("081234567890"))
        // A leading + is allowed. Seven digits are too few, and dashes are refused.
        assertTrue(RegexUtil.matchPhone("+6281234567"))
        assertFalse(RegexUtil.matchPhone("0812345"))
        assertFalse(RegexUtil.matchPhone("0812-3456-7890"))
    }
}
