/*
 * One keyed dynamic entry with a numeric type, raw value and display text.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicContentRemote(
    val key: String,
    val type: Int,
    val value: String,
    val displayValue: String,
)
