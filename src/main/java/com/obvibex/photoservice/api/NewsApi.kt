/*
 * Retrofit endpoints for the news banner: banner data parsed from XML, and banner HTML fetched by
 * full address.
 */
package com.obvibex.photoservice.api

import com.obvibex.photoservice.api.converters.Xml
import com.obvibex.photoservice.api.models.BannerXml
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface NewsApi {

    @Xml
    @GET("channelsupport/v1/news")
    suspend fun getBannerXml(
        @Query("CID") clientId: String,
        @Query("UIL") languageCode: String,
        @Query("OCV") version: String
    ): BannerXml

    @GET
    suspend fun getBannerHtml(@Url url: String): String
}
