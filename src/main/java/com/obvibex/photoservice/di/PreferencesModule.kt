/*
 * Forwards three preference objects from the deprecated Injector into Hilt's singleton component.
 * The bindings are unscoped, so each injection reads the matching Injector getter again.
 */
package com.obvibex.photoservice.di

import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.preferences.UserPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object PreferencesModule {

    /**
     * Bound by its nested type, distinct from UserPreferences, so each must be requested under its
     * own type.
     */
    @Provides
    @JvmName("provideDatabasePreferences\$CommonResources_upload")
    internal fun provideDatabasePreferences(injector: Injector): UserPreferences.Database {
        return injector.databasePreferences
    }

    @Provides
    @JvmName("provideDevPreferences\$CommonResources_upload")
    internal fun provideDevPreferences(injector: Injector): DevPreferences {
        return injector.devPreferences
    }

    @Provides
    @JvmName("provideUserPreferences\$CommonResources_upload")
    internal fun provideUserPreferences(injector: Injector): UserPreferences {
        return injector.userPreferences
    }
}
