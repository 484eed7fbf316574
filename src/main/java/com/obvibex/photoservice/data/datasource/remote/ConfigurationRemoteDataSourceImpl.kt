/*
 * Fetches the startup configuration from the remote service and turns it into a domain
 * StartupCondition. The domain value types are reduced to raw values for the service call, a fixed
 * operating-system code is added, and the response goes through the mapper. Any exception on that
 * path, from the call or the mapper, is rewrapped as RemoteException, so callers only have to
 * handle that one type.
 */
package com.obvibex.photoservice.data.datasource.remote

import com.obvibex.photoservice.data.mapper.remote.ConfigurationRemoteMapper
import com.obvibex.photoservice.data.service.ObvibexService
import com.obvibex.photoservice.domain.datasource.ConfigurationRemoteDataSource
import com.obvibex.photoservice.domain.exception.RemoteException
import com.obvibex.photoservice.domain.model.ClientId
import com.obvibex.photoservice.domain.model.LanguageCode
import com.obvibex.photoservice.domain.model.Version
import com.obvibex.photoservice.domain.model.configuration.StartupCondition

import javax.inject.Inject

internal class ConfigurationRemoteDataSourceImpl @Inject constructor(
    private val obvibexService: ObvibexService,
    private val configurationRemoteRemoteMapper: ConfigurationRemoteMapper,
) : ConfigurationRemoteDataSource {

    override suspend fun getStartupCondition(
        clientId: ClientId,
        osVersion: Version,
        clientVersion: Version,
        language: LanguageCode
    ): StartupCondition {
        try {
            val result = obvibexService.getConfiguration(
                clientId.value,
                OPERATING_SYSTEM_ANDROID,
                osVersion.toString(),
                clientVersion.toString(),
                language.value
            )
            return configurationRemoteRemoteMapper.toDomain(result)
        } catch (e: Exception) {
            // todo what is umbrella exception for remote datasource?
            throw RemoteException(e)
        }
    }

    companion object {
        /**
         * Fixed value sent as the operating-system argument of every configuration request.
         */
        private const val OPERATING_SYSTEM_ANDROID = 2
    }
}
