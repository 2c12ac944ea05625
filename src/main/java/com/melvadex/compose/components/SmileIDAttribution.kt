/*
 * Composes a single padded row holding a "powered by" label, a 4 dp gap, then the logo at a fixed
 * height of 16 dp. Both the label and the logo's accessibility description come from string
 * resources, so they follow the locale.
 */
package com.melvadex.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melvadex.R

/**
 * The "powered by" text followed by the logo, in one centred row.
 */
@Composable
fun SmileIDAttribution(modifier: Modifier = Modifier) {
    // The resources are resolved before the row is laid out. Only the logo carries a description
    // for accessibility, because the label is already text.
    val poweredBy = stringResource(id = R.string.si_attribution_powered_by)
    val logo = painterResource(id = R.drawable.si_logo_with_text)
    val logoDescription = stringResource(id = R.string.si_cd_logo)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.padding(8.dp),
    ) {
        Text(
            text = poweredBy,
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Only the height is fixed here; the width is whatever Image gives the painter at that
        // height.
        Image(
            painter = logo,
            contentDescription = logoDescription,
            modifier = Modifier.height(16.dp),
        )
    }
}

@Preview
@Composable
internal fun SmileIDAttributionPreview() {
    `ComposableSingletons$SmileIDAttributionKt`.preview()
}
