/*
 * Converts MediaItemsSearchParamsRemote to and from JSON for Moshi. fromJson matches each name
 * against a fixed option list, decodes the value by its index, and then builds the data class.
 * toJson writes all three names in a fixed order. One nullable string adapter serves both string
 * fields, so a JSON null and an absent field both end up as null.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaItemsSearchParamsRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaItemsSearchParamsRemote>() {
    /**
     * selectName returns indexes 0 to 2 in this order, and the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("albumId", "pageSize",
            "pageToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "albumId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "pageSize")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("MediaItemsSearchParamsRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): MediaItemsSearchParamsRemote {
        var albumId: String? = null
        var pageSize: Int? = null
        var pageToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name repeats, the later value overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 ->
                    // albumId
                    albumId = nullableStringAdapter.fromJson(reader)
                1 ->
                    // pageSize
                    pageSize = nullableIntAdapter.fromJson(reader)
                2 ->
                    // pageToken
                    pageToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName leaves the value unread, so skipValue must consume it before
                    // hasNext moves on to the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MediaItemsSearchParamsRemote(albumId, pageSize, pageToken)
    }

    override fun toJson(writer: JsonWriter, value_: MediaItemsSearchParamsRemote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields still go through the nullable adapters, so whether they appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("albumId")
        nullableStringAdapter.toJson(writer, value_.albumId)
        writer.name("pageSize")
        nullableIntAdapter.toJson(writer, value_.pageSize)
        writer.name("pageToken")
        nullableStringAdapter.toJson(writer, value_.pageToken)
        writer.endObject()
    }
}
