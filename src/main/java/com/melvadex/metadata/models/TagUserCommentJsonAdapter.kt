/*
 * Converts TagUserComment objects to and from a JSON object with twelve snake_case keys. Keys are
 * matched by their position in options, so that order must match the when branches in fromJson.
 * Reading fills local variables, clears one bit of mask for each key seen, and gathers the null
 * errors for required string fields so they can all be thrown together. A fully seen object goes
 * straight to the constructor; otherwise mask is handed to the defaults constructor. toJson writes
 * the same twelve keys in the same order through the three shared value adapters.
 */
package com.melvadex.metadata.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagUserCommentJsonAdapter(moshi: Moshi) : JsonAdapter<TagUserComment>() {
    /**
     * selectName returns the index of a key in this list, from 0 for job_id to 11 for
     * image_digest. Each index is also the bit position cleared in mask, so inserting or
     * reordering a name shifts both the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "job_id",
        "user_id",
        "sdk",
        "sdk_version",
        "partner_id",
        "timestamp",
        "image_type_id",
        "active_liveness_type",
        "device_os",
        "device_model",
        "fingerprint",
        "image_digest"
    )
    /**
     * There is one adapter per value type, shared by all properties of that type; the string
     * argument names only the first property that uses it. This adapter serves job_id, user_id,
     * active_liveness_type and image_digest, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "jobId"
    )
    /**
     * Serves the seven required string fields. It can still return null for a JSON null, which
     * fromJson records as an error instead of storing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sourceSdk"
    )
    /**
     * Uses the boxed Int type so image_type_id can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "imageTypeId"
    )

    override fun fromJson(reader: JsonReader): TagUserComment {
        // Kept as a set so that every required field found null is reported in one exception;
        // identical messages collapse into one entry.
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var jobId: String? = null
        var userId: String? = null
        var sourceSdk: String? = null
        var sourceSdkVersion: String? = null
        var partnerId: String? = null
        var timestamp: String? = null
        var imageTypeId: Int? = null
        var activeLivenessType: String? = null
        var deviceOS: String? = null
        var deviceModel: String? = null
        var fingerprint: String? = null
        var imageDigest: String? = null
        // Starts with all 32 bits set, and each key read clears its own bit, so after the loop the
        // low twelve bits show which keys were absent. A key given as an explicit null still
        // clears its bit.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value, so the keys after it can
                    // still be read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key repeats, the later value overwrites the earlier one; clearing a bit
                    // that is already cleared changes nothing.
                    jobId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    // A JSON null for a required field is recorded instead of thrown at once. The
                    // loop keeps reading, so the remaining fields are still checked.
                    sourceSdk = stringAdapter.fromJson(reader) ?: run {
                        errors = errors + Util.unexpectedNull("sourceSdk", "sdk", reader).message
                        null
                    }
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    sourceSdkVersion = stringAdapter.fromJson(reader) ?: run {
                        errors = errors + Util.unexpectedNull(
                            "sourceSdkVersion",
                            "sdk_version",
                            reader
                        ).message
                        null
                    }
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    partnerId = stringAdapter.fromJson(reader) ?: run {
                        errors = errors + Util.unexpectedNull(
                            "partnerId",
                            "partner_id",
                            reader
                        ).message
                        null
                    }
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    timestamp = stringAdapter.fromJson(reader) ?: run {
                        errors = errors + Util.unexpectedNull("timestamp", "timestamp", reader).message
                        null
                    }
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    imageTypeId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    activeLivenessType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    deviceOS = stringAdapter.fromJson(reader) ?: run {
                        errors = errors + Util.unexpectedNull("deviceOS", "device_os", reader).message
                        null
                    }
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    deviceModel = stringAdapter.fromJson(reader) ?: run {
                        errors = errors + Util.unexpectedNull(
                            "deviceModel",
                            "device_model",
                            reader
                        ).message
                        null
                    }
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    fingerprint = stringAdapter.fromJson(reader) ?: run {
                        errors = errors + Util.unexpectedNull(
                            "fingerprint",
                            "fingerprint",
                            reader
                        ).message
                        null
                    }
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    imageDigest = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Thrown only after endObject, so the reader has consumed the whole object; the messages
        // are joined one per line.
        if (errors.size > 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Only when all twelve low bits are cleared (0xFFFFF000) were all keys seen, and every
        // required local then holds a non-null value, so the !! assertions hold. Example: if only
        // image_digest is missing, bit 0x800 stays set, mask is 0xFFFFF800, and the else branch
        // runs.
        return if (mask == 0xFFFFF000.toInt()) {
            TagUserComment(
                jobId = jobId,
                userId = userId,
                sourceSdk = sourceSdk!!,
                sourceSdkVersion = sourceSdkVersion!!,
                partnerId = partnerId!!,
                timestamp = timestamp!!,
                imageTypeId = imageTypeId,
                activeLivenessType = activeLivenessType,
                deviceOS = deviceOS!!,
                deviceModel = deviceModel!!,
                fingerprint = fingerprint!!,
                imageDigest = imageDigest
            )
        } else {
            // Fields that were absent fall back to their defaults via the synthetic
            // defaults constructor; set bits in the mask select the defaulted parameters.
            TagUserComment::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).newInstance(
                jobId,
                userId,
                sourceSdk,
                sourceSdkVersion,
                partnerId,
                timestamp,
                imageTypeId,
                activeLivenessType,
                deviceOS,
                deviceModel,
                fingerprint,
                imageDigest,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TagUserComment?) {
        // A null value is rejected rather than written as JSON null; a caller that needs null
        // output must wrap the adapter with nullSafe.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each through the adapter for its
        // property's type.
        writer.beginObject()
        writer.name("job_id")
        nullableStringAdapter.toJson(writer, value.jobId)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("sdk")
        stringAdapter.toJson(writer, value.sourceSdk)
        writer.name("sdk_version")
        stringAdapter.toJson(writer, value.sourceSdkVersion)
        writer.name("partner_id")
        stringAdapter.toJson(writer, value.partnerId)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("image_type_id")
        nullableIntAdapter.toJson(writer, value.imageTypeId)
        writer.name("active_liveness_type")
        nullableStringAdapter.toJson(writer, value.activeLivenessType)
        writer.name("device_os")
        stringAdapter.toJson(writer, value.deviceOS)
        writer.name("device_model")
        stringAdapter.toJson(writer, value.deviceModel)
        writer.name("fingerprint")
        stringAdapter.toJson(writer, value.fingerprint)
        writer.name("image_digest")
        nullableStringAdapter.toJson(writer, value.imageDigest)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TagUserComment)"
    }
}
