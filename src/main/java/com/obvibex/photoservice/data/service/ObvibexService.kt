/*
 * Retrofit endpoint that fetches the channel configuration for a client, operating system,
 * software version and language, each sent as a query parameter.
 */
package com.obvibex.photoservice.data.service

import com.obvibex.photoservice.data.entity.remote.ConfigurationRemote
import retrofit2.http.GET
import retrofit2.http.Query

interface ObvibexService {

    @GET("channelsupport/v2/configuration")
    suspend fun getConfiguration(
        @Query("ClientId") clientId: Int,
        @Query("OperatingSystem") operatingSystem: Int,
        @Query("OperatingSystemVersion") operatingSystemVersion: String,
        @Query("SoftwareVersion") softwareVersion: String,
        @Query("LanguageIso") languageIso: String
    ): ConfigurationRemote
}
