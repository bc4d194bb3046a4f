/*
 * Describes one expense entry for Gson, with each JSON key matching its property's name.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * id, noteValue, pph and note may be null, and only id and note default to null; paid is a Double
 * while noteValue and pph are Longs.
 */
data class ExpensesCostBody(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("invoiceTaxNo")
    val invoiceTaxNo: String,
    @Expose
    @SerializedName("date")
    val date: String,
    @Expose
    @SerializedName("expensesType")
    val expensesType: String,
    @Expose
    @SerializedName("from")
    val from: String,
    @Expose
    @SerializedName("noteValue")
    val noteValue: Long?,
    @Expose
    @SerializedName("pph")
    val pph: Long?,
    @Expose
    @SerializedName("paid")
    val paid: Double,
    @Expose
    @SerializedName("note")
    val note: String? = null,
)
