/*
 * Hilt module that provides the Calendar used as the current time.
 */
package com.obvibex.photoservice.store

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import java.util.Calendar

@InstallIn(ActivityRetainedComponent::class)
@Module
object ObvibexStoreModule {

    @Provides
    internal fun provideNow(): Calendar {
        return Calendar.getInstance()
    }
}
