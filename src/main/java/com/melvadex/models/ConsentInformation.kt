package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's consent to the partner's use of their data, as granted at [consentGrantedDate].
 */
@JsonClass(generateAdapter = true)
data class ConsentInformation(
    @Json(name = "consent_granted_date")
    val consentGrantedDate: String,
    @Json(name = "personal_details_consent_granted")
    val personalDetailsConsentGranted: Boolean,
    @Json(name = "contact_information_consent_granted")
    val contactInformationConsentGranted: Boolean,
    @Json(name = "document_information_consent_granted")
    val documentInformationConsentGranted: Boolean,
)
