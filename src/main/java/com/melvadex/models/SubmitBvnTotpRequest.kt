package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Submits the one-time password the user received for a BVN (Nigeria's Bank
 * Verification Number). idNumber, otp and sessionId must be given; the rest have defaults.
 */
@JsonClass(generateAdapter = true)
data class SubmitBvnTotpRequest(
    @Json(name = "country")
    val country: String = "NG",
    @Json(name = "id_number")
    val idNumber: String,
    @Json(name = "id_type")
    val idType: String = "BVN",
    @Json(name = "otp")
    val otp: String,
    @Json(name = "session_id")
    val sessionId: String,
    @Json(name = "partner_id")
    val partnerId: String = "",
    @Json(name = "timestamp")
    val timestamp: String = isoTimestampNow(),
    @Json(name = "signature")
    val signature: String = "",
)
