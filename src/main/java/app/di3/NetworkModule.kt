/*
 * Builds the Retrofit service for event batches on an OkHttp client with fixed timeouts and a
 * header-adding interceptor. Each call to provideTrackerApi creates a new Retrofit, and with it a
 * new OkHttp client.
 */
package app.di3

import app.tracker.TrackerConfig
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import transmission.EventBatchApi

class NetworkModule {

    fun provideTrackerApi(): EventBatchApi {
        return provideRetrofit().create(EventBatchApi::class.java)
    }

    /**
     * The base URL is read once per Retrofit instance; changing the server URL later needs a new
     * EventBatchApi.
     */
    private fun provideRetrofit(): Retrofit {
        val okHttpClient = createOkHttpClient()

        // checkNotNull throws IllegalStateException when no server URL is configured, before any
        // request is made.
        return Retrofit.Builder()
            .baseUrl(checkNotNull(TrackerConfig.serverUrl))
            .client(okHttpClient)
            .build()
    }

    fun createOkHttpClient(): OkHttpClient {
        val gzipInterceptor = provideGzipInterceptor()

        // Connect, read and write each time out after 60 seconds.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(gzipInterceptor)
            .build()
    }

    private fun provideGzipInterceptor(): Interceptor {
        return ContentEncodingInterceptor
    }

    private object ContentEncodingInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Only the header is added to a copied request; the body is forwarded unchanged.
            val compressedRequest = request.newBuilder()
                .header("X-Content-Encoding", "gzip")
                .build()
            return chain.proceed(compressedRequest)
        }
    }

    companion object
}
