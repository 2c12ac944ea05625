package com.melvadex.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Upload Request: the JSON body payload that is bundled with the Job Request.
 *
 * @property images Array of images corresponding to the job.
 * @property idInfo When an ID is used to verify an individual, this is the object that is used to
 * contain meta data on the id being submitted.
 * @property consentInformation Object to capture user consent.
 */
@JsonClass(generateAdapter = true)
data class UploadRequest(

    /**
     * Array of images corresponding to the job.
     */
    @Json(name = "images")
    val images: List<UploadImageInfo>,

    /**
     * When an ID is used to verify an individual, this is the object that is used to contain
     * meta data on the id being submitted.
     */
    @Json(name = "id_info")
    val idInfo: IdInfo? = null,

    /**
     * Object to capture user consent.
     */
    @Json(name = "consent_information")
    val consentInformation: ConsentInformation? = null,

)
