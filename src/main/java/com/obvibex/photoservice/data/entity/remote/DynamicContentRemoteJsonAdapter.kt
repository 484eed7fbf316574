/*
 * Converts a DynamicContentRemote to and from a JSON object through Moshi. fromJson reads the
 * fields in any order and matches each name to an index in the options table. The string fields
 * are decoded by one shared String adapter and "type" by an Int adapter. Unknown names are
 * skipped, and all four fields must be present and non-null. toJson writes the four fields in a
 * fixed order and refuses a null value.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DynamicContentRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicContentRemote>() {
  /**
   * The index of each name here is the branch number in fromJson's when: key→0, type→1, value→2,
   * displayValue→3. Reordering this list without changing the branches would send values to the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "type", "value",
      "displayValue")

  /**
   * This one adapter decodes key, value and displayValue alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "key")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "type")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DynamicContentRemote").append(')') }

  override fun fromJson(reader: JsonReader): DynamicContentRemote {
    var key: String? = null
    var type: Int? = null
    var value_: String? = null
    var displayValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once, while a name that is absent is only caught later by
        // missingProperty.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        3 -> displayValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayValue",
            "displayValue", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name that appears twice keeps its last value, since each read overwrites the local
    // variable.
    return DynamicContentRemote(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        displayValue = displayValue ?: throw Util.missingProperty("displayValue", "displayValue",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DynamicContentRemote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("displayValue")
    stringAdapter.toJson(writer, value_.displayValue)
    writer.endObject()
  }
}
