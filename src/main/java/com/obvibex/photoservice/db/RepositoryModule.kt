/*
 * Hilt module that provides ImageRepository in the application-wide component, passing its
 * getInstance factory the application context rather than an activity context.
 */
package com.obvibex.photoservice.db

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Provides
    fun provideImageRepository(@ApplicationContext context: Context): ImageRepository {
        return ImageRepository.getInstance(context)
    }

}
