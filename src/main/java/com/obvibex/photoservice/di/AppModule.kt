/*
 * Hilt singleton-component module supplying the app ContentResolver, the current system zone
 * offset and Dispatchers.IO as the unqualified CoroutineDispatcher.
 */
package com.obvibex.photoservice.di

import android.content.ContentResolver
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
internal object AppModule {

  @Provides
  @Singleton
  internal fun provideContentResolver(@ApplicationContext context: Context): ContentResolver =
    context.contentResolver

  /**
   * Unscoped, so the offset is computed at each injection from the default zone at that instant,
   * and consumers created before and after a daylight-saving change get different offsets.
   */
  @Provides
  internal fun provideZoneOffset(): ZoneOffset {
    return ZoneId.systemDefault().rules.getOffset(Instant.now())
  }

  @Provides
  internal fun provideDispatcher(): CoroutineDispatcher {
    // Any unqualified CoroutineDispatcher injected from this module runs on the IO pool.
    return Dispatchers.IO
  }
}
