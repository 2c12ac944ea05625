/*
 * Draws the selfie framing overlay on one full-size canvas. It first dims everything outside a
 * centred 3:4 oval, then strokes a primary-coloured arc along that oval's outline. The arc's
 * angles come from turnProgressArc, which turns the UI state's current hint and progress into a
 * start and a sweep. Both the oval and the arc are recomputed from the canvas size on every draw.
 */
package com.melvadex.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melvadex.viewmodel.SelfieHint
import com.melvadex.viewmodel.SelfieState
import com.melvadex.viewmodel.SmartSelfieV2UiState

/**
 * The oval's height over its width.
 */
private const val OVAL_ASPECT_RATIO = 4F / 3F

/**
 * Dims the frame around an oval cutout, centred, whose width is [cutoutWidthProportion] of the
 * frame's width, and draws along the oval the progress of the turn that [uiState]'s hint asks for.
 */
@Composable
fun OvalCutout(
    cutoutWidthProportion: Float,
    uiState: SmartSelfieV2UiState,
    modifier: Modifier = Modifier,
) {
    // The scrim is drawn at 60% opacity, so the camera image behind it stays visible but muted.
    val dimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.6F)
    val progressColor = MaterialTheme.colorScheme.primary
    Canvas(modifier = modifier.fillMaxSize()) {
        // Example: a 300 px wide canvas with proportion 0.5 gives a 150 px oval width and a height
        // of 150 × 4/3 = 200 px.
        val ovalWidth = size.width * cutoutWidthProportion
        val ovalSize = Size(width = ovalWidth, height = ovalWidth * OVAL_ASPECT_RATIO)
        // Continuing the example on a 600 px tall canvas: x = (300 − 150) / 2 = 75 and y = (600 −
        // 200) / 2 = 200, which centres the oval.
        val topLeft = Offset(
            x = (size.width - ovalSize.width) / 2,
            y = (size.height - ovalSize.height) / 2,
        )
        val oval = Path().apply { addOval(Rect(topLeft, ovalSize)) }
        // Difference clipping paints the dim rectangle everywhere except inside the oval, which
        // leaves the cutout clear.
        clipPath(path = oval, clipOp = ClipOp.Difference) {
            drawRect(color = dimColor)
        }
        val (startAngle, sweepAngle) = turnProgressArc(uiState)
        // The arc uses the oval's own bounds, so the 8 dp stroke runs along the cutout edge, with
        // rounded ends.
        drawArc(
            color = progressColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = topLeft,
            size = ovalSize,
            style = Stroke(width = 8.dp.toPx(), cap = StrokeCap.Round),
        )
    }
}

/**
 * The arc along the oval that shows the progress of the turn [uiState]'s hint asks for, as its
 * start and sweep angles in degrees (0 at the right, clockwise): centred on the side the user
 * turns to, it covers that half of the oval at full progress.
 */
internal fun turnProgressArc(uiState: SmartSelfieV2UiState): Pair<Float, Float> =
    when (val state = uiState.selfieState) {
        is SelfieState.Analyzing -> when (state.selfieHint) {
            SelfieHint.LookRight -> {
                // Example: a rightProgress of 0.5 gives a sweep of 90° starting at −45°, which is
                // an arc from −45° to 45° centred on the right side; at 1.0 it spans −90° to 90°.
                val sweepAngle = 180F * uiState.rightProgress
                -sweepAngle / 2 to sweepAngle
            }
        }
    }

@Preview
@Composable
internal fun OvalCutoutPreview() {
    `ComposableSingletons$OvalCutoutKt`.preview()
}
