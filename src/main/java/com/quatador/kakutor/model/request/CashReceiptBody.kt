/*
 * Carries a cash receipt as a Gson request body whose JSON keys match the property names, with the
 * cash value, balance and paid amounts held as Long values.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The id defaults to null, so Gson leaves it out of the JSON unless serializeNulls is enabled,
 * while every other property must be supplied.
 */
data class CashReceiptBody(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("receiverName")
    @Expose
    val receiverName: String,
    @SerializedName("date")
    @Expose
    val date: String,
    @SerializedName("note")
    @Expose
    val note: String,
    @SerializedName("from")
    @Expose
    val from: String,
    @SerializedName("cashValue")
    @Expose
    val cashValue: Long,
    @SerializedName("balance")
    @Expose
    val balance: Long,
    @SerializedName("paid")
    @Expose
    val paid: Long
)
