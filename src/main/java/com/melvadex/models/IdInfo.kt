package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Meta data on the id being submitted.
 */
@JsonClass(generateAdapter = true)
data class IdInfo(
    @Json(name = "country")
    val country: String,
)
