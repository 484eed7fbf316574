/*
 * Converts ConfigurationMessageRemote to and from a JSON object through Moshi. fromJson reads
 * names in any order into nullable locals, matching each name to its index in options, and skips
 * names it does not know. After the object closes it builds the result, throwing if any of the
 * four fields was JSON null or absent. toJson writes the same four fields in a fixed order. The
 * adapters for strings and for the content list come from the Moshi instance given to the
 * constructor.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [ConfigurationMessageRemote].
 */
internal class ConfigurationMessageRemoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigurationMessageRemote>() {
  /**
   * The indices 0 to 3 follow this order and are the cases in fromJson, so reordering these names
   * means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "body",
      "dynamicContent")

  /**
   * One String adapter serves id, title and body; "id" is just the field name given to Moshi with
   * the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Built from a parameterized List type, so each element is converted by whatever adapter Moshi
   * has for DynamicContentRemote.
   */
  private val listOfDynamicContentRemoteAdapter: JsonAdapter<List<DynamicContentRemote>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicContentRemote::class.java),
      emptySet(), "dynamicContent")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ConfigurationMessageRemote").append(')')
        }

  override fun fromJson(reader: JsonReader): ConfigurationMessageRemote {
    // Each local stays null until its name is read, so null after the loop means the field was
    // absent.
    var id: String? = null
    var title: String? = null
    var body: String? = null
    var dynamicContent: List<DynamicContentRemote>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, while an absent field throws
        // missingProperty later; if a name repeats, the later value wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        3 -> dynamicContent = listOfDynamicContentRemoteAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dynamicContent", "dynamicContent", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name so the next hasNext and selectName
          // start at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only id, title and body gets through the loop but throws
    // missingProperty for dynamicContent here.
    return ConfigurationMessageRemote(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader),
        dynamicContent = dynamicContent ?: throw Util.missingProperty("dynamicContent",
            "dynamicContent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConfigurationMessageRemote?) {
    // Nullable input is refused outright; callers that need null output must use the nullSafe
    // wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("dynamicContent")
    listOfDynamicContentRemoteAdapter.toJson(writer, value.dynamicContent)
    writer.endObject()
  }
}
