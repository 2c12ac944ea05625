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
    BottomPinnedColumn(
        scrollableContent = `ComposableSingletons$ConsentDeniedScreenKt`.`lambda$220289508`,
        pinnedContent = {
            Button(
                onClick = onGoBack,
                modifier = Modifier.fillMaxWidth(),
                content = `ComposableSingletons$ConsentDeniedScreenKt`.`lambda$832326229`,
            )
            TextButton(
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth(),
                content = `ComposableSingletons$ConsentDeniedScreenKt`.`lambda$-1920612521`,
            )
        },
        modifier = modifier,
    )
}

@Preview
@Composable
internal fun ConsentDeniedScreenPreview() {
    `ComposableSingletons$ConsentDeniedScreenKt`.`lambda$-1348363154`()
}
