/*
 * Reads and writes Value.StringValue as {"value": "<text>"}, with the text handled by the adapter
 * Moshi provides for String. fromJson reads to the end of the object, skipping unrecognised keys,
 * and reports a missing "value" or a JSON null for it through one JsonDataException. An empty
 * string counts as a present value and passes, and toJson writes the single key and refuses a null
 * argument.
 */
package com.melvadex.metadata.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

public class Value_StringValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Value.StringValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "value")

    public override fun fromJson(reader: JsonReader): Value.StringValue? {
        var value_: String? = null
        var value_WasNull = false

        var errorsSet: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns 0 only for the exact name "value" listed in options; any other name,
            // including different casing, gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    val _value_ = stringAdapter.fromJson(reader)
                    if (_value_ == null) {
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
            // Example: {"text": "a"} skips "text", leaves value_ null and adds this message, so
            // fromJson throws.
            errorsSet += Util.missingProperty("value_", "value", reader).message
        }
        if (errorsSet.isNotEmpty()) {
            throw JsonDataException(errorsSet.joinToString("\n"))
        } else {
            return Value.StringValue(
                    value = value_!!,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: Value.StringValue?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        // Uses the same "value" key that options matches on, so written output is accepted by
        // fromJson.
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Value.StringValue)"
}
