package com.quatador.kakutor.http.api

/**
 * T is the Retrofit service type. Calling service() with no argument passes a null token.
 */
interface BaseApi<T> {

    // Builds the Retrofit service, authorised with the given token.
    fun service(token: String? = null): T

}
