/*
 * Keeps the BottomPinnedColumn preview's composable lambdas as object properties, so the same
 * instances are reused on every recomposition. Both label lambdas have a ColumnScope receiver and
 * read their text through stringResource while composing. The preview passes them to
 * BottomPinnedColumn with the divider turned on.
 */
@file:Suppress("ktlint:standard:annotation", "ktlint:standard:function-naming")

package com.melvadex.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvadex.R

// Shared composable lambdas for the BottomPinnedColumn preview
internal object `ComposableSingletons$BottomPinnedColumnKt` {
    internal val allowLabel: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.si_allow),
        )
    }

    internal val cancelLabel: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.si_cancel),
        )
    }

    /**
     * The labels are passed by position, so swapping allowLabel and cancelLabel swaps which text
     * fills each slot.
     */
    internal val preview: @Composable () -> Unit = {
        BottomPinnedColumn(
            allowLabel,
            cancelLabel,
            showDivider = true,
        )
    }
}
