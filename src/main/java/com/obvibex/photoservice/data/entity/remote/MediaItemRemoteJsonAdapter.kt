/*
 * Converts a MediaItemRemote to and from JSON through Moshi. fromJson walks the object's names and
 * matches them against the options table. It decodes id and baseUrl with a shared String adapter
 * and hands the mediaMetadata object to the adapter Moshi supplies for MediaMetadataRemote.
 * Unknown names are skipped with their values, and an explicit null or a missing field throws.
 * toJson emits the same three names in fixed order.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaItemRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<MediaItemRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "baseUrl", "mediaMetadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * The nested object is parsed entirely by this adapter. Its own rules on missing or null fields
   * apply inside mediaMetadata.
   */
  private val mediaMetadataRemoteAdapter: JsonAdapter<MediaMetadataRemote> =
      moshi.adapter<MediaMetadataRemote>(MediaMetadataRemote::class.java, emptySet(),
      "mediaMetadata")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MediaItemRemote").append(')') }

  override fun fromJson(reader: JsonReader): MediaItemRemote {
    var id: String? = null
    var baseUrl: String? = null
    var mediaMetadata: MediaMetadataRemote? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, so extra server fields such as unlisted
      // metadata keys do not fail the parse.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl",
            "baseUrl", reader)
        2 -> mediaMetadata = mediaMetadataRemoteAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mediaMetadata", "mediaMetadata", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is a non-null constructor parameter without a default, so a missing one stops
    // construction here rather than producing a partial object.
    return MediaItemRemote(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        baseUrl = baseUrl ?: throw Util.missingProperty("baseUrl", "baseUrl", reader),
        mediaMetadata = mediaMetadata ?: throw Util.missingProperty("mediaMetadata",
            "mediaMetadata", reader)
    )
  }

  /**
   * A null item throws instead of writing JSON null; nullable use needs the nullSafe wrapper named
   * in the message.
   */
  override fun toJson(writer: JsonWriter, value_: MediaItemRemote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("baseUrl")
    stringAdapter.toJson(writer, value_.baseUrl)
    writer.name("mediaMetadata")
    mediaMetadataRemoteAdapter.toJson(writer, value_.mediaMetadata)
    writer.endObject()
  }
}
