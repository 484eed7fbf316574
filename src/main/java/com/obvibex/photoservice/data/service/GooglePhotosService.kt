/*
 * Retrofit endpoints for listing albums page by page, searching media items and streaming a
 * download from an absolute URL.
 */
package com.obvibex.photoservice.data.service

import com.obvibex.photoservice.data.entity.remote.AlbumsRemote
import com.obvibex.photoservice.data.entity.remote.MediaItemsRemote
import com.obvibex.photoservice.data.entity.remote.MediaItemsSearchParamsRemote
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface GooglePhotosService {

    @GET("albums")
    suspend fun getAlbums(@Query("pageToken") nextPageToken: String?): AlbumsRemote

    /**
     * The leading ./ keeps the path relative to the base URL, since a colon in the first segment
     * would otherwise be read as a scheme.
     */
    @POST("./mediaItems:search")
    suspend fun searchMediaItems(
        @Body searchParams: MediaItemsSearchParamsRemote?
    ): MediaItemsRemote

    @Streaming
    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>
}
