/*
 * Hilt module supplying BuildConfiguration(false) from the singleton component; it has no scope
 * annotation, so each injection creates a new instance.
 */
package com.obvibex.photoservice.configuration

import com.obvibex.photoservice.core.configuration.BuildConfiguration
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ConfigurationModule {

    @Provides
    fun provideBuildConfiguration() = BuildConfiguration(false)
}
