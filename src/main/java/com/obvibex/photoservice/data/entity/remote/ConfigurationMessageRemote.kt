/*
 * Immutable payload for one configuration message: id, title, body and dynamic content entries.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigurationMessageRemote(
    val id: String,
    val title: String,
    val body: String,
    val dynamicContent: List<DynamicContentRemote>,
)
