/*
 * Holds a new contact's personal, company and address details as one immutable value object.
 */
package com.quatador.kakutor.model.request

import com.quatador.kakutor.constants.ConstantValues

/**
 * If countryCodePhone is left out, it takes ConstantValues.COUNTRY_CODE_DEFAULT.
 */
data class ContactNewBody(
    val name: String,
    val email: String,
    val phone: String,
    val types: List<String>,
    val companyName: String,
    val companyPhone: String,
    val address: String,
    val districts: String,
    val city: String,
    val province: String,
    val postalCode: String,
    val note: String,
    val countryCodePhone: String = ConstantValues.COUNTRY_CODE_DEFAULT,
)
