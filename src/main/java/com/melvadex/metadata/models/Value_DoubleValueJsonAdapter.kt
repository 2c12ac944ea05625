/*
 * Maps Value.DoubleValue to a JSON object {"value": <number>} and back, with the number read and
 * written by the adapter Moshi returns for Double. Parsing makes one pass over the object and
 * discards other keys. A null or missing "value" becomes messages that are thrown together as one
 * JsonDataException; otherwise the parsed number is wrapped.
 */
package com.melvadex.metadata.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

public class Value_DoubleValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Value.DoubleValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "value")

    public override fun fromJson(reader: JsonReader): Value.DoubleValue? {
        var value_: Double? = null
        var value_WasNull = false

        var errorsSet: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value_ = doubleAdapter.fromJson(reader)
                    if (_value_ == null) {
                        errorsSet += Util.unexpectedNull("value_", "value",
                        reader).message
                        value_WasNull = true
                        // continue keeps value_ from being assigned null, while value_WasNull
                        // stops the missing-key check from adding a second message.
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
            // Example: {"value": null, "other": 3} skips "other" and throws a single message,
            // while {"other": 3} throws the missing-property message instead.
            throw JsonDataException(errorsSet.joinToString("\n"))
        } else {
            return Value.DoubleValue(
                    value = value_!!,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: Value.DoubleValue?) {
        if (value == null) {
            // Rejects null rather than writing JSON null; callers needing nullable output wrap the
            // adapter with nullSafe(), as the message says.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        doubleAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Value.DoubleValue)"
}
