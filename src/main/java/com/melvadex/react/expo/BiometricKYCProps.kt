/*
 * Holds the settings for a biometric KYC flow as an immutable data class. Every property has a
 * default, so callers set only what they change and use copy() for variants.
 */
package com.melvadex.react.expo

import com.melvadex.models.ConsentInformation
import com.melvadex.models.IdInfo
import com.melvadex.models.SmileSensitivity
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Only userId, jobId and consentInformation may be null. extraPartnerParams is an ImmutableMap, so
 * it cannot be changed through this type.
 */
data class BiometricKYCProps(
    val userId: String? = null,
    val jobId: String? = null,
    val allowNewEnroll: Boolean = false,
    val allowAgentMode: Boolean = false,
    val forceAgentMode: Boolean = false,
    val showAttribution: Boolean = true,
    val showInstructions: Boolean = true,
    val skipApiSubmission: Boolean = false,
    val smileSensitivity: SmileSensitivity = SmileSensitivity.NORMAL,
    val useStrictMode: Boolean = false,
    val extraPartnerParams: ImmutableMap<String, String> = persistentMapOf(),
    val consentInformation: ConsentInformation? = null,
    val idInfo: IdInfo = IdInfo(country = ""),
)
