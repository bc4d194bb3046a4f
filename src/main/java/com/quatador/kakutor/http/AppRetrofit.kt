/*
 * Builds Retrofit service proxies over an OkHttp client with the configured connect timeout and a
 * Gson converter. When a bearer token is given, an interceptor adds the auth and client headers.
 * If withInterceptor is also set, the interceptor reads each response body for an EXPIRED_TOKEN
 * message type and replays the request once with the token then stored. Token refresh depends on
 * the shared activity field: the interceptor asks that activity to refresh, waits while its
 * refreshTokenJob is non-null, and reads the new token from its spManager.
 */
package com.quatador.kakutor.http

import android.util.Log
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

object AppRetrofit {

    /**
     * The interceptor reads refreshTokenJob, requestRefreshToken and spManager from this activity.
     * While it is null, no refresh is requested and no waiting happens.
     */
    var activity: AppActivity? = null
    var isOpenDialogExpired = false

    /**
     * Each call builds a new client and Retrofit instance, so the given token is fixed into that
     * proxy's headers. Only the expired-token retry rereads the stored token.
     */
    fun <T> create(
        service: Class<T>,
        authorization: String? = null,
        withInterceptor: Boolean = true
    ): T {

        return getRetrofit(authorization, withInterceptor, service).create(service)
    }

    private fun <T> getRetrofit(
        authorization: String? = null,
        withInterceptor: Boolean = true,
        service: Class<T>
    ): Retrofit {

        // At Level.NONE this interceptor is installed but logs nothing; raise the level to see
        // traffic.
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        val httpClient = OkHttpClient.Builder()
            .connectTimeout(HttpConfig.TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(logging)

        // Without an authorization value no interceptor is added, so no headers are set and no
        // expired-token handling runs, whatever withInterceptor says.
        if (authorization != null) {
            httpClient.addInterceptor(
                Interceptor { chain ->
                    val original: Request = chain.request()
                    // addHeader appends rather than replaces, so any Authorization already on the
                    // request stays alongside this one.
                    val request: Request = original.newBuilder()
                        .addHeader("Authorization", "Bearer $authorization")
                        .addHeader("Source", "MOBILE")
                        .addHeader("Accept-Language", "id")
                        .build()

                    val response = chain.proceed(request)
                    if (withInterceptor) {
                        try {
                            // peekBody copies the body without consuming it, so Retrofit can still
                            // read the returned response. A non-JSON body throws here and lands in
                            // the generic catch below.
                            val jsonUnWrap = response.peekBody(Long.MAX_VALUE).let { responseBody ->
                                JSONObject(responseBody.string())
                            }
                            val messageType = JsonUtil.getString(jsonUnWrap, "messageType") ?: ""
                            // This is a substring match, so any messageType containing
                            // EXPIRED_TOKEN triggers a retry. A missing messageType becomes "" and
                            // never matches.
                            if (messageType.contains("EXPIRED_TOKEN") == true) {
                                // A refresh is started only when none is running, so concurrent
                                // requests that hit expiry share one job.
                                if (activity?.refreshTokenJob == null) {
                                    activity?.requestRefreshToken()
                                }

                                // wait for the running token refresh, then retry with the new token
                                if (activity?.refreshTokenJob != null) {
                                    // runBlocking holds OkHttp's calling thread. The job is polled
                                    // every 300 ms, then there is a fixed 1000 ms pause. Example:
                                    // a job that ends after 700 ms is seen null at the 900 ms
                                    // poll, so the retry starts at about 1900 ms.
                                    return@Interceptor runBlocking {
                                        while (activity?.refreshTokenJob != null) {
                                            delay(300)
                                        }
                                        delay(1000)
                                        val token = activity?.spManager?.getString("token")

                                        val newRequest: Request = chain.request().newBuilder()
                                            .addHeader("Authorization", "Bearer $token")
                                            .addHeader("Source", "MOBILE")
                                            .addHeader("Accept-Language", "id")
                                            .build()
                                        // The first response is closed before proceeding again, so
                                        // its connection is released before the retry.
                                        response.close()
                                        chain.proceed(newRequest)
                                    }
                                }

                                // This path is reached when refreshTokenJob is still null right
                                // after the request, for instance when the refresh ended at once.
                                // The retry then uses whatever token is stored, with no wait.
                                val token = activity?.spManager?.getString("token")

                                val newRequest: Request = original.newBuilder()
                                    .addHeader("Authorization", "Bearer $token")
                                    .addHeader("Source", "MOBILE")
                                    .addHeader("Accept-Language", "id")
                                    .build()

                                response.close()
                                return@Interceptor chain.proceed(newRequest)
                            }
                        } catch (e: IOException) {
                            // A retry that fails on the network fails the call, since the first
                            // response is closed by then.
                            throw e
                        } catch (e: Exception) {
                            // Any other failure here, such as a body that is not JSON, is logged,
                            // and the untouched original response is returned.
                            Log.e("Interceptor", e.message.toString())
                        }
                    }

                    // Responses without an expired-token messageType, and those where the body
                    // could not be parsed, pass through unchanged.
                    response
                }
            )
        }

        val converterFactory = GsonConverterFactory.create()

        val builder = Retrofit.Builder()
            .baseUrl(getBaseUrl(service))
            .addConverterFactory(converterFactory)
            .client(httpClient.build())

        return builder.build()
    }

    fun <T> getBaseUrl(service: Class<T>): String {
        // Every service gets the same host: production, unless the kakutor.baseUrl setting points elsewhere.
        return System.getProperty("kakutor.baseUrl") ?: "https://${HttpConfig.BASE_PRODUCTION_URL}"
    }
}
