/*
 * Maps enum values to string resources, report titles and colour resources for display.
 * Contact-type colours come in pairs, a text colour and a background, and each can be reached as a
 * plain function or as an extension on ContactType.
 */
package com.quatador.kakutor.constants

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R

/**
 * Built mutable but exposed as a read-only Map; LENDER has no entry, so a lookup for it returns
 * null.
 */
val CONTACT_TYPE_MAPPING: Map<ContactType, Int> = mutableMapOf(
    ContactType.CUSTOMER to R.string.pelanggan,
    ContactType.SUPPLIER to R.string.pemasok
)

/**
 * The null key stands for the no-filter choice.
 */
val CONTACT_TYPE_FILTER_MAPPING: Map<ContactType?, Int> = mutableMapOf(
    null to R.string.semua,
    ContactType.CUSTOMER to R.string.pelanggan,
    ContactType.SUPPLIER to R.string.pemasok
)

val REPORT_OUTPUT_NAMES = mapOf(
    ReportType.BALANCE_SHEET to "Laporan Posisi Keuangan",
    ReportType.INCOME_STATEMENT to "Laporan Laba & Rugi",
    ReportType.INCOME to "Laporan Pemasukan",
    ReportType.OUTCOME to "Laporan Pengeluaran"
)

/**
 * CUSTOMER, SUPPLIER and LENDER each get their own shade; any other type falls back to grey_80.
 */
fun getContactTypeColorResource(type: ContactType) : Int {
    return when(type) {
        ContactType.CUSTOMER -> R.color.blue_80
        ContactType.SUPPLIER -> R.color.orange_80
        ContactType.LENDER -> R.color.green_80
        else -> R.color.grey_80
    }
}

/**
 * JvmName avoids a JVM signature clash, because the extension compiles to a static method taking a
 * ContactType, just like the top-level function.
 */
@JvmName("getContactTypeColorResourceOf")
fun ContactType.getContactTypeColorResource(): Int = getContactTypeColorResource(this)

@JvmName("getContactTypeBackgroundResourceOf")
fun ContactType.getContactTypeBackgroundResource(): Int = getContactTypeBackgroundResource(this)

fun getContactTypeBackgroundResource(type: ContactType) : Int {
    return when(type) {
        ContactType.CUSTOMER -> R.color.blue_10
        ContactType.SUPPLIER -> R.color.orange_10
        ContactType.LENDER -> R.color.green_10
        else -> R.color.grey_20
    }
}

/**
 * Text colour of AppTextView and AppEditText: text_primary, grey_60 while disabled.
 */
fun getTextColorStatePrimary(context: Context): ColorStateList = ColorStateList(
    arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
    intArrayOf(ContextCompat.getColor(context, R.color.grey_60), ContextCompat.getColor(context, R.color.text_primary))
)
