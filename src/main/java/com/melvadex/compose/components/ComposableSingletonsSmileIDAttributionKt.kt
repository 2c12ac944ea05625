@file:Suppress("ktlint:standard:annotation", "ktlint:standard:function-naming")

package com.melvadex.compose.components

import androidx.compose.runtime.Composable

// Shared composable lambda for the SmileIDAttribution preview
internal object `ComposableSingletons$SmileIDAttributionKt` {
    /**
     * Passes no arguments, so every parameter keeps its default.
     */
    internal val preview: @Composable () -> Unit = {
        SmileIDAttribution()
    }
}
