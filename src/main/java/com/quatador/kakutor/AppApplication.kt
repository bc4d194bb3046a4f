/*
 * Holds one application-wide authorization API client, created through AppRetrofit on first
 * access.
 */
package com.quatador.kakutor

import android.app.Application
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.AuthorizationServices

class AppApplication : Application() {
    val apiAuth by lazy { AppRetrofit.create(AuthorizationServices::class.java) }
}
