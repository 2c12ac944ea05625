/*
 * Provides three full-screen states for a submission: in progress, success and error. All three
 * delegate to one private layout that centres an image, a bold title and a subtitle, then appends
 * a slot of buttons. The public screens differ only in what they put into that slot: nothing, a
 * continue button, or retry and close buttons. All text and images come from the caller.
 */
package com.melvadex.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Shown while a submission is processed: the [image], [title] and [subtitle], with no action.
 */
@Composable
fun ProcessingInProgressScreen(
    image: Painter,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    // No content is passed, so the default empty slot leaves only the trailing 32 dp gap below the
    // subtitle.
    ProcessingScreen(
        image = image,
        title = title,
        subtitle = subtitle,
        modifier = modifier,
    )
}

/**
 * Shown when processing succeeded: the [image], [title] and [subtitle], then a button labelled
 * [continueButtonText] that calls [onContinue].
 */
@Composable
fun ProcessingSuccessScreen(
    image: Painter,
    title: String,
    subtitle: String,
    continueButtonText: String,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The trailing lambda fills the layout's content slot beneath the subtitle.
    ProcessingScreen(
        image = image,
        title = title,
        subtitle = subtitle,
        modifier = modifier,
    ) {
        // The button is full width, so it spans the padded column regardless of the label's
        // length.
        Button(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = continueButtonText)
        }
    }
}

/**
 * Shown when processing failed: the [image], [title] and [subtitle], then a button labelled
 * [retryButtonText] that calls [onRetry] and one labelled [closeButtonText] that calls [onClose].
 */
@Composable
fun ProcessingErrorScreen(
    image: Painter,
    title: String,
    subtitle: String,
    retryButtonText: String,
    onRetry: () -> Unit,
    closeButtonText: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Retry and close go into the same slot, stacked in that order with no gap between them.
    ProcessingScreen(
        image = image,
        title = title,
        subtitle = subtitle,
        modifier = modifier,
    ) {
        // Retry is the filled, primary action.
        Button(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = retryButtonText)
        }
        // Close is outlined, which gives it less emphasis than retry.
        OutlinedButton(
            onClick = onClose,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = closeButtonText)
        }
    }
}

/**
 * The layout the processing screens share: the [image], the [title] and the [subtitle], centred,
 * with [content] (the screen's buttons; none by default) below them.
 */
@Composable
private fun ProcessingScreen(
    image: Painter,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = `ComposableSingletons$ProcessingScreenKt`.noContent,
) {
    // Arrangement.Center centres the whole group vertically, buttons included, so nothing is
    // pinned to the bottom; 24 dp padding keeps it off the screen edges.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
    ) {
        // The image is decorative because the title below it carries the meaning.
        Image(
            painter = image,
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = subtitle,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // This gap is always present, even when the content slot is empty.
        Spacer(modifier = Modifier.height(32.dp))
        // Called last, so any buttons always follow the text.
        content()
    }
}

@Preview
@Composable
internal fun ProcessingInProgressScreenPreview() {
    `ComposableSingletons$ProcessingScreenKt`.inProgressPreview()
}

@Preview
@Composable
internal fun ProcessingSuccessScreenPreview() {
    `ComposableSingletons$ProcessingScreenKt`.successPreview()
}

@Preview
@Composable
internal fun ProcessingErrorScreenPreview() {
    `ComposableSingletons$ProcessingScreenKt`.errorPreview()
}
