/*
 * Wraps LottieFaceLookingUp in a Material3 Surface, so the preview draws it on the theme's surface
 * background.
 */
@file:Suppress("ktlint:standard:annotation", "ktlint:standard:function-naming")

package com.melvadex.compose.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Shared composable lambdas for the LottieFace preview
internal object `ComposableSingletons$LottieFaceKt` {
    /**
     * Kept as its own property so it can be passed directly as the Surface content.
     */
    internal val lookingUpFace: @Composable () -> Unit = {
        LottieFaceLookingUp()
    }

    internal val preview: @Composable () -> Unit = {
        Surface(content = lookingUpFace)
    }
}
