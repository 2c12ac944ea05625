/*
 * Reads and writes Value.BoolValue as a JSON object with a single "value" key, and hands the
 * boolean itself to the adapter Moshi supplies for Boolean. fromJson ignores unrecognised keys,
 * records a null or absent "value" in errorsSet and throws all recorded messages together. toJson
 * emits {"value": true} or {"value": false} and refuses a null argument.
 */
package com.melvadex.metadata.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

public class Value_BoolValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Value.BoolValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "value")

    public override fun fromJson(reader: JsonReader): Value.BoolValue? {
        var value_: Boolean? = null
        var value_WasNull = false

        // Only null and missing-key problems land here; any exception thrown by booleanAdapter is
        // not caught, so it ends fromJson at once without these messages.
        var errorsSet: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value_ = booleanAdapter.fromJson(reader)
                    if (_value_ == null) {
                        // Passes value_ as the property name and value as the JSON name, so both
                        // appear in the message.
                        errorsSet += Util.unexpectedNull("value_", "value",
                        reader).message
                        value_WasNull = true
                        continue
                    }
                    value_ = _value_
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An explicit null was already reported, so it is not also reported as missing
        if (value_ == null && !value_WasNull) {
            errorsSet += Util.missingProperty("value_", "value", reader).message
        }
        if (errorsSet.isNotEmpty()) {
            throw JsonDataException(errorsSet.joinToString("\n"))
        } else {
            // With errorsSet empty, value_ must have been assigned, because both ways of it
            // staying null add a message.
            return Value.BoolValue(
                    value = value_!!,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: Value.BoolValue?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        booleanAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Value.BoolValue)"
}
