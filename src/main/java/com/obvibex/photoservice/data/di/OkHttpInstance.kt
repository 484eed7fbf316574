/*
 * Groups the three qualifiers that tell the OkHttpClient bindings apart: Base is the shared
 * starting client, and the Obvibex and GooglePhotos clients are derived from it.
 */
package com.obvibex.photoservice.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class OkHttpInstance {

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Base

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Obvibex

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class GooglePhotos
}
