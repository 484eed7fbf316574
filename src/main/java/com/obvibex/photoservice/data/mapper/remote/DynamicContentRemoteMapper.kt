/*
 * Maps a remote dynamic content entry to the DynamicContent variant chosen by its integer type
 * code, carrying key, value and displayValue over unchanged. Unrecognised codes yield null rather
 * than an error, which lets callers filter them out; reverse mapping is not implemented.
 */
package com.obvibex.photoservice.data.mapper.remote

import com.obvibex.photoservice.data.entity.remote.DynamicContentRemote
import com.obvibex.photoservice.data.mapper.Mapper
import com.obvibex.photoservice.domain.model.configuration.StartupCondition.Message.DynamicContent
import javax.inject.Inject

internal class DynamicContentRemoteMapper @Inject constructor() :
    Mapper<DynamicContentRemote, DynamicContent?> {

    override fun toDomain(entity: DynamicContentRemote): DynamicContent? = with(entity) {
        // For example, type 4 produces Mail(key, value, displayValue), while type 6 or -1 falls to
        // the else branch and returns null.
        when (type) {
            TYPE_NOT_SPECIFIED -> DynamicContent.NotSpecified(key, value, displayValue)
            TYPE_LINK -> DynamicContent.Link(key, value, displayValue)
            TYPE_STORE_UPDATE_LINK -> DynamicContent.StoreUpdateLink(key, value, displayValue)
            TYPE_STORE_GET_LINK -> DynamicContent.StoreGetLink(key, value, displayValue)
            TYPE_MAIL -> DynamicContent.Mail(key, value, displayValue)
            TYPE_BUTTON -> DynamicContent.Button(key, value, displayValue)
            else -> null
        }
    }

    override fun toEntity(domain: DynamicContent?): DynamicContentRemote {
        throw UnsupportedOperationException()
    }

    companion object {
        private const val TYPE_NOT_SPECIFIED = 0
        private const val TYPE_LINK = 1
        private const val TYPE_STORE_UPDATE_LINK = 2
        private const val TYPE_STORE_GET_LINK = 3
        private const val TYPE_MAIL = 4
        private const val TYPE_BUTTON = 5
    }
}
