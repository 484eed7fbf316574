/*
 * Converts a stored startup message to the domain Message and back, including its id, title, body
 * and list of dynamic-content entries. When reading, each entry's integer type from
 * DynamicContentType selects which DynamicContent subtype is built. When writing, the subtype
 * selects the integer. Entries whose type is not a known code are dropped on read, so they do not
 * survive a read-then-write round trip.
 */
package com.obvibex.photoservice.data.mapper.local

import com.obvibex.photoservice.data.entity.local.ConfigurationMessageLocal
import com.obvibex.photoservice.data.mapper.DynamicContentType
import com.obvibex.photoservice.data.mapper.Mapper
import com.obvibex.photoservice.domain.model.configuration.StartupCondition

import javax.inject.Inject

class ConfigurationMessageLocalMapper @Inject constructor()
    : Mapper<ConfigurationMessageLocal, StartupCondition.Message> {

    // Unknown content types are skipped (null)
    private fun ConfigurationMessageLocal.DynamicContentLocal.toDomain(): StartupCondition.Message.DynamicContent? {
        // The when yields a constructor lambda for the matching subtype rather than the object
        // itself, so the three shared fields are passed in one place below.
        val type = when (type) {
            DynamicContentType.NOT_SPECIFIED -> { key: String, value: String, displayValue: String ->
                StartupCondition.Message.DynamicContent.NotSpecified(key, value, displayValue)
            }
            DynamicContentType.LINK -> { key: String, value: String, displayValue: String ->
                StartupCondition.Message.DynamicContent.Link(key, value, displayValue)
            }
            DynamicContentType.STORE_UPDATE_LINK -> { key: String, value: String, displayValue: String ->
                StartupCondition.Message.DynamicContent.StoreUpdateLink(
                    key,
                    value,
                    displayValue
                )
            }
            DynamicContentType.STORE_GET_LINK -> { key: String, value: String, displayValue: String ->
                StartupCondition.Message.DynamicContent.StoreGetLink(key, value, displayValue)
            }
            DynamicContentType.MAIL -> { key: String, value: String, displayValue: String ->
                StartupCondition.Message.DynamicContent.Mail(key, value, displayValue)
            }
            DynamicContentType.BUTTON -> { key: String, value: String, displayValue: String ->
                StartupCondition.Message.DynamicContent.Button(key, value, displayValue)
            }
            else -> return null
        }

        // An unknown code has already returned null from the whole function through the else
        // branch, so this runs only with a chosen constructor; for example, type 4 builds
        // Mail(key, value, displayValue).
        return type.invoke(key, value, displayValue)
    }

    private fun StartupCondition.Message.DynamicContent.toLocal(): ConfigurationMessageLocal.DynamicContentLocal {
        return ConfigurationMessageLocal.DynamicContentLocal.newBuilder()
            .apply {
                // Inside apply the bare names refer to the builder, so the domain values are read
                // through the this@toLocal label.
                key = this@toLocal.key
                type = when (this@toLocal) {
                    is StartupCondition.Message.DynamicContent.NotSpecified -> DynamicContentType.NOT_SPECIFIED
                    is StartupCondition.Message.DynamicContent.Link -> DynamicContentType.LINK
                    is StartupCondition.Message.DynamicContent.StoreUpdateLink -> DynamicContentType.STORE_UPDATE_LINK
                    is StartupCondition.Message.DynamicContent.StoreGetLink -> DynamicContentType.STORE_GET_LINK
                    is StartupCondition.Message.DynamicContent.Mail -> DynamicContentType.MAIL
                    is StartupCondition.Message.DynamicContent.Button -> DynamicContentType.BUTTON
                }
                value = this@toLocal.value
                displayValue = this@toLocal.displayValue
            }
            .build()
    }

    override fun toDomain(entity: ConfigurationMessageLocal): StartupCondition.Message {
        val dynamicContent = entity.dynamicContentList.mapNotNull { it.toDomain() }

        return StartupCondition.Message(
            id = entity.id,
            title = entity.title,
            body = entity.body,
            dynamicContent = dynamicContent
        )
    }

    override fun toEntity(domain: StartupCondition.Message): ConfigurationMessageLocal {
        val dynamicContent = domain.dynamicContent.map { it.toLocal() }

        return ConfigurationMessageLocal.newBuilder().apply {
            id = domain.id
            title = domain.title
            body = domain.body
            // Entries are added in domain list order, so the stored order matches the order read
            // back.
            addAllDynamicContent(dynamicContent)
        }.build()
    }
}
