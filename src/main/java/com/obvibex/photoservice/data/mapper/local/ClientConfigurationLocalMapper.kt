/*
 * Converts the stored client configuration to the domain model and back. The two version fields
 * move between strings and Version values, and the nested startup condition is handed to
 * ConfigurationLocalMapper.
 */
package com.obvibex.photoservice.data.mapper.local

import com.obvibex.photoservice.data.entity.local.ClientConfigurationLocal
import com.obvibex.photoservice.data.mapper.Mapper
import com.obvibex.photoservice.domain.model.Version
import com.obvibex.photoservice.domain.model.configuration.ClientConfiguration

import javax.inject.Inject

class ClientConfigurationLocalMapper @Inject constructor(
    private val configurationMapper: ConfigurationLocalMapper
) : Mapper<ClientConfigurationLocal, ClientConfiguration> {
    override fun toDomain(entity: ClientConfigurationLocal): ClientConfiguration {
        // Versions are stored as strings that toEntity writes through string templates, so reading
        // them back depends on Version.from accepting that text.
        val osVersion = Version.from(entity.osVersion)
        val clientVersion = Version.from(entity.clientVersion)
        // The nested configuration is converted by the injected mapper, which throws if the stored
        // startup condition is not one it knows.
        val startupCondition = configurationMapper.toDomain(entity.configurationLocal)
        return ClientConfiguration(
            osVersion = osVersion,
            clientVersion = clientVersion,
            startupCondition = startupCondition
        )
    }

    override fun toEntity(domain: ClientConfiguration): ClientConfigurationLocal {
        return ClientConfigurationLocal.newBuilder()
            .setOsVersion("${domain.osVersion}")
            .setClientVersion("${domain.clientVersion}")
            .setConfigurationLocal(configurationMapper.toEntity(domain.startupCondition))
            .build()
    }
}
