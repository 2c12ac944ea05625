/*
 * Turns Value.IntValue into {"value": <int>} and parses that shape back, relying on the adapter
 * Moshi gives for Int to read and write the number. fromJson tolerates extra keys by skipping them
 * and tracks whether "value" was absent or explicitly null. After endObject it throws every
 * collected message at once, and toJson rejects a null argument.
 */
package com.melvadex.metadata.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

public class Value_IntValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Value.IntValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    public override fun fromJson(reader: JsonReader): Value.IntValue? {
        var value_: Int? = null
        var value_WasNull = false

        // Holds messages rather than throwing at the first problem, so one exception can report
        // all of them; a Set drops duplicate text.
        var errorsSet: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value_ = intAdapter.fromJson(reader)
                    if (_value_ == null) {
                        errorsSet += Util.unexpectedNull("value_", "value",
                        reader).message
                        value_WasNull = true
                        continue
                    }
                    value_ = _value_
                }
                -1 -> {
                    // skipName then skipValue discards both the unknown key and its value, however
                    // deeply nested, keeping the reader aligned on the next name.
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
            // Every path that leaves value_ null adds a message, so the !! here always finds a
            // value.
            return Value.IntValue(
                    value = value_!!,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: Value.IntValue?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Value.IntValue)"
}
