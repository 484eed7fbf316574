package com.obvibex.photoservice.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifies the String used as the Obvibex Retrofit base URL. Retrofit rejects a base URL whose
 * path lacks a trailing slash.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ObvibexBaseUrl
