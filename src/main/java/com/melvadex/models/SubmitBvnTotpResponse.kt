package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to a [SubmitBvnTotpRequest]: whether the one-time password was accepted.
 */
@JsonClass(generateAdapter = true)
data class SubmitBvnTotpResponse(
    @Json(name = "message")
    val message: String,
    @Json(name = "signature")
    val signature: String,
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "timestamp")
    val timestamp: String,
)
