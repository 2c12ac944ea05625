/*
 * Draws one selectable contact method as a row: a 24 dp icon, a gap, then the method's localised
 * title in bold above the redacted number. The whole row is a single tap target that reports only
 * that it was chosen. It does not say which mode was chosen, so the caller's onSelected must
 * already know that.
 */
package com.melvadex.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melvadex.compose.consent.bvn.BvnOtpVerificationMode

/**
 * One contact method for the BVN one-time password: its icon, its title and the redacted number
 * it goes to. Tapping the item calls [onSelected].
 */
@Composable
fun ContactMethodItem(
    verificationMode: BvnOtpVerificationMode,
    onSelected: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the 16 dp inset is part of the tap area and the row
    // responds across its full width and height.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onSelected)
            .padding(16.dp),
    ) {
        // The description is null because the title text beside the icon already says what the row
        // is.
        Image(
            painter = painterResource(id = verificationMode.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            // The title is resolved from its resource at composition, so it follows the current
            // locale.
            Text(
                text = stringResource(id = verificationMode.titleRes),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The number is shown exactly as the mode holds it, with no formatting or masking
            // added here.
            Text(
                text = verificationMode.redactedPhoneNumber,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Preview
@Composable
internal fun ContactMethodItemPreview() {
    `ComposableSingletons$ContactMethodItemKt`.preview()
}
