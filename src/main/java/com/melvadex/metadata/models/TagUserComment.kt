package com.melvadex.metadata.models

import android.os.Build
import com.melvadex.models.isoTimestampNow
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A comment tagged to a user's job. Every property has a default, so the adapter can build one
 * from any subset of its keys: null for the nullable ones, what the device knows (the time now,
 * its OS, model and fingerprint) for the others, and an empty string where nothing is known.
 */
@JsonClass(generateAdapter = true)
data class TagUserComment(
    @Json(name = "job_id")
    val jobId: String? = null,
    @Json(name = "user_id")
    val userId: String? = null,
    @Json(name = "sdk")
    val sourceSdk: String = "",
    @Json(name = "sdk_version")
    val sourceSdkVersion: String = "",
    @Json(name = "partner_id")
    val partnerId: String = "",
    @Json(name = "timestamp")
    val timestamp: String = isoTimestampNow(),
    @Json(name = "image_type_id")
    val imageTypeId: Int? = null,
    @Json(name = "active_liveness_type")
    val activeLivenessType: String? = null,
    @Json(name = "device_os")
    val deviceOS: String = "android",
    @Json(name = "device_model")
    val deviceModel: String = Build.MODEL,
    @Json(name = "fingerprint")
    val fingerprint: String = Build.FINGERPRINT,
    @Json(name = "image_digest")
    val imageDigest: String? = null,
)
