/*
 * Reads and writes ConsentInformation as a JSON object with four snake_case keys. fromJson walks
 * the object once, matching each key by its position in options and parsing it with the shared
 * string or boolean adapter. It collects a message for every null value and, once the object
 * closes, for every absent key, and it builds the object only when no message was collected.
 * toJson writes the four keys in a fixed order. The only fields are set at construction.
 */
package com.melvadex.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * All four properties are required and none has a default, so there is no mask and no reflective
 * constructor.
 */
class ConsentInformationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConsentInformation>() {
    /**
     * The positions here are the numbers that the when in fromJson matches: 0 for the date through
     * 3 for document information. Reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "consent_granted_date", "personal_details_consent_granted",
        "contact_information_consent_granted", "document_information_consent_granted",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "consentGrantedDate",
    )

    /**
     * One instance serves all three consents.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "personalDetailsConsentGranted",
    )

    /**
     * A repeated key is parsed again, and its later value replaces the earlier one. A null at any
     * occurrence still leaves its error recorded, so the read fails.
     */
    override fun fromJson(reader: JsonReader): ConsentInformation {
        // Null means not yet seen. The properties are non-null types, so null never stands for a
        // real value.
        var consentGrantedDate: String? = null
        var personalDetails: Boolean? = null
        var contactInformation: Boolean? = null
        var documentInformation: Boolean? = null
        // Set when a property was explicitly null, so it is not reported as missing too.
        var consentGrantedDateWasNull = false
        // Example: {"consent_granted_date": null} with no other keys gives one null message for
        // the date and missing messages for the three booleans, four lines in all, with no second
        // message for the date.
        var personalDetailsWasNull = false
        var contactInformationWasNull = false
        var documentInformationWasNull = false
        // One JsonDataException reports every null and missing property, one per line.
        var errors = emptySet<String?>()

        // Moshi's reader throws here if the next token is not an object, before any property is
        // looked at.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // The message is recorded instead of thrown, so reading continues and a single
                    // exception can list every bad property.
                    if (value == null) {
                        errors += Util.unexpectedNull(
                            "consentGrantedDate",
                            "consent_granted_date",
                            reader,
                        ).message
                        consentGrantedDateWasNull = true
                    } else {
                        consentGrantedDate = value
                    }
                }

                1 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull(
                            "personalDetailsConsentGranted",
                            "personal_details_consent_granted",
                            reader,
                        ).message
                        personalDetailsWasNull = true
                    } else {
                        personalDetails = value
                    }
                }

                2 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull(
                            "contactInformationConsentGranted",
                            "contact_information_consent_granted",
                            reader,
                        ).message
                        contactInformationWasNull = true
                    } else {
                        contactInformation = value
                    }
                }

                3 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        errors += Util.unexpectedNull(
                            "documentInformationConsentGranted",
                            "document_information_consent_granted",
                            reader,
                        ).message
                        documentInformationWasNull = true
                    } else {
                        documentInformation = value
                    }
                }

                -1 -> {
                    // Unknown name: drop both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absence can only be judged once the whole object has been read, since each key may
        // appear anywhere in it.
        reader.endObject()
        // Missing means never present and never null. A key that was present only as null was
        // already reported while reading.
        if (!consentGrantedDateWasNull && consentGrantedDate == null) {
            errors += Util.missingProperty(
                "consentGrantedDate",
                "consent_granted_date",
                reader,
            ).message
        }
        if (!personalDetailsWasNull && personalDetails == null) {
            errors += Util.missingProperty(
                "personalDetailsConsentGranted",
                "personal_details_consent_granted",
                reader,
            ).message
        }
        if (!contactInformationWasNull && contactInformation == null) {
            errors += Util.missingProperty(
                "contactInformationConsentGranted",
                "contact_information_consent_granted",
                reader,
            ).message
        }
        if (!documentInformationWasNull && documentInformation == null) {
            errors += Util.missingProperty(
                "documentInformationConsentGranted",
                "document_information_consent_granted",
                reader,
            ).message
        }

        // Messages are joined by newlines in the order they were added: nulls in the order they
        // were met, then missing properties in declaration order. Identical messages appear once
        // because errors is a set.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Each !! holds, because an unset property would have added a message above and the method
        // would have thrown.
        return ConsentInformation(
            consentGrantedDate = consentGrantedDate!!,
            personalDetailsConsentGranted = personalDetails!!,
            contactInformationConsentGranted = contactInformation!!,
            documentInformationConsentGranted = documentInformation!!,
        )
    }

    /**
     * All four keys are written every time, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: ConsentInformation?) {
        if (value == null) {
            // Null is refused rather than written as JSON null; wrapping this adapter with
            // nullSafe() is what allows null.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consent_granted_date")
        stringAdapter.toJson(writer, value.consentGrantedDate)
        writer.name("personal_details_consent_granted")
        booleanAdapter.toJson(writer, value.personalDetailsConsentGranted)
        writer.name("contact_information_consent_granted")
        booleanAdapter.toJson(writer, value.contactInformationConsentGranted)
        writer.name("document_information_consent_granted")
        booleanAdapter.toJson(writer, value.documentInformationConsentGranted)
        writer.endObject()
    }

    /**
     * Names the adapter and its type for debugging. 40 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ConsentInformation").append(')')
    }
}
