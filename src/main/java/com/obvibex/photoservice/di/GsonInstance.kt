package com.obvibex.photoservice.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * Binary retention is enough because Dagger reads qualifiers at compile time.
 */
annotation class GsonInstance {
  /** Gson for data stored in Preferences */
  @Qualifier @Retention(AnnotationRetention.BINARY) annotation class Preferences
}
