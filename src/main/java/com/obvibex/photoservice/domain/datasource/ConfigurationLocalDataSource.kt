/*
 * Declares suspending local storage for the client configuration: read (which may return null),
 * save and clear.
 */
package com.obvibex.photoservice.domain.datasource

import com.obvibex.photoservice.domain.model.configuration.ClientConfiguration

interface ConfigurationLocalDataSource {
    suspend fun getConfiguration(): ClientConfiguration?
    suspend fun saveConfiguration(clientConfiguration: ClientConfiguration)
    suspend fun clearConfiguration()
}
