/*
 * Holds compile-time constants for the network layer. These are host names without a scheme for
 * development, staging and production, an API path, the connect timeout in seconds used by
 * AppRetrofit, and storage URL prefixes for avatars and contact photos in production and
 * development.
 */
package com.quatador.kakutor.http

object HttpConfig {
    const val RELEASE_STAGING = true
    const val SSL_MODE = true
    const val BASE_DEVELOPMENT_URL_OLD = "dev.app.example"
    const val BASE_DEVELOPMENT_URL = "dev-api.app.example/"
    const val BASE_PRODUCTION_URL = "api.app.example"
    const val BASE_STAGING_URL = "api-staging.app.example"
    const val PATH_API = "/api/"
    /**
     * The timeout is in seconds: 180 means three minutes.
     */
    const val TIMEOUT: Long = 180

    const val AVATAR_PROD_BASE_URL = "https://storage.googleapis.com/appbucket/avatar/"
    const val AVATAR_DEV_BASE_URL =
        "https://storage.googleapis.com/appbucket-dev/avatar/"

    const val AVATAR_PROD_CONTACT_BASE_URL = "https://storage.googleapis.com/appbucket/contact/photo/"
    const val AVATAR_DEV_CONTACT_BASE_URL = "https://storage.googleapis.com/appbucket-dev/contact/photo/"

}
