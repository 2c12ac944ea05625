/*
 * A record that Expo fills from a JavaScript object to configure document verification. Each
 * @Field property keeps the default declared here when its key is absent, so callers send only
 * what they change.
 */
package com.melvadex.react.expo

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import java.io.File

class DocumentVerificationParams : Record {
    @Field
    var userId: String? = null

    @Field
    var jobId: String? = null

    @Field
    var allowNewEnroll: Boolean = false

    @Field
    var allowAgentMode: Boolean = false

    @Field
    var allowGalleryUpload: Boolean = false

    @Field
    var captureBothSides: Boolean = true

    @Field
    var showAttribution: Boolean = true

    @Field
    var showInstructions: Boolean = true

    @Field
    var documentType: String? = null

    @Field
    var countryCode: String = ""

    @Field
    var skipApiSubmission: Boolean = false

    @Field
    var useStrictMode: Boolean = false

    @Field
    var forceAgentMode: Boolean = false

    /**
     * Nullable fields such as this one, documentType, userId and jobId may stay null when not
     * supplied.
     */
    @Field
    var idAspectRatio: Float? = null

    @Field
    var autoCaptureTimeout: Int = 10

    @Field
    var autoCapture: AutoCaptureParams = AutoCaptureParams.AutoCapture

    @Field
    var smileSensitivity: SmileSensitivityParams = SmileSensitivityParams.Normal

    /**
     * Both keys and values must be strings, and the default is an empty read-only map.
     */
    @Field
    var extraPartnerParams: Map<String, String> = emptyMap()

    /**
     * The only file-typed field. It stays null unless the caller supplies a value.
     */
    @Field
    var bypassSelfieCaptureWithFile: File? = null
}
