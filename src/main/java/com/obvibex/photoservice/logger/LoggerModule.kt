/*
 * Hilt module that supplies AppLogger app-wide by returning the instance held by Injector rather
 * than building a new one.
 */
package com.obvibex.photoservice.logger

import com.obvibex.photoservice.di.Injector

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object LoggerModule {
    @Provides
    fun provideAppLogger(injector: Injector): AppLogger = injector.appLogger
}
