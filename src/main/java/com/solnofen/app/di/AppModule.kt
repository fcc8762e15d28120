/*
 * Supplies app-wide singletons through Hilt: a network monitor, a disk HTTP cache, an OkHttp
 * client built on that cache and three injected interceptors, a Retrofit instance over that
 * client, and the API interface created from Retrofit. Hilt builds them along the chain of cache
 * and interceptors to client to Retrofit to API, each once per application component.
 */
package com.solnofen.app.di

import android.content.Context
import com.solnofen.app.BuildConfig
import com.solnofen.app.data.api.AuthInterceptor
import com.solnofen.app.data.api.RetryInterceptor
import com.solnofen.app.data.api.SignInterceptor
import com.solnofen.app.data.api.SolnoFenApi
import com.solnofen.app.utils.NetworkMonitor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Used only when the solnofen.base_url system property is absent.
     */
    private const val BASE_URL = "https://api.shop.example"

    /**
     * The system property solnofen.base_url, when set, points the app at another server.
     */
    val baseUrl: String get() = System.getProperty("solnofen.base_url") ?: BASE_URL
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the most the HTTP cache keeps on disk.
     */
    private const val CACHE_SIZE = 10L * 1024 * 1024
    /**
     * All three timeouts are in seconds, applied through TimeUnit.SECONDS below.
     */
    private const val CONNECT_TIMEOUT = 15L
    private const val READ_TIMEOUT = 15L
    private const val WRITE_TIMEOUT = 15L

    @Provides
    @Singleton
    fun provideNetworkMonitor(@ApplicationContext context: Context): NetworkMonitor {
        return NetworkMonitor(context)
    }

    @Provides
    @Singleton
    fun provideCache(@ApplicationContext context: Context): Cache {
        // Files go under the app's cache directory, which the system may clear when storage runs
        // low.
        val cacheDir = File(context.cacheDir, "http_cache")
        return Cache(cacheDir, CACHE_SIZE)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        signInterceptor: SignInterceptor,
        authInterceptor: AuthInterceptor,
        retryInterceptor: RetryInterceptor,
        cache: Cache
    ): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // BODY logs full request and response bodies, including headers, tokens and personal
            // data, so only a debug build logs them.
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

        // Application interceptors run in the order added: retry wraps every later step so each
        // attempt reruns them, and logging sees the request before the auth and sign interceptors
        // change it.
        return OkHttpClient.Builder()
            .cache(cache)
            // 超时设置
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            // 拦截器
            .addInterceptor(retryInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(signInterceptor)
            // 重试连接失败
            .retryOnConnectionFailure(true)
            // 自动跟随重定向
            .followRedirects(true)
            .followSslRedirects(true)
            // Keep-alive
            .pingInterval(30, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // baseUrl is read once here, so the system property must be set before Retrofit is first
        // injected.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideSolnoFenApi(retrofit: Retrofit): SolnoFenApi {
        return retrofit.create(SolnoFenApi::class.java)
    }
}
