/*
 * Converts MediaMetadataRemote to and from JSON for Moshi. fromJson reads names by index against a
 * fixed option list. creationTime must be present and non-null, while photo and video accept any
 * value or none. Photo and video go through Moshi's adapter for Any, so they arrive as generic
 * structures such as maps, lists, strings, doubles or booleans.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaMetadataRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaMetadataRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("creationTime", "photo", "video")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "creationTime")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "photo")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MediaMetadataRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): MediaMetadataRemote {
        // creationTime stays nullable while reading, so a missing field can be detected and
        // reported after the loop.
        var creationTime: String? = null
        var photo: Any? = null
        var video: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // creationTime
                    creationTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "creationTime", "creationTime", reader)
                }
                1 ->
                    // photo
                    photo = nullableAnyAdapter.fromJson(reader)
                2 ->
                    // video
                    video = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are dropped together with their values, so extra metadata keys
                    // do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If creationTime never appeared, missingProperty throws here instead. For example,
        // {"photo":{}} fails at this point, while {"creationTime":null} already failed inside the
        // loop.
        return MediaMetadataRemote(
                creationTime = creationTime ?: throw Util.missingProperty("creationTime",
                        "creationTime", reader),
                photo = photo,
                video = video
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaMetadataRemote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creationTime")
        stringAdapter.toJson(writer, value_.creationTime)
        writer.name("photo")
        // Null photo or video values are passed to the nullable adapter, so whether they are
        // emitted depends on the writer's serializeNulls setting.
        nullableAnyAdapter.toJson(writer, value_.photo)
        writer.name("video")
        nullableAnyAdapter.toJson(writer, value_.video)
        writer.endObject()
    }
}
