/*
 * Converts IdInfo to and from a JSON object whose only member is the string country. fromJson
 * walks the object's names through options, keeps country and skips any other name. It then throws
 * a single JsonDataException if country was null or never seen. toJson writes the one member back,
 * and both directions hand the string itself to the adapter Moshi supplies.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The one property, country, is required and has no default.
 */
class IdInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IdInfo>() {
    /**
     * selectName gives 0 for "country" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "country",
    )

    override fun fromJson(reader: JsonReader): IdInfo {
        var country: String? = null
        // Set when country was explicitly null, so it is not reported as missing too.
        var countryWasNull = false
        // Because this is a set, a message that occurs twice is reported once.
        var errors = emptySet<String?>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("country", "country", reader).message
                        countryWasNull = true
                    } else {
                        country = value
                    }
                }

                -1 -> {
                    // Unknown name: drop both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} gives one missing-property message, while {"country": null} gives only the
        // unexpected-null one.
        if (!countryWasNull && country == null) {
            errors += Util.missingProperty("country", "country", reader).message
        }

        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Reaching here means country was read non-null, so the !! holds.
        return IdInfo(
            country = country!!,
        )
    }

    override fun toJson(writer: JsonWriter, value: IdInfo?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.endObject()
    }

    /**
     * 28 is the length of GeneratedJsonAdapter(IdInfo).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("IdInfo").append(')')
    }
}
