/*
 * Converts Value.ObjectValue to and from a JSON object holding a single "map" key, whose nested
 * object is read and written by the adapter Moshi supplies for Map<String, Value>. fromJson reads
 * past unknown keys and records a null or missing "map" as messages in errorsSet. After endObject
 * it throws them as one JsonDataException or returns the wrapped map, and toJson writes {"map":
 * {...}} and rejects a null argument.
 */
package com.melvadex.metadata.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

public class Value_ObjectValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Value.ObjectValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("map")

    /**
     * The key type is String and the value type is Value, so each entry of the nested object goes
     * through whatever adapter this Moshi instance resolves for Value.
     */
    private val mapOfStringValueAdapter: JsonAdapter<Map<String, Value>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Value::class.java), emptySet(), "map")

    public override fun fromJson(reader: JsonReader): Value.ObjectValue? {
        var map: Map<String, Value>? = null
        var mapWasNull = false

        var errorsSet: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _map = mapOfStringValueAdapter.fromJson(reader)
                    if (_map == null) {
                        errorsSet += Util.unexpectedNull("map", "map",
                        reader).message
                        mapWasNull = true
                        continue
                    }
                    // A repeated "map" key replaces the earlier map; entries are not merged.
                    map = _map
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An explicit null was already reported, so it is not also reported as missing
        if (map == null && !mapWasNull) {
            errorsSet += Util.missingProperty("map", "map", reader).message
        }
        // An empty object {"map": {}} gives an empty map and no error.
        if (errorsSet.isNotEmpty()) {
            throw JsonDataException(errorsSet.joinToString("\n"))
        } else {
            return Value.ObjectValue(
                    map = map!!,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: Value.ObjectValue?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("map")
        mapOfStringValueAdapter.toJson(writer, value.map)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Value.ObjectValue)"
}
