/*
 * Builds and caches one Retrofit ApiService. Its OkHttp client stamps every request with app
 * credentials and turns each 200 or 401 response into a login flag in ReporterPrefs plus an event
 * on a shared PublishSubject. Callers get the service from getApiService and subscribe to
 * getAuthStatus for login changes. They can also apply timeoutTransformer to a Flowable so that
 * socket timeouts surface as ApiException.
 */
package com.ralnovan.sdk.networking.retrofit

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.ralnovan.R
import com.ralnovan.sdk.data.ReporterPrefs
import com.ralnovan.sdk.util.AppIdentity
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.reactivestreams.Publisher
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * Built on the first getApiService call and reused after that, so the interceptors keep the
     * Context from that first call and later contexts are ignored.
     */
    private var apiService: ApiService? = null
    /**
     * Read only when the service is built, so a change after the first getApiService call would
     * not reach the cached service.
     */
    private var baseUrl = "https://api.backend.example"

    private val authStatusSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * A serialized view of the same subject. Interceptors may run on several OkHttp threads at
     * once, and this keeps their onNext calls from overlapping; subscribers of authStatusSubject
     * receive these events.
     */
    private val authStatusEmitter = authStatusSubject.toSerialized()

    @JvmStatic
    fun getApiService(context: Context): ApiService {
        if (apiService == null) {
            apiService = buildApiService(context)
        }
        return apiService as ApiService
    }

    private fun buildApiService(context: Context): ApiService {
        // two of the client's timeouts, 30 seconds each
        val httpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
        // each interceptor is registered on the builder in this order
        httpClientBuilder.addInterceptor(ContextInterceptor(context))
        // OkHttp runs application interceptors in the order added on the way out and in reverse on
        // the way back. So the headers set here are already on the request AuthStatusInterceptor
        // passes on, and AuthStatusInterceptor is the first to see each response.
        httpClientBuilder.addInterceptor(HeaderInterceptor(context))
        httpClientBuilder.addInterceptor(AuthStatusInterceptor(context))

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(ObjectMapper()))
            .client(httpClientBuilder.build())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * A PublishSubject replays nothing, so a subscriber only hears about responses that arrive
     * after it subscribes. Every 200 emits true again, even when the state has not changed.
     */
    @JvmStatic
    fun getAuthStatus(): PublishSubject<Boolean> {
        return authStatusSubject
    }

    internal fun getAuthStatusSubject(): PublishSubject<Boolean> {
        return authStatusSubject
    }

    /**
     * statusCode holds whatever int the thrower passes; TimeoutErrorMapper passes the string
     * resource id of the timeout message, not an HTTP code.
     */
    class ApiException(val statusCode: Int) : RuntimeException()

    fun <T> timeoutTransformer(): FlowableTransformer<T, T> {
        /**
         * One shared transformer serves every T. The unchecked cast holds because the transformer
         * only acts on errors and passes items through unchanged.
         */
        return TimeoutTransformer as FlowableTransformer<T, T>
    }

    private object TimeoutTransformer : FlowableTransformer<Any, Any> {
        override fun apply(upstream: Flowable<Any>): Publisher<Any> {
            // routes upstream errors through TimeoutErrorMapper
            return upstream.onErrorResumeNext(TimeoutErrorMapper)
        }
    }

    private object TimeoutErrorMapper : Function<Throwable, Nothing> {
        /**
         * Never returns a fallback Publisher, so the stream still ends in an error. A
         * SocketTimeoutException is replaced by an ApiException, and any other error is thrown
         * again.
         */
        override fun apply(t: Throwable): Nothing {
            return if (t is SocketTimeoutException) {
                throw ApiException(R.string.error_network_timeout_exception)
            } else {
                throw t
            }
        }
    }


    private class HeaderInterceptor(private val context: Context) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val packageName = context.packageName
            // Example: package com.example.app with app id abc123 gives the header value
            // com.example.app:abc123; when the app id equals the package name, the package name is
            // sent alone.
            var appId = AppIdentity.INSTANCE.getAppId(context, packageName)
            if (appId != packageName) {
                appId = "$packageName:$appId"
            }
            val apiKey = AppIdentity.INSTANCE.getApiKey(context, packageName)
            val hash = AppIdentity.INSTANCE.getHash(context, packageName)
            // each credential is set as a request header
            val request = chain.request().newBuilder()
                .header("app_id", appId)
                .header("api_key", apiKey)
                .header("hash", hash)
                .build()
            return chain.proceed(request)
        }
    }

    private class AuthStatusInterceptor(private val context: Context) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            val response = chain.proceed(request)

            // Only 200 and 401 change the stored state; any other code, other 2xx codes included,
            // leaves the flag and the subject untouched. The flag is saved before the event is
            // emitted.
            when (response.code()) {
                200 -> {
                    ReporterPrefs.SessionStore.setLoggedIn(context, true)
                    authStatusEmitter.onNext(true)
                }
                401 -> {
                    ReporterPrefs.SessionStore.setLoggedIn(context, false)
                    authStatusEmitter.onNext(false)
                }
            }

            // The response is handed back unread, so its body stays available to Retrofit.
            return response
        }
    }
}
