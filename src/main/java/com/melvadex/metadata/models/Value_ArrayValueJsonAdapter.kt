/*
 * Converts Value.ArrayValue to and from a JSON object whose only recognised key is "list", and
 * leaves the list contents to the adapter Moshi supplies for List<Value>. fromJson reads the
 * object once, skips unknown keys and collects null or missing-key problems in errorsSet. It then
 * either throws them as one JsonDataException or builds the value, and toJson writes the same
 * single-key shape back.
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

public class Value_ArrayValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Value.ArrayValue>() {
    /**
     * selectName gives 0 for "list" and -1 for every other name, and the when below branches on
     * exactly those two results.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfValueAdapter: JsonAdapter<List<Value>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Value::class.java),
            emptySet(), "list")

    public override fun fromJson(reader: JsonReader): Value.ArrayValue? {
        var list: List<Value>? = null
        var listWasNull = false

        var errorsSet: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _list = listOfValueAdapter.fromJson(reader)
                    if (_list == null) {
                        errorsSet += Util.unexpectedNull("list", "list",
                        reader).message
                        listWasNull = true
                        continue
                    }
                    // A repeated "list" key overwrites the earlier one, so the last non-null value
                    // wins.
                    list = _list
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An explicit null was already reported, so it is not also reported as missing
        if (list == null && !listWasNull) {
            // For {} this adds the only error; for {"list": null} it is skipped, so just the
            // unexpected-null message is thrown.
            errorsSet += Util.missingProperty("list", "list", reader).message
        }
        if (errorsSet.isNotEmpty()) {
            throw JsonDataException(errorsSet.joinToString("\n"))
        } else {
            return Value.ArrayValue(
                    list = list!!,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: Value.ArrayValue?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listOfValueAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Value.ArrayValue)"
}
