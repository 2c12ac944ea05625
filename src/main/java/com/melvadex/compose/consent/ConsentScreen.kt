/*
 * Builds the consent request on top of BottomPinnedColumn. The scrolling part shows the partner's
 * icon, a title and a subtitle filled with the partner and product names, then one ConsentItem for
 * each of the three kinds of data. The pinned part, below a divider, holds the privacy-policy note
 * and link, then allow and cancel. Allowing builds a new ConsentInformation at the moment of the
 * click, while cancelling passes nothing back.
 */
package com.melvadex.compose.consent

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melvadex.R
import com.melvadex.compose.components.BottomPinnedColumn
import com.melvadex.models.ConsentInformation
import com.melvadex.models.isoTimestampNow
import java.net.URL

/**
 * Asks the user to let the partner ([partnerIcon], [partnerName]) access their personal details,
 * contact information and document information for [productName]. The privacy-policy text opens
 * [partnerPrivacyPolicy]. Allow hands [onConsentGranted] the consent to all three, granted now;
 * cancel calls [onConsentDenied].
 */
@Composable
fun ConsentScreen(
    partnerIcon: Painter,
    partnerName: String,
    productName: String,
    partnerPrivacyPolicy: URL,
    onConsentGranted: (ConsentInformation) -> Unit,
    onConsentDenied: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The URI handler is read here, during composition, because a CompositionLocal can't be read
    // inside the click lambda that uses it.
    val uriHandler = LocalUriHandler.current
    // The grant's timestamp is taken inside onClick, so it records when allow was pressed, not
    // when the screen was shown. All three flags are always true, because the screen offers no
    // per-item choice: allowing means consenting to everything listed. The privacy link passes the
    // URL as a string to the URI handler. Its clickable comes before its 8 dp padding, so the
    // padding enlarges the tap target. showDivider separates the pinned actions from the scrolled
    // content.
    BottomPinnedColumn(
        scrollableContent = {
            Image(
                painter = partnerIcon,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 32.dp)
                    .size(64.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.si_consent_title, partnerName, productName),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.si_consent_sub_title, partnerName),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(24.dp))
            ConsentItem(
                icon = R.drawable.si_consent_personal_information,
                title = R.string.si_consent_info_one_title,
                description = R.string.si_consent_info_one_description,
            )
            ConsentItem(
                icon = R.drawable.si_consent_contact_information,
                title = R.string.si_consent_info_two_title,
                description = R.string.si_consent_info_two_description,
            )
            ConsentItem(
                icon = R.drawable.si_consent_document_information,
                title = R.string.si_consent_info_three_title,
                description = R.string.si_consent_info_three_description,
            )
        },
        pinnedContent = {
            Text(
                text = stringResource(R.string.si_consent_privacy_policy_description, partnerName),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = stringResource(R.string.si_consent_privacy_policy),
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier
                    .clickable { uriHandler.openUri(partnerPrivacyPolicy.toString()) }
                    .padding(8.dp),
            )
            Button(
                onClick = {
                    onConsentGranted(
                        ConsentInformation(
                            consentGrantedDate = isoTimestampNow(),
                            personalDetailsConsentGranted = true,
                            contactInformationConsentGranted = true,
                            documentInformationConsentGranted = true,
                        ),
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                content = `ComposableSingletons$ConsentScreenKt`.allowLabel,
            )
            TextButton(
                onClick = onConsentDenied,
                modifier = Modifier.fillMaxWidth(),
                content = `ComposableSingletons$ConsentScreenKt`.cancelLabel,
            )
        },
        modifier = modifier,
        showDivider = true,
    )
}

/**
 * One kind of information asked for: its [icon], then its [title] over its [description].
 */
@Composable
private fun ConsentItem(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes description: Int,
) {
    // A 32 dp icon, a 16 dp gap, then the bold title above the description, with 8 dp above and
    // below each row to space consecutive items.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
    ) {
        // The icon is decorative because the title next to it names the item.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            // Both strings are resolved from resource ids at composition, so the items follow the
            // locale.
            Text(
                text = stringResource(title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Smaller type marks the description as secondary to the title.
            Text(
                text = stringResource(description),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Preview
@Composable
internal fun ConsentScreenPreview() {
    `ComposableSingletons$ConsentScreenKt`.preview()
}
