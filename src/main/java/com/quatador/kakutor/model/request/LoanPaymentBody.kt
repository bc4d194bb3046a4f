/*
 * Carries loan data for Gson, with each property bound to an explicit JSON key of the same name
 * and marked @Expose, so it is kept even when Gson only handles exposed fields.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only id is optional and defaults to null; the other seven fields must be supplied.
 */
data class LoanPaymentBody (
    @Expose
    @SerializedName("id") val id: String? = null,
    @Expose
    @SerializedName("loanFrom") val loanFrom: String,
    @Expose
    @SerializedName("lenderName") val lenderName: String,
    @Expose
    @SerializedName("date") val date: String,
    @Expose
    @SerializedName("loanTerm") val loanTerm: Int,
    @Expose
    @SerializedName("from") val from: String,
    @Expose
    @SerializedName("loanValue") val loanValue: Long,
    @Expose
    @SerializedName("loanBalance") val loanBalance: Long
)
