/*
 * Builds the single DataStore that persists ClientConfigurationLocal, using the injected
 * serializer to turn the file configuration.pb, under the app's datastore directory, into that
 * object and back.
 */
package com.obvibex.photoservice.data.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.obvibex.photoservice.data.datasource.local.ClientConfigurationLocalSerializer
import com.obvibex.photoservice.data.entity.local.ClientConfigurationLocal
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object DataStoreModule {

    @Singleton
    @Provides
    @JvmName("provideConfigurationDataStore\$data_release")
    internal fun provideConfigurationDataStore(
        @ApplicationContext context: Context,
        configurationLocalSerializer: ClientConfigurationLocalSerializer
    ): DataStore<ClientConfigurationLocal> =
        DataStoreFactory.create(configurationLocalSerializer) {
            context.dataStoreFile("configuration.pb")
        }
}
