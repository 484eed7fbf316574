/*
 * Hands Hilt the AppTracker held by the Injector, making it injectable across the singleton
 * component.
 */
package com.obvibex.photoservice.tracking

import com.obvibex.photoservice.di.Injector
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object TrackerModule {

    @Provides
    fun provideAppTracker(injector: Injector): AppTracker = injector.appTracker
}
