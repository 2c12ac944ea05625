/*
 * Converts UploadRequest to and from JSON, handing each member to a nested adapter obtained from
 * Moshi. fromJson reads members by option index and collects null and missing errors for the
 * required images. It also tracks in mask which defaulted members appeared. It then calls the
 * primary constructor when both appeared, or the Kotlin defaults constructor with mask otherwise.
 * toJson writes all three members.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes UploadRequest under the JSON names in options. images must appear; id_info and
 * consent_information may be absent and then take the class defaults.
 */
class UploadRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadRequest>() {
    /**
     * Each name's index here is both the selectName result below and the bit it clears in mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "images", "id_info", "consent_information",
    )

    /**
     * Built from the parameterized type List<UploadImageInfo>, so each element goes through the
     * adapter Moshi holds for UploadImageInfo.
     */
    private val listOfUploadImageInfoAdapter: JsonAdapter<List<UploadImageInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UploadImageInfo::class.java),
        emptySet(), "images",
    )

    private val nullableIdInfoAdapter: JsonAdapter<IdInfo?> = moshi.adapter(
        IdInfo::class.java,
        emptySet(), "idInfo",
    )

    private val nullableConsentInformationAdapter: JsonAdapter<ConsentInformation?> =
        moshi.adapter(ConsentInformation::class.java, emptySet(), "consentInformation")

    override fun fromJson(reader: JsonReader): UploadRequest {
        var images: List<UploadImageInfo>? = null
        var idInfo: IdInfo? = null
        var consentInformation: ConsentInformation? = null
        // Bit i is cleared once the property at option index i is read; only bits 1 and 2, the
        // defaulted properties, are ever cleared.
        var mask = -1
        // Set when images was explicitly null, so it is not reported as missing too.
        var imagesWasNull = false
        // Errors are collected rather than thrown at once, so one exception lists them all.
        var errors = emptySet<String?>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = listOfUploadImageInfoAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull("images", "images", reader).message
                        imagesWasNull = true
                    } else {
                        images = value
                    }
                }

                1 -> {
                    // Nullable, so a JSON null is a value like any other.
                    idInfo = nullableIdInfoAdapter.fromJson(reader)
                    // 0xfffffffd is -3, which is -1 with only bit 1 cleared. A JSON null for
                    // id_info therefore still counts as given and replaces the class default.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    consentInformation = nullableConsentInformationAdapter.fromJson(reader)
                    // 0xfffffffb is -5, which is -1 with only bit 2 cleared.
                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name: drop both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for images was already reported above, so this adds a message only when
        // images is absent.
        if (!imagesWasNull && images == null) {
            errors += Util.missingProperty("images", "images", reader).message
        }

        // Nothing is built while any error is pending, so the assertions below cannot fail.
        if (errors.isNotEmpty()) {
            // Lines follow the order the messages were added: unexpected nulls as they were met,
            // then a missing images.
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Both defaulted properties were present in the JSON.
        if (mask == -7) {
            return UploadRequest(
                images = images!!,
                idInfo = idInfo,
                consentInformation = consentInformation,
            )
        }
        // Otherwise the synthetic defaults constructor fills in the absent properties.
        return UploadRequest::class.java.getDeclaredConstructor(
            List::class.java, IdInfo::class.java, ConsentInformation::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).newInstance(
            images, idInfo, consentInformation, mask, null,
        )
    }

    /**
     * Every property is written, null ones included, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: UploadRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        listOfUploadImageInfoAdapter.toJson(writer, value.images)
        writer.name("id_info")
        nullableIdInfoAdapter.toJson(writer, value.idInfo)
        writer.name("consent_information")
        nullableConsentInformationAdapter.toJson(writer, value.consentInformation)
        writer.endObject()
    }

    /**
     * 35 is the length of GeneratedJsonAdapter(UploadRequest).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UploadRequest").append(')')
    }
}
