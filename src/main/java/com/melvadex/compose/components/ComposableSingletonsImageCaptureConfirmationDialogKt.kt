/*
 * Renders ImageCaptureConfirmationDialog with the selfie confirmation strings and a two-color
 * linear gradient as its painter. Every text comes from a string resource read during composition,
 * so the preview needs the app's resources. Both button callbacks are empty, so only the layout
 * can be checked.
 */
@file:Suppress("ktlint:standard:annotation", "ktlint:standard:function-naming")

package com.melvadex.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.res.stringResource
import com.melvadex.R

// Shared composable lambda for the ImageCaptureConfirmationDialog preview
internal object `ComposableSingletons$ImageCaptureConfirmationDialogKt` {
    /**
     * BrushPainter lets a gradient fill the painter slot, so this preview needs no drawable
     * resource. onConfirm and onRetake do nothing.
     */
    internal val preview: @Composable () -> Unit = {
        ImageCaptureConfirmationDialog(
            title = stringResource(id = R.string.si_smart_selfie_confirmation_dialog_title),
            subtitle = stringResource(R.string.si_smart_selfie_confirmation_dialog_subtitle),
            painter =
            BrushPainter(
                Brush.linearGradient(
                    colors = listOf(Color(0xFF11B33E), Color(0xFF1B73AD)),
                ),
            ),
            confirmButtonText = stringResource(R.string.si_smart_selfie_confirmation_dialog_confirm_button),
            onConfirm = {},
            retakeButtonText = stringResource(R.string.si_smart_selfie_confirmation_dialog_retake_button),
            onRetake = {},
        )
    }
}
