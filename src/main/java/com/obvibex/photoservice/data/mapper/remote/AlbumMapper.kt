/*
 * Converts albums both ways between the remote entity and the domain model, wrapping raw ids in
 * domain value types on the way in and unwrapping them on the way out.
 */
package com.obvibex.photoservice.data.mapper.remote

import com.obvibex.photoservice.data.entity.remote.AlbumRemote
import com.obvibex.photoservice.data.mapper.Mapper
import com.obvibex.photoservice.domain.model.photos.Album
import com.obvibex.photoservice.domain.model.photos.AlbumId
import com.obvibex.photoservice.domain.model.photos.CoverPhotoMediaItemId
import javax.inject.Inject

internal class AlbumMapper @Inject constructor() : Mapper<AlbumRemote, Album> {

    override fun toDomain(entity: AlbumRemote): Album =
        Album(
            AlbumId(entity.id),
            entity.title,
            entity.coverPhotoBaseUrl,
            CoverPhotoMediaItemId.from(entity.coverPhotoMediaItemId),
        )

    override fun toEntity(domain: Album): AlbumRemote = with(domain) {
        // An absent cover media item id is written to the remote entity as null.
        AlbumRemote(id.value, title, coverPhotoBaseUrl, coverPhotoMediaItemId?.value)
    }
}
