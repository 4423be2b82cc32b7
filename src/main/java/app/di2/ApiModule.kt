/*
 * Builds the Retrofit SolvarenService. provideTrackerApi first assembles an OkHttpClient and then
 * passes it, with the injected Gson, to a Retrofit builder whose base URL comes from string
 * resources. The client chains three application interceptors, applies 30-second timeouts and
 * keeps a disk cache under the app's cache directory. getBaseUrl is the only open hook, so a
 * subclass can redirect every call without changing the client setup.
 */
package app.di2

import android.content.Context
import app.api.EmptyBodyInterceptor
import app.api.SolvarenService
import app.tracking2.DeviceInfo
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import dagger.Module
import dagger.Provides
import de.solvaren.epflpanel.R
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Module
open class ApiModule {

    @Provides
    @Singleton
    fun provideTrackerApi(context: Context, gson: Gson, deviceInfo: DeviceInfo) =
            createRetrofit(context, gson, createOkHttpClient(context, deviceInfo))
                    .create(SolvarenService::class.java)

    /**
     * Scheme and host strings are joined with nothing between them, so together the two resources
     * must form a complete absolute URL that Retrofit accepts as a base.
     */
    protected open fun getBaseUrl(context: Context): String {
        return context.getString(R.string.uri_scheme) + context.getString(R.string.uri_host)
    }

    private fun createTrackerInterceptor(): EmptyBodyInterceptor {
        return EmptyBodyInterceptor()
    }

    private fun createHttpCache(context: Context): Cache {
        val cacheDir = context.cacheDir
        val cacheLocation = File(cacheDir, "retrofit-cache")
        // 30 MiB, that is 31,457,280 bytes; the Int product fits, and toLong matches the Long size
        // parameter of Cache.
        val cacheSizeInBytes = (30 * 1024 * 1024).toLong()
        return Cache(cacheLocation, cacheSizeInBytes)
    }

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        // Level NONE keeps the interceptor in the chain but makes it log nothing.
        return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
    }

    /**
     * addHeader appends rather than replaces, so a request that already carries either header ends
     * up with two values for it.
     */
    private fun addUserAgentHeader(deviceInfo: DeviceInfo, chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("User-Agent", deviceInfo.getUserAgent())
                .addHeader("Content-Type", "application/json")
                .build())
    }

    private fun createUserAgentInterceptor(deviceInfo: DeviceInfo): Interceptor {
        return Interceptor { chain ->
            addUserAgentHeader(deviceInfo, chain)
        }
    }

    /**
     * Application interceptors run in the order they are added, so the header interceptor sees the
     * request after EmptyBodyInterceptor, and the logging interceptor sees it with the added
     * headers.
     */
    private fun createOkHttpClient(context: Context, deviceInfo: DeviceInfo): OkHttpClient {
        return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(createTrackerInterceptor())
                .addInterceptor(createUserAgentInterceptor(deviceInfo))
                .addInterceptor(createLoggingInterceptor())
                .cache(createHttpCache(context))
                .build()
    }

    private fun createRetrofit(context: Context, gson: Gson, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(getBaseUrl(context))
                .client(client)
                .build()
    }

    companion object
}
