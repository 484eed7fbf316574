/*
 * Assembles the HTTP stack for two backends, the Obvibex server and the Google Photos Library API.
 * A base OkHttpClient with a call timeout and a logging interceptor is provided first; the Google
 * Photos and Obvibex clients are derived from it with newBuilder and their own interceptors. Each
 * derived client feeds a Retrofit instance that uses the shared Moshi converter factory and yields
 * a service interface. The qualifier annotations keep the three clients and two Retrofit instances
 * apart, since they share the same types.
 */
package com.obvibex.photoservice.data.di

import com.obvibex.photoservice.core.configuration.BuildConfiguration
import com.obvibex.photoservice.data.service.GooglePhotosApiInterceptor
import com.obvibex.photoservice.data.service.GooglePhotosAuthInterceptor
import com.obvibex.photoservice.data.service.GooglePhotosAuthenticator
import com.obvibex.photoservice.data.service.GooglePhotosService
import com.obvibex.photoservice.data.service.ObvibexService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.time.Duration
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
internal object NetworkModule {

    private const val GOOGLE_PHOTOS_API_BASE_URL = "https://photoslibrary.googleapis.com/v1/"
    /**
     * The 30-second limit covers the whole call, from DNS lookup and connecting through to reading
     * the body, including any retries and redirects.
     */
    private val CALL_TIMEOUT = Duration.ofSeconds(30L)

    @OkHttpInstance.Base
    @Provides
    @JvmName("provideOkHttpClient\$data_release")
    internal fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // Logging is added first, so in each derived client it sees the request before the API and
        // auth interceptors added later modify it.
        return OkHttpClient.Builder()
            .callTimeout(CALL_TIMEOUT)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    @RetrofitInstance.Obvibex
    @Provides
    @JvmName("provideObvibexRetrofit\$data_release")
    internal fun provideObvibexRetrofit(
        @OkHttpInstance.Obvibex client: OkHttpClient,
        converterFactory: Converter.Factory,
        @ObvibexBaseUrl baseUrl: String
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(converterFactory)
            .baseUrl(baseUrl)
            .client(client)
            .build()
    }

    @RetrofitInstance.GooglePhotos
    @Provides
    @JvmName("provideGooglePhotosRetrofit\$data_release")
    internal fun provideGooglePhotosRetrofit(
        @OkHttpInstance.GooglePhotos client: OkHttpClient,
        converterFactory: Converter.Factory
    ): Retrofit {
        // Without the property the constant is used; because it ends in a slash, a relative
        // endpoint path such as albums resolves below its v1 segment.
        return Retrofit.Builder()
            .addConverterFactory(converterFactory)
            // The system property photoservice.googlePhotosBaseUrl points the app at another server.
            .baseUrl(System.getProperty("photoservice.googlePhotosBaseUrl") ?: GOOGLE_PHOTOS_API_BASE_URL)
            .client(client)
            .build()
    }

    @OkHttpInstance.GooglePhotos
    @Provides
    @JvmName("provideGooglePhotosOkHttpClient\$data_release")
    internal fun provideGooglePhotosOkHttpClient(
        @OkHttpInstance.Base okHttpClient: OkHttpClient,
        authInterceptor: GooglePhotosAuthInterceptor,
        apiInterceptor: GooglePhotosApiInterceptor,
        authenticator: GooglePhotosAuthenticator
    ): OkHttpClient {
        // newBuilder keeps the base timeout and logging and shares its connection pool; the API
        // interceptor runs before the auth interceptor on each request, and the authenticator is
        // consulted when a response comes back 401.
        return okHttpClient.newBuilder()
            .authenticator(authenticator)
            .addInterceptor(apiInterceptor)
            .addInterceptor(authInterceptor)
            .build()
    }

    @OkHttpInstance.Obvibex
    @Provides
    @JvmName("provideObvibexOkHttpClient\$data_release")
    internal fun provideObvibexOkHttpClient(
        @OkHttpInstance.Base okHttpClient: OkHttpClient,
        interceptors: Set<@JvmSuppressWildcards Interceptor>
    ): OkHttpClient {
        val builder = okHttpClient.newBuilder()
            .apply {
                // Interceptors are appended after logging in the set's iteration order; with an
                // empty set this client behaves like the base one.
                interceptors.forEach {
                    addInterceptor(it)
                }
            }
        return builder.build()
    }

    @Provides
    @JvmName("provideConverterFactory\$data_release")
    internal fun provideConverterFactory(): Converter.Factory {
        return MoshiConverterFactory.create()
    }

    @Provides
    @JvmName("provideObvibexService\$data_release")
    internal fun provideObvibexService(@RetrofitInstance.Obvibex retrofit: Retrofit): ObvibexService {
        return retrofit.create(ObvibexService::class.java)
    }

    @Provides
    @JvmName("provideGooglePhotosService\$data_release")
    internal fun provideGooglePhotosService(@RetrofitInstance.GooglePhotos retrofit: Retrofit): GooglePhotosService {
        return retrofit.create(GooglePhotosService::class.java)
    }

    @Provides
    @JvmName("provideLoggingInterceptor\$data_release")
    internal fun provideLoggingInterceptor(level: HttpLoggingInterceptor.Level): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            this.level = level
        }
    }

    @Provides
    @JvmName("provideLoggingLevel\$data_release")
    internal fun provideLoggingLevel(
        buildConfiguration: BuildConfiguration
    ): HttpLoggingInterceptor.Level {
        // BODY logs the headers and bodies of every request and response in debuggable builds;
        // NONE turns logging off in all other builds.
        return if (buildConfiguration.debuggable) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
    }
}
