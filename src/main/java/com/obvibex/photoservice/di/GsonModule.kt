/*
 * Gives Hilt's singleton component a default-configured Gson under the GsonInstance.Preferences
 * qualifier; with no scope annotation, each injection point gets a freshly built instance.
 */
package com.obvibex.photoservice.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object GsonModule {

    @GsonInstance.Preferences
    @Provides
    @JvmName("provideGson\$CommonResources_upload")
    internal fun provideGson(): Gson {
        return GsonBuilder().create()
    }
}
