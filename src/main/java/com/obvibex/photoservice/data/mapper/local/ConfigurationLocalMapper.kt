/*
 * Converts the stored startup configuration, an enum condition plus an optional message, to a
 * StartupCondition and back. The message itself goes through ConfigurationMessageLocalMapper, and
 * only the condition decides which domain subtype wraps it.
 */
package com.obvibex.photoservice.data.mapper.local

import com.obvibex.photoservice.data.entity.local.ConfigurationLocal
import com.obvibex.photoservice.data.mapper.Mapper
import com.obvibex.photoservice.domain.model.configuration.StartupCondition

import javax.inject.Inject

class ConfigurationLocalMapper @Inject constructor(
    private val messageMapper: ConfigurationMessageLocalMapper
) : Mapper<ConfigurationLocal, StartupCondition> {
    override fun toDomain(entity: ConfigurationLocal): StartupCondition {
        // The message is mapped before the condition is checked, so it is converted even for
        // STANDARD, where the result is dropped.
        val message = messageMapper.toDomain(entity.message)
        // Any enum value outside the four listed ones throws IllegalArgumentException rather than
        // falling back to a default.
        return when (entity.startupCondition) {
            ConfigurationLocal.StartupConditionLocal.STANDARD -> StartupCondition.Standard
            ConfigurationLocal.StartupConditionLocal.FORCE_UPDATE -> StartupCondition.ForceUpdate(message)
            ConfigurationLocal.StartupConditionLocal.UNSUPPORTED -> StartupCondition.Unsupported(message)
            ConfigurationLocal.StartupConditionLocal.SPECIAL_CONDITION -> StartupCondition.SpecialCondition(message)
            else -> throw IllegalArgumentException("Stored configuration needs to have startup condition")
        }
    }

    override fun toEntity(domain: StartupCondition): ConfigurationLocal {
        // Because this when is used as an expression, it must cover every StartupCondition
        // subtype, so a new subtype fails to compile here until it gets a stored constant.
        val conditionLocal = when (domain) {
            is StartupCondition.Standard -> ConfigurationLocal.StartupConditionLocal.STANDARD
            is StartupCondition.ForceUpdate -> ConfigurationLocal.StartupConditionLocal.FORCE_UPDATE
            is StartupCondition.Unsupported -> ConfigurationLocal.StartupConditionLocal.UNSUPPORTED
            is StartupCondition.SpecialCondition -> ConfigurationLocal.StartupConditionLocal.SPECIAL_CONDITION
        }

        val messageLocal = domain.message?.let { messageMapper.toEntity(it) }

        return ConfigurationLocal.newBuilder()
            .apply {
                startupCondition = conditionLocal
                // The message field is set only when the domain condition carries one, and is left
                // unset otherwise.
                messageLocal?.let { message = it }
            }
            .build()
    }
}
