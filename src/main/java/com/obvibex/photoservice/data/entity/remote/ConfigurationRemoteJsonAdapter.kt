/*
 * Converts ConfigurationRemote to and from a JSON object through Moshi. fromJson reads names in
 * any order into nullable locals, selected by their index in options, and skips unknown names.
 * message is the only optional field: null or absent both leave it null. The other three fields
 * throw on a JSON null or when missing. toJson writes all four fields in a fixed order, passing
 * message through as is.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [ConfigurationRemote].
 */
internal class ConfigurationRemoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigurationRemote>() {
  /**
   * Indices 0 to 3 in this order select the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startupCondition", "message",
      "features", "customSettings")

  /**
   * Reads startupCondition as a non-null Int; a JSON null there is turned into an unexpectedNull
   * error in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "startupCondition")

  private val nullableConfigurationMessageRemoteAdapter:
      JsonAdapter<ConfigurationMessageRemote?> = moshi.adapter(ConfigurationMessageRemote::class.java,
      emptySet(), "message")

  /**
   * Element conversion is left to Moshi's String adapter through the parameterized List type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "features")

  /**
   * Elements come back as whatever Moshi's adapter for Any produces, such as maps, lists, strings,
   * numbers or booleans, so no structure is enforced here.
   */
  private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "customSettings")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ConfigurationRemote").append(')')
        }

  override fun fromJson(reader: JsonReader): ConfigurationRemote {
    // A local that is still null after the loop marks a field that never appeared.
    var startupCondition: Int? = null
    var message: ConfigurationMessageRemote? = null
    var features: List<String>? = null
    var customSettings: List<Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startupCondition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startupCondition",
            "startupCondition", reader)
        // No null check here, so a JSON null and a missing "message" both give a null message.
        1 -> message = nullableConfigurationMessageRemoteAdapter.fromJson(reader)
        2 -> features = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
            "features", reader)
        3 -> customSettings = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customSettings"
            ,
            "customSettings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"startupCondition":1,"features":[]} with no customSettings fails here with
    // missingProperty, while the missing message is allowed.
    return ConfigurationRemote(
        startupCondition = startupCondition ?: throw Util.missingProperty("startupCondition",
            "startupCondition", reader),
        message = message,
        features = features ?: throw Util.missingProperty("features", "features", reader),
        customSettings = customSettings ?: throw Util.missingProperty("customSettings",
            "customSettings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConfigurationRemote?) {
    // Nullable input is refused; wrap this adapter with nullSafe to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startupCondition")
    intAdapter.toJson(writer, value.startupCondition)
    writer.name("message")
    // message may be null here and is handed to the nullable adapter unchanged.
    nullableConfigurationMessageRemoteAdapter.toJson(writer, value.message)
    writer.name("features")
    listOfStringAdapter.toJson(writer, value.features)
    writer.name("customSettings")
    listOfAnyAdapter.toJson(writer, value.customSettings)
    writer.endObject()
  }
}
