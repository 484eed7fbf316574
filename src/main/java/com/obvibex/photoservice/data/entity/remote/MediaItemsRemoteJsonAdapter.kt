/*
 * Converts MediaItemsRemote to and from JSON through Moshi. mediaItems has a constructor default,
 * so fromJson records in a bitmask whether that field was read. When it was read, the plain
 * constructor is called. When it was not, the Kotlin synthetic defaults constructor is looked up
 * by reflection, cached, and called with the mask so the default empty list applies. nextPageToken
 * may be absent or null.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaItemsRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<MediaItemsRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mediaItems", "nextPageToken")

  /**
   * Built from a parameterized List type so Moshi resolves a list adapter that delegates each
   * element to the MediaItemRemote adapter.
   */
  private val listOfMediaItemRemoteAdapter: JsonAdapter<List<MediaItemRemote>> =
      moshi.adapter<List<MediaItemRemote>>(Types.newParameterizedType(List::class.java,
      MediaItemRemote::class.java), emptySet(), "mediaItems")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "nextPageToken")

  /**
   * The reflective constructor is cached once found. Two threads may both look it up the first
   * time, but they store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MediaItemsRemote>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MediaItemsRemote").append(')') }

  override fun fromJson(reader: JsonReader): MediaItemsRemote {
    // Bit 0 set means mediaItems was not read and should take its default. It starts as -1, so all
    // bits are set.
    var mask0 = -1
    var mediaItems: List<MediaItemRemote>? = null
    var nextPageToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mediaItems = listOfMediaItemRemoteAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mediaItems", "mediaItems", reader)
          // Clears bit 0: -1 and 0xfffffffe gives -2. An explicit JSON null still throws above
          // rather than falling back to the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // This field has no mask bit because it has no default. Absent and null both leave it
          // null.
          nextPageToken = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means mediaItems was read, so the cast from the nullable local is sound.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MediaItemsRemote(
          mediaItems = mediaItems as List<MediaItemRemote>,
          nextPageToken = nextPageToken
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MediaItemsRemote> =
          this.constructorRef ?: MediaItemsRemote::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // mediaItems is null here. Because bit 0 of mask0 is still set, the synthetic constructor
      // substitutes emptyList().
      return localConstructor.newInstance(mediaItems, nextPageToken, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MediaItemsRemote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediaItems")
    listOfMediaItemRemoteAdapter.toJson(writer, value_.mediaItems)
    // A null token goes to the writer as JSON null. Whether the writer keeps it depends on its
    // serializeNulls setting.
    writer.name("nextPageToken")
    nullableStringAdapter.toJson(writer, value_.nextPageToken)
    writer.endObject()
  }
}
