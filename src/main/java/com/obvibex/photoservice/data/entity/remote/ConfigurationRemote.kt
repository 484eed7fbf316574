/*
 * Startup configuration: a condition code, an optional message, feature names and free-form
 * settings.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigurationRemote(
    val startupCondition: Int,
    val message: ConfigurationMessageRemote?,
    val features: List<String>,
    val customSettings: List<Any>,
)
