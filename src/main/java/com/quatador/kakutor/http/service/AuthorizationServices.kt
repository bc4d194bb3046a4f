/*
 * Declares the Retrofit endpoints used for registration and activation, company and licence
 * registration, password and SSO login, password reset and token refresh. All of them except
 * requestRefreshToken return a Call, which the caller must execute or enqueue. Each returns the
 * raw ResponseBody for the caller to parse.
 */
package com.quatador.kakutor.http.service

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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AuthorizationServices {

    // Forget Password
    @Headers("Accept-Language: id")
    @POST("user/email/mobile/forget")
    fun emailForgetPassword(@Body body: ForgetPasswordBody): Call<ResponseBody>

    @PUT("user/mobile/activation")
    fun activation(@Body body: TokenBody): Call<ResponseBody>

    // Register
    @Headers("Accept-Language: id")
    @POST("user/mobile/register")
    fun register(@Body body: RegisterBody): Call<ResponseBody>

    @Headers("Accept-Language: id")
    @POST("user/email/mobile/register")
    fun emailRegister(@Body body: TokenBody): Call<ResponseBody>

    @PUT("user/mobile/account")
    fun registerCompany(@Body body: RegisterCompanyBody): Call<ResponseBody>

    @PUT("user/licenseRegister")
    fun registerLicence(@Body body: RegisterLicenceBody): Call<ResponseBody>

    // Login
    @Headers("Accept-Version: 2", "Accept-Language: id")
    @POST("user/login")
    fun login(@Body body: LoginBody): Call<ResponseBody>

    /**
     * The provider name is a URL-encoded path segment, so this single method serves any provider
     * string. Like the register, forget-password and login calls, it sends a fixed
     * Accept-Language: id header.
     */
    @Headers("Accept-Language: id")
    @POST("user/login/sso/{authProvider}")
    fun loginSso(@Path("authProvider") provider: String, @Body body: RegisterLoginSso): Call<ResponseBody>

    @PUT("user/password/reset")
    fun resetPassword(@Body body: PasswordBody): Call<ResponseBody>

    /**
     * The only suspend method here, so it is awaited inside a coroutine and returns the Response
     * directly.
     */
    @GET("user/token/refresh")
    suspend fun requestRefreshToken(): Response<ResponseBody>

}
