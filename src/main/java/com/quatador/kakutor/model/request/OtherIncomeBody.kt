/*
 * Carries one other-income entry for Gson, where @SerializedName maps Kotlin names to different
 * JSON keys, so paymentValue is sent as total.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * invoiceId maps to the id key and defaults to null.
 */
data class OtherIncomeBody(
	@SerializedName("id")
	@Expose
	val invoiceId: String? = null,

	@SerializedName("date")
	@Expose
	val invoiceDate: String,

	@SerializedName("to")
	@Expose
	val depositTo: String,

	@SerializedName("incomeType")
	@Expose
	val incomeType: String,

	@SerializedName("note")
	@Expose
	val description: String,

	@SerializedName("total")
	@Expose
	val paymentValue: Double
)
