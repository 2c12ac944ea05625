/*
 * Converts UploadImageInfo to and from a JSON object with image_type_id as an int and file_name as
 * a string. fromJson matches names through options, skips unknown ones, and records a message for
 * each property that is null or absent. Any recorded message means a JsonDataException instead of
 * a result. toJson writes both members in the same order as options.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Both properties are required and neither has a default, so there is no mask and no reflective
 * constructor.
 */
class UploadImageInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadImageInfo>() {
    /**
     * selectName returns 0 for image_type_id, 1 for file_name and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "image_type_id", "file_name",
    )

    /**
     * Uses the primitive int type, which matches the non-null Int property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "imageTypeId",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "fileName",
    )

    override fun fromJson(reader: JsonReader): UploadImageInfo {
        var imageTypeId: Int? = null
        var fileName: String? = null
        // Set when a property was explicitly null, so it is not reported as missing too.
        var imageTypeIdWasNull = false
        var fileNameWasNull = false
        // One JsonDataException reports every null and missing property, one per line.
        var errors = emptySet<String?>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = intAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull(
                            "imageTypeId",
                            "image_type_id",
                            reader,
                        ).message
                        imageTypeIdWasNull = true
                    } else {
                        imageTypeId = value
                    }
                }

                1 -> {
                    // If file_name appears twice, the last non-null value is kept, but an earlier
                    // null still fails the read.
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("fileName", "file_name", reader).message
                        fileNameWasNull = true
                    } else {
                        fileName = value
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
        // For example, {"file_name": "a.jpg"} leaves imageTypeId null and unflagged, so its
        // missing-property message is added here.
        if (!imageTypeIdWasNull && imageTypeId == null) {
            errors += Util.missingProperty("imageTypeId", "image_type_id", reader).message
        }
        if (!fileNameWasNull && fileName == null) {
            errors += Util.missingProperty("fileName", "file_name", reader).message
        }

        // If both properties are null, the exception text has two lines, one per property.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Both !! hold, because any null or absent property has already thrown above.
        return UploadImageInfo(
            imageTypeId = imageTypeId!!,
            fileName = fileName!!,
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadImageInfo?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_type_id")
        intAdapter.toJson(writer, value.imageTypeId)
        writer.name("file_name")
        stringAdapter.toJson(writer, value.fileName)
        writer.endObject()
    }

    /**
     * 37 is the length of GeneratedJsonAdapter(UploadImageInfo).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UploadImageInfo").append(')')
    }
}
