/*
 * Holds the consent screen's button labels and preview as single shared composable values, typed
 * with a RowScope receiver to fit Material button content slots. The cancel label is the only one
 * here given an explicit color. The preview renders ConsentScreen with a logo painter, sample
 * names, a privacy URL and no-op callbacks.
 */
package com.melvadex.compose.consent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.melvadex.R
import com.melvadex.models.ConsentInformation

import java.net.URL

object `ComposableSingletons$ConsentScreenKt` {
    internal val allowLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.si_allow),
            )
        }

    /**
     * The error-container color sets this label apart from allowLabel, which keeps whatever
     * content color its button supplies.
     */
    internal val cancelLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.si_cancel),
                color = colorResource(R.color.si_color_material_error_container),
            )
        }

    // Preview content with sample partner details and no-op callbacks
    internal val preview: @Composable () -> Unit =
        {
            ConsentScreen(
                painterResource(R.drawable.si_logo_with_text),
                "Acme Verify",
                "BVN",
                URL("https://partner.example/privacy"),
                { _: ConsentInformation -> },
                {},
            )
        }
}
