/*
 * Shows a modal Material 3 alert dialog that previews a captured image and offers two ways out.
 * The title and subtitle are centred above a fixed 200 dp square of the image. The confirm slot
 * holds a full-width filled button and the dismiss slot holds a full-width text button for
 * retaking. All text is passed in by the caller, so this composable resolves no resources itself.
 */
package com.melvadex.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Asks the user to confirm a captured image: the [title], the [subtitle] and the image drawn by
 * [painter], then a confirm button calling [onConfirm] and a retake button calling [onRetake].
 * The dialog can't be dismissed otherwise; one of the two buttons must be chosen.
 */
@Composable
fun ImageCaptureConfirmationDialog(
    title: String,
    subtitle: String,
    painter: Painter,
    confirmButtonText: String,
    onConfirm: () -> Unit,
    retakeButtonText: String,
    onRetake: () -> Unit,
) {
    // The empty dismiss handler means back presses and taps outside do nothing, so the dialog
    // stays until the caller stops composing it in onConfirm or onRetake.
    AlertDialog(
        onDismissRequest = {},
        title = {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = subtitle,
                    textAlign = TextAlign.Center,
                )
                // This 16 dp gap separates the subtitle from the image.
                Spacer(modifier = Modifier.height(16.dp))
                // Crop fills the whole square and trims whatever overflows, so an image that is
                // not square loses its edges instead of being letterboxed. The title doubles as
                // the image's accessibility description.
                Image(
                    painter = painter,
                    contentDescription = title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(200.dp),
                )
            }
        },
        confirmButton = {
            Button(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = confirmButtonText)
            }
        },
        dismissButton = {
            TextButton(
                onClick = onRetake,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = retakeButtonText)
            }
        },
    )
}

@Preview
@Composable
internal fun ImageCaptureConfirmationDialogPreview() {
    `ComposableSingletons$ImageCaptureConfirmationDialogKt`.preview()
}
