/*
 * Previews OvalCutout while a selfie is being analyzed with a look-right hint, using a cutout
 * width proportion of 0.45.
 */
@file:Suppress("ktlint:standard:annotation", "ktlint:standard:function-naming")

package com.melvadex.compose.components

import androidx.compose.runtime.Composable
import com.melvadex.viewmodel.SelfieHint
import com.melvadex.viewmodel.SelfieState
import com.melvadex.viewmodel.SmartSelfieV2UiState

// Shared composable lambda for the OvalCutout preview
internal object `ComposableSingletons$OvalCutoutKt` {
    /**
     * rightProgress is set to 0.5 alongside the LookRight hint. Every other SmartSelfieV2UiState
     * field, if any, keeps its default.
     */
    internal val preview: @Composable () -> Unit = {
        OvalCutout(
            cutoutWidthProportion = 0.45F,
            uiState =
            SmartSelfieV2UiState(
                rightProgress = 0.5F,
                selfieState =
                SelfieState.Analyzing(
                    selfieHint = SelfieHint.LookRight,
                ),
            ),
        )
    }
}
