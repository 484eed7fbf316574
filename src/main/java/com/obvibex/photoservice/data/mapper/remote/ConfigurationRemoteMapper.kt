/*
 * Chooses a StartupCondition variant from the integer code in a remote configuration. Code 0 needs
 * no message, while each of the other three known codes wraps a message converted by
 * ConfigurationMessageRemoteMapper. Unknown codes are rejected, and conversion back to the remote
 * form is not implemented.
 */
package com.obvibex.photoservice.data.mapper.remote

import com.obvibex.photoservice.data.entity.remote.ConfigurationRemote
import com.obvibex.photoservice.data.mapper.Mapper
import com.obvibex.photoservice.domain.model.configuration.StartupCondition
import javax.inject.Inject

internal class ConfigurationRemoteMapper @Inject constructor(
    private val messageMapper: ConfigurationMessageRemoteMapper
) : Mapper<ConfigurationRemote, StartupCondition> {
    override fun toDomain(entity: ConfigurationRemote): StartupCondition =
        when (entity.startupCondition) {
            STARTUP_CONDITION_STANDARD -> StartupCondition.Standard

            STARTUP_CONDITION_FORCE_UPDATE -> StartupCondition.ForceUpdate(
                messageMapper.toDomain(
                    checkNotNull(entity.message)
                )
            )

            STARTUP_CONDITION_UNSUPPORTED -> StartupCondition.Unsupported(
                messageMapper.toDomain(
                    checkNotNull(entity.message)
                )
            )

            STARTUP_CONDITION_SPECIAL_CONDITION -> StartupCondition.SpecialCondition(
                messageMapper.toDomain(
                    checkNotNull(entity.message)
                )
            )
            else ->
                throw IllegalArgumentException(
                    "Startup condition ${entity.startupCondition} is not supported"
                )
        }

    override fun toEntity(domain: StartupCondition): ConfigurationRemote {
        throw UnsupportedOperationException()
    }
}

private const val STARTUP_CONDITION_STANDARD = 0
private const val STARTUP_CONDITION_FORCE_UPDATE = 1
private const val STARTUP_CONDITION_UNSUPPORTED = 2
private const val STARTUP_CONDITION_SPECIAL_CONDITION = 3
