/*
 * Builds a domain MediaItem from its remote form by combining the nested metadata mapper with a
 * timestamp parser and a date formatter; mapping back to the remote form is not implemented.
 */
package com.obvibex.photoservice.data.mapper.remote

import com.obvibex.photoservice.data.entity.remote.MediaItemRemote
import com.obvibex.photoservice.data.mapper.Mapper
import com.obvibex.photoservice.domain.DateFormatter
import com.obvibex.photoservice.domain.TimestampParser
import com.obvibex.photoservice.domain.model.photos.MediaItem
import com.obvibex.photoservice.domain.model.photos.MediaItemId
import javax.inject.Inject

internal class MediaItemMapper @Inject constructor(
    private val mediaMetadataMapper: MediaMetadataMapper,
    private val dateFormatter: DateFormatter,
    private val timestampParser: TimestampParser
) : Mapper<MediaItemRemote, MediaItem> {

    override fun toDomain(entity: MediaItemRemote): MediaItem = with(entity) {
        val creationTime =
            timestampParser.parseToMillis(mediaMetadata.creationTime)

        MediaItem(
            MediaItemId(id),
            baseUrl,
            mediaMetadataMapper.toDomain(mediaMetadata),
            creationTime,
            dateFormatter.format(creationTime),
        )
    }

    override fun toEntity(domain: MediaItem): MediaItemRemote {
        throw UnsupportedOperationException()
    }
}
