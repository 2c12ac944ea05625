/*
 * Converts SubmitBvnTotpRequest objects to and from a JSON object with eight snake_case string
 * keys, reading and writing every value through one String adapter from Moshi. fromJson matches
 * each key against the options table, collects every explicit-null and missing-key problem into
 * one set, and throws a single JsonDataException that lists them all. A bit mask records which of
 * the five defaulted properties were read. The plain constructor is used only when all five
 * appeared; otherwise Kotlin's synthetic defaults constructor is called by reflection with that
 * mask. toJson always writes all eight keys in a fixed order.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmitBvnTotpRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubmitBvnTotpRequest>() {
    /**
     * selectName returns the position of the matched key in this list, and the when branches 0 to
     * 7 depend on that order, so reordering the keys means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "country", "id_number", "id_type", "otp", "session_id",
        "partner_id", "timestamp", "signature",
    )

    /**
     * One adapter with no qualifier annotations serves all eight properties, because every one of
     * them is a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "country",
    )

    override fun fromJson(reader: JsonReader): SubmitBvnTotpRequest {
        var country: String? = null
        var idNumber: String? = null
        var idType: String? = null
        var otp: String? = null
        var sessionId: String? = null
        var partnerId: String? = null
        var timestamp: String? = null
        var signature: String? = null
        // The mask starts with all bits set, and each defaulted property clears its own bit when
        // its key is read: bit 0 country, bit 2 idType, bit 5 partnerId, bit 6 timestamp and bit 7
        // signature. idNumber, otp and sessionId have no bit because they must be present.
        var mask = -1
        // Set when a required property was explicitly null, so it is not reported as missing too.
        var idNumberWasNull = false
        var otpWasNull = false
        var sessionIdWasNull = false
        // Because errors is a set, duplicate messages collapse into one, and += replaces it with a
        // new set instead of mutating it.
        var errors = emptySet<String?>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("country", "country", reader).message
                    } else {
                        country = value
                    }
                    // The bit is cleared even when the value was null; that case still ends in the
                    // thrown exception, so the mask is only used when every read value was
                    // non-null.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("idNumber", "id_number", reader).message
                        idNumberWasNull = true
                    } else {
                        idNumber = value
                    }
                }

                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("idType", "id_type", reader).message
                    } else {
                        idType = value
                    }
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("otp", "otp", reader).message
                        otpWasNull = true
                    } else {
                        otp = value
                    }
                }

                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("sessionId", "session_id", reader).message
                        sessionIdWasNull = true
                    } else {
                        sessionId = value
                    }
                }

                5 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("partnerId", "partner_id", reader).message
                    } else {
                        partnerId = value
                    }
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("timestamp", "timestamp", reader).message
                    } else {
                        timestamp = value
                    }
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("signature", "signature", reader).message
                    } else {
                        signature = value
                    }
                    mask = mask and 0xffffff7f.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed after the name is skipped, or the next selectName
                    // would see the unread value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that was sent as null already has an unexpected-null message, so the
        // WasNull flag stops a second missing-property message for the same key.
        if (!idNumberWasNull && idNumber == null) {
            errors += Util.missingProperty("idNumber", "id_number", reader).message
        }
        if (!otpWasNull && otp == null) {
            errors += Util.missingProperty("otp", "otp", reader).message
        }
        if (!sessionIdWasNull && sessionId == null) {
            errors += Util.missingProperty("sessionId", "session_id", reader).message
        }

        // All problems are reported together, one per line; for example, a null country plus an
        // absent otp gives a two-line message.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Every property with a default value was present in the JSON.
        if (mask == -230) {
            // -230 is -1 with bits 0, 2, 5, 6 and 7 (1+4+32+64+128=229) cleared. If partner_id is
            // absent, bit 5 stays set, the mask is -198, and the code falls through to the
            // reflective constructor, which receives null for partnerId and uses its default. Here
            // every !! holds, because any null would already have thrown.
            return SubmitBvnTotpRequest(
                country = country!!,
                idNumber = idNumber!!,

                idType = idType!!,

                otp = otp!!,

                sessionId = sessionId!!,

                partnerId = partnerId!!,

                timestamp = timestamp!!,

                signature = signature!!,
            )
        }
        // Otherwise the synthetic defaults constructor fills in the absent properties.
        return SubmitBvnTotpRequest::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).newInstance(
            country, idNumber, idType, otp, sessionId, partnerId, timestamp, signature, mask, null,
        )
    }

    /**
     * A null request is rejected rather than written as JSON null, and the keys go out in the same
     * order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: SubmitBvnTotpRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("id_number")
        stringAdapter.toJson(writer, value.idNumber)
        writer.name("id_type")
        stringAdapter.toJson(writer, value.idType)
        writer.name("otp")
        stringAdapter.toJson(writer, value.otp)
        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("partner_id")
        stringAdapter.toJson(writer, value.partnerId)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.endObject()
    }

    /**
     * The 37 only sets the builder's initial capacity; the builder grows if the text is longer.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SubmitBvnTotpRequest").append(')')
    }
}
