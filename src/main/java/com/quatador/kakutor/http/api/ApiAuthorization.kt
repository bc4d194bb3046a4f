/*
 * Wraps the registration, login, password reset and token refresh requests on
 * AuthorizationServices. Calls made before the user has a token use service() with no argument,
 * which relies on the default token declared in BaseApi. Later steps pass the token received
 * earlier. Every method except requestRefreshToken returns a Call that has not run yet.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.AuthorizationServices
import com.quatador.kakutor.model.request.ForgetPasswordBody
import com.quatador.kakutor.model.request.LoginBody
import com.quatador.kakutor.model.request.PasswordBody
import com.quatador.kakutor.model.request.RegisterBody
import com.quatador.kakutor.model.request.RegisterCompanyBody
import com.quatador.kakutor.model.request.RegisterLicenceBody
import com.quatador.kakutor.model.request.RegisterLoginSso
import com.quatador.kakutor.model.request.TokenBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

object ApiAuthorization : BaseApi<AuthorizationServices> {
    override fun service(token: String?): AuthorizationServices {
        return AppRetrofit.create(AuthorizationServices::class.java, token)
    }

    private fun serviceWithoutInterceptor(token: String): AuthorizationServices {
        return AppRetrofit.create(AuthorizationServices::class.java, token, withInterceptor = false)
    }

    fun registerUser(body: RegisterBody): Call<ResponseBody> {
        return service().register(body)
    }

    fun registerCompany(authorization: String, body: RegisterCompanyBody): Call<ResponseBody> {
        return service(authorization).registerCompany(body)
    }

    fun registerLicence(authorization: String, body: RegisterLicenceBody): Call<ResponseBody> {
        return service(authorization).registerLicence(body)
    }

    /**
     * The same authorization string is used twice: as the service token, and wrapped in a
     * TokenBody as the request body.
     */
    fun activation(authorization: String): Call<ResponseBody> {
        return service(authorization).activation(TokenBody(authorization))
    }

    fun login(body: LoginBody): Call<ResponseBody> {
        return service().login(body)
    }

    /**
     * provider is a separate argument next to the SSO body, and both go to the service unchanged.
     */
    fun loginSso(provider: String, body: RegisterLoginSso): Call<ResponseBody> {
        return service().loginSso(provider, body)
    }

    fun emailForgetPassword(body: ForgetPasswordBody): Call<ResponseBody> {
        return service().emailForgetPassword(body)
    }

    fun resetPassword(body: PasswordBody, token: String): Call<ResponseBody> {
        return service(token).resetPassword(body)
    }

    /**
     * Takes the token out of the TokenBody and uses it only to build a service without the
     * interceptor. No body is sent with the request.
     */
    suspend fun requestRefreshToken(body: TokenBody): Response<ResponseBody> {
        return serviceWithoutInterceptor(body.token).requestRefreshToken()
    }

    /**
     * Here the token travels only in the TokenBody request body, not as the service token.
     */
    fun emailRegister(token: String): Call<ResponseBody> {
        return service("").emailRegister(TokenBody(token))
    }
}
