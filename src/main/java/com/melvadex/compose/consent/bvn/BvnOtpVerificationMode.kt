package com.melvadex.compose.consent.bvn

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One way to receive the BVN one-time password: the [method] (such as "sms"), the contact's
 * [redactedPhoneNumber], and the title and icon that show it.
 */
data class BvnOtpVerificationMode(
    val method: String,
    val redactedPhoneNumber: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
)
