/*
 * Groups the qualifiers that separate the Obvibex and GooglePhotos Retrofit bindings; only the
 * nested classes are qualifiers, and the outer one just names them.
 */
package com.obvibex.photoservice.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class RetrofitInstance {

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Obvibex

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class GooglePhotos
}
