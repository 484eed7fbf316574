/*
 * Hilt singleton-component module that supplies the ObvibexBaseUrl-qualified String taken from
 * Requests.getBaseUrl().
 */
package com.obvibex.photoservice.di

import com.obvibex.photoservice.api.Requests
import com.obvibex.photoservice.data.di.ObvibexBaseUrl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(
  SingletonComponent::class,
)
object ApiModule {

  /**
   * Unscoped, so getBaseUrl is called again for each injection that requests the URL.
   */
  @Provides
  @ObvibexBaseUrl
  @JvmName("provideBaseUrl\$CommonResources_upload")
  internal fun provideBaseUrl(): String = Requests.getBaseUrl()
}
