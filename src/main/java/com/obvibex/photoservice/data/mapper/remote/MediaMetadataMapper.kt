/*
 * Maps remote media metadata to the domain type, keeping the creation time as received and
 * deriving the media type; conversion back is not implemented.
 */
package com.obvibex.photoservice.data.mapper.remote

import com.obvibex.photoservice.data.entity.remote.MediaMetadataRemote
import com.obvibex.photoservice.data.mapper.Mapper
import com.obvibex.photoservice.domain.model.photos.MediaMetadata
import javax.inject.Inject

internal class MediaMetadataMapper @Inject constructor() :
    Mapper<MediaMetadataRemote, MediaMetadata> {

    override fun toDomain(entity: MediaMetadataRemote): MediaMetadata =
        MediaMetadata(entity.creationTime, entity.getType())

    override fun toEntity(domain: MediaMetadata): MediaMetadataRemote {
        throw UnsupportedOperationException()
    }

    /**
     * Only a non-null photo part marks an item as Photo; every other item is treated as Video.
     */
    private fun MediaMetadataRemote.getType(): MediaMetadata.Type =
        if (photo != null) MediaMetadata.Type.Photo else MediaMetadata.Type.Video
}
