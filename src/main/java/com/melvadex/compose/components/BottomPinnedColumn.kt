/*
 * Splits the available height between a scrolling area and a fixed footer. The outer column fills
 * its space. The upper column takes weight(1f), so it gets whatever height the footer and the
 * optional divider leave, and it scrolls when its content is taller than that. Both inner columns
 * centre their children and pad them by 16 dp.
 */
package com.melvadex.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * A column whose [scrollableContent] scrolls in the space left above [pinnedContent], which stays
 * pinned at the bottom. A divider separates the two when [showDivider] is true.
 */
@Composable
fun BottomPinnedColumn(
    scrollableContent: @Composable ColumnScope.() -> Unit,
    pinnedContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // The padding comes after verticalScroll, so it sits inside the scrolled content and
        // scrolls with it instead of framing the viewport.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            content = scrollableContent,
        )
        if (showDivider) {
            HorizontalDivider()
        }
        // This column has no weight, so it is measured at its own height and is never scrolled out
        // of view.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            content = pinnedContent,
        )
    }
}

@Preview
@Composable
internal fun BottomPinnedColumnPreview() {
    `ComposableSingletons$BottomPinnedColumnKt`.preview()
}
