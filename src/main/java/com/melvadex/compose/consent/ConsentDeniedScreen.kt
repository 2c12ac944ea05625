/*
 * Lays out the screen shown after consent was refused on top of BottomPinnedColumn: a fixed body
 * that scrolls, and two full-width buttons pinned beneath it. There is no divider because
 * showDivider keeps its default of false.
 */
package com.melvadex.compose.consent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.melvadex.compose.components.BottomPinnedColumn

/**
 * Tells the user that consent was denied. The go-back button calls [onGoBack], to reconsider;
 * the cancel-verification button calls [onCancel], to end the verification.
 */
@Composable
fun ConsentDeniedScreen(
    onGoBack: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Going back is the filled primary button and cancelling is a text button below it, so
    // cancelling has the lighter emphasis.
    BottomPinnedColumn(
        scrollableContent = `ComposableSingletons$ConsentDeniedScreenKt`.deniedBody,
        pinnedContent = {
            Button(
                onClick = onGoBack,
                modifier = Modifier.fillMaxWidth(),
                content = `ComposableSingletons$ConsentDeniedScreenKt`.goBackLabel,
            )
            TextButton(
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth(),
                content = `ComposableSingletons$ConsentDeniedScreenKt`.cancelVerificationLabel,
            )
        },
        modifier = modifier,
    )
}

@Preview
@Composable
internal fun ConsentDeniedScreenPreview() {
    `ComposableSingletons$ConsentDeniedScreenKt`.preview()
}
