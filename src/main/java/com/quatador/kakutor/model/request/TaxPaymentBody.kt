/*
 * Tax payment payload whose Gson annotations map each property to a JSON key of the same name.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TaxPaymentBody (

    @Expose
    @SerializedName("id")
    val id: String?= null,

    @Expose
    @SerializedName("date")
    val date: String,

    @Expose
    @SerializedName("taxType")
    val taxType: String,

    @Expose
    @SerializedName("from")
    val from: String,

    @Expose
    @SerializedName("taxPeriod")
    val taxPeriod: Int? = null,

    @Expose
    @SerializedName("taxYear")
    val taxYear: Int? = null,

    @Expose
    @SerializedName("paid")
    val paid: Long

    )
