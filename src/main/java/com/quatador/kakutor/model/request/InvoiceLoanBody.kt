/*
 * Holds a loan invoice for Gson, whose @SerializedName keys rename invoiceId to id, invoiceDate to
 * date and depositTo to to in the JSON.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InvoiceLoanBody(
    @Expose
    @SerializedName("id")
    val invoiceId: String? = null,
    @Expose
    @SerializedName("date")
    val invoiceDate: String,
    @Expose
    @SerializedName("to")
    val depositTo: String,
    @Expose
    @SerializedName("loanFrom")
    val loanFrom: String,
    @Expose
    @SerializedName("creditorName")
    val creditorName: String,
    @Expose
    @SerializedName("loanValue")
    val loanValue: Long,
    @Expose
    @SerializedName("tenor")
    val tenor: Long,
    @Expose
    @SerializedName("loanBalance")
    val loanBalance: Long
)
