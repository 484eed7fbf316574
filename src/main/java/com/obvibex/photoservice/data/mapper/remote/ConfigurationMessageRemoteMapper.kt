/*
 * Turns a remote configuration message into a domain Message, copying id, title and body and
 * passing each dynamic content entry to DynamicContentRemoteMapper; only this remote-to-domain
 * direction is implemented.
 */
package com.obvibex.photoservice.data.mapper.remote

import com.obvibex.photoservice.data.entity.remote.ConfigurationMessageRemote
import com.obvibex.photoservice.data.mapper.Mapper
import com.obvibex.photoservice.domain.model.configuration.StartupCondition.Message
import javax.inject.Inject

internal class ConfigurationMessageRemoteMapper @Inject constructor(
    private val dynamicContentMapper: DynamicContentRemoteMapper,
) : Mapper<ConfigurationMessageRemote, Message> {

    override fun toDomain(entity: ConfigurationMessageRemote): Message = with(entity) {
        Message(
            id,
            title,
            body,
            entity.dynamicContent.mapNotNull {
                dynamicContentMapper.toDomain(
                    it
                )
            },
        )
    }

    override fun toEntity(domain: Message): ConfigurationMessageRemote {
        throw UnsupportedOperationException()
    }
}
