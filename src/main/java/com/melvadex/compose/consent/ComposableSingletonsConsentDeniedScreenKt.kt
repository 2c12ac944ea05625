/*
 * Holds the consent-denied screen's composable lambdas as values of one object, so each lambda is
 * created once and the same instance is reused wherever it is passed. The column body stacks an
 * illustration, a bold error-colored notice, a smaller title and a bold accent-colored centered
 * description, all separated by spacers. The two row-scoped lambdas each draw one button-style
 * label. The preview draws ConsentDeniedScreen with two empty callbacks.
 */
package com.melvadex.compose.consent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melvadex.R

object `ComposableSingletons$ConsentDeniedScreenKt` {
    /**
     * The ColumnScope receiver means this lambda can only be invoked inside a Column-style layout.
     * The image's 48 dp vertical padding adds to the following 16 dp spacer, so the picture and
     * the first text sit 64 dp apart. The later gaps are 16 dp and 46 dp.
     */
    internal val deniedBody: @Composable ColumnScope.() -> Unit =
        {
            Image(
                painter = painterResource(R.drawable.si_consent_denied),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 48.dp),
            )
            Spacer(
                Modifier.height(16.dp),
            )
            Text(
                text = stringResource(R.string.si_consent_consent_denied),
                color = colorResource(R.color.si_color_material_error_container),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(
                Modifier.height(16.dp),
            )
            Text(
                text = stringResource(R.string.si_consent_consent_denied_title),
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(
                Modifier.height(46.dp),
            )
            Text(
                text = stringResource(R.string.si_consent_consent_denied_description),
                color = colorResource(R.color.si_color_accent),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

    /**
     * The RowScope receiver fits the content slot of Material buttons. No color is set, so the
     * text inherits the content color its container supplies.
     */
    internal val goBackLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.si_consent_go_back),
            )
        }

    /**
     * Unlike goBackLabel, this label overrides the inherited color with the same error-container
     * color as the denial notice.
     */
    internal val cancelVerificationLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.si_consent_cancel_verification),
                color = colorResource(R.color.si_color_material_error_container),
            )
        }

    // Preview content with no-op callbacks
    internal val preview: @Composable () -> Unit =
        {
            ConsentDeniedScreen(
                {},
                {},
            )
        }
}
