/*
 * Converts SubmitBvnTotpResponse objects to and from a JSON object with the keys message,
 * signature, success and timestamp. The three text values go through a String adapter and success
 * goes through a primitive boolean adapter. All four properties are required, and none has a
 * default. fromJson gathers explicit nulls and absent keys into one error set and throws a single
 * JsonDataException listing them; otherwise it calls the constructor directly. toJson rejects a
 * null value and writes the four keys in a fixed order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmitBvnTotpResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubmitBvnTotpResponse>() {
    /**
     * The when branches 0 to 3 are the positions of these keys, so the list order and the branch
     * numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message", "signature",
        "success", "timestamp",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "message",
    )

    /**
     * success is the only non-string property, so it gets its own adapter for the primitive
     * boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "success",
    )

    override fun fromJson(reader: JsonReader): SubmitBvnTotpResponse {
        var message: String? = null
        var signature: String? = null
        var success: Boolean? = null
        var timestamp: String? = null
        // Set when a property was explicitly null, so it is not reported as missing too.
        var messageWasNull = false
        var signatureWasNull = false
        var successWasNull = false
        var timestampWasNull = false
        // A set collapses duplicate messages, and each += yields a new set.
        var errors = emptySet<String?>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("message", "message", reader).message
                        messageWasNull = true
                    } else {
                        message = value
                    }
                }

                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("signature", "signature", reader).message
                        signatureWasNull = true
                    } else {
                        signature = value
                    }
                }

                2 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("success", "success", reader).message
                        successWasNull = true
                    } else {
                        success = value
                    }
                }

                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("timestamp", "timestamp", reader).message
                        timestampWasNull = true
                    } else {
                        timestamp = value
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their values, whatever the nesting, so
                    // extra fields sent by the server do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object is read, and the WasNull flags keep a key
        // sent as null from being reported a second time as missing.
        if (!messageWasNull && message == null) {
            errors += Util.missingProperty("message", "message", reader).message
        }
        if (!signatureWasNull && signature == null) {
            errors += Util.missingProperty("signature", "signature", reader).message
        }
        if (!successWasNull && success == null) {
            errors += Util.missingProperty("success", "success", reader).message
        }
        if (!timestampWasNull && timestamp == null) {
            errors += Util.missingProperty("timestamp", "timestamp", reader).message
        }

        // For example, the input {"message":"ok"} produces three missing-property lines, for
        // signature, success and timestamp, in one exception.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Every !! holds here, because a property still null at this point would have added an
        // error and thrown above.
        return SubmitBvnTotpResponse(
            message = message!!,
            signature = signature!!,
            success = success!!,
            timestamp = timestamp!!,
        )
    }

    /**
     * A null response throws instead of writing JSON null, and all four keys are always written,
     * in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: SubmitBvnTotpResponse?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    /**
     * The 38 only sets the builder's initial capacity and does not limit the length of the text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SubmitBvnTotpResponse").append(')')
    }
}
