/*
 * Reads, replaces and clears the stored client configuration through a DataStore. The mapper
 * converts between the stored protobuf record and the domain model, and every write goes through
 * updateData.
 */
package com.obvibex.photoservice.data.datasource.local

import androidx.datastore.core.DataStore

import com.obvibex.photoservice.data.entity.local.ClientConfigurationLocal
import com.obvibex.photoservice.data.mapper.local.ClientConfigurationLocalMapper
import com.obvibex.photoservice.domain.datasource.ConfigurationLocalDataSource
import com.obvibex.photoservice.domain.model.configuration.ClientConfiguration

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class ConfigurationLocalDataSourceImpl @Inject constructor(
    private val configurationDataStore: DataStore<ClientConfigurationLocal>,
    private val mapper: ClientConfigurationLocalMapper,
) : ConfigurationLocalDataSource {

    override suspend fun getConfiguration(): ClientConfiguration? {
        // first() takes a single snapshot of the data flow instead of observing later changes.
        val clientConfigurationLocal = configurationDataStore.data.first()
        // A record with an empty osVersion counts as never saved, so callers get null instead of a
        // mapped configuration.
        return when (isDefaultInstance(clientConfigurationLocal)) {
            true -> null
            false -> mapper.toDomain(clientConfigurationLocal)
        }
    }

    private fun isDefaultInstance(entity: ClientConfigurationLocal): Boolean {
        return entity.osVersion == ""
    }

    override suspend fun clearConfiguration() {
        // Clearing every field returns the record to its defaults.
        configurationDataStore.updateData { it.toBuilder().clear().build() }
    }

    override suspend fun saveConfiguration(clientConfiguration: ClientConfiguration) {
        // The previous record is ignored, and the mapped configuration replaces it entirely.
        configurationDataStore.updateData {
            mapper.toEntity(clientConfiguration)
        }
    }
}
