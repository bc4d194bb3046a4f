/*
 * Carries one other-cost entry for Gson, where @Expose and @SerializedName map each property to a
 * JSON key of the same name.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * id defaults to null, and every other field must be supplied.
 */
data class OtherCostBody(

    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("costType")
    val costType: String,

    @Expose
    @SerializedName("date")
    val date: String,

    @Expose
    @SerializedName("from")
    val from: String,

    @Expose
    @SerializedName("paid")
    val paid: Double,

    @Expose
    @SerializedName("note")
    val note: String
)
