/*
 * Serialises Value.LongValue as a one-key JSON object {"value": <long>} and reads it back, using
 * the Moshi adapter for Long for the number itself. Reading goes through beginObject, a loop over
 * names and endObject before any check, so the whole object is consumed before a null or missing
 * value is reported. The checks then either throw one combined JsonDataException or return the
 * wrapped value.
 */
package com.melvadex.metadata.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

public class Value_LongValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Value.LongValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "value")

    public override fun fromJson(reader: JsonReader): Value.LongValue? {
        var value_: Long? = null
        var value_WasNull = false

        var errorsSet: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value_ = longAdapter.fromJson(reader)
                    if (_value_ == null) {
                        // A "value": null adds one message and sets value_WasNull; a later
                        // non-null "value" would still be kept, but the message makes the call
                        // throw.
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
            // Example: {} yields the missing-property message for value_ and value, and no
            // Value.LongValue is built.
            throw JsonDataException(errorsSet.joinToString("\n"))
        } else {
            return Value.LongValue(
                    value = value_!!,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: Value.LongValue?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        longAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Value.LongValue)"
}
