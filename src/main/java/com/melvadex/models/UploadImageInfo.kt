package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One image of a job: its image type id and the name of its file.
 */
@JsonClass(generateAdapter = true)
data class UploadImageInfo(
    @Json(name = "image_type_id")
    val imageTypeId: Int,
    @Json(name = "file_name")
    val fileName: String,
)
