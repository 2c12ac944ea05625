/*
 * Builds a ContactMethodItem preview from a fixed SMS verification mode, so the item can be shown
 * without loading real user data.
 */
@file:Suppress("ktlint:standard:annotation", "ktlint:standard:function-naming")

package com.melvadex.compose.components

import androidx.compose.runtime.Composable
import com.melvadex.R
import com.melvadex.compose.consent.bvn.BvnOtpVerificationMode

// Shared composable lambda for the ContactMethodItem preview
internal object `ComposableSingletons$ContactMethodItemKt` {
    /**
     * The phone number is given already masked. onSelected is empty, so tapping in the preview has
     * no effect.
     */
    internal val preview: @Composable () -> Unit = {
        ContactMethodItem(
            verificationMode =
            BvnOtpVerificationMode(
                method = "sms",
                redactedPhoneNumber = "07xxxxxxx74",
                titleRes = R.string.si_bvn_sms_verification,
                iconRes = R.drawable.si_bvn_mode_sms,
            ),
            onSelected = {},
        )
    }
}
