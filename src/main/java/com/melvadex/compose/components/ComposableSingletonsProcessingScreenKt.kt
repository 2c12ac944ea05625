/*
 * Supplies previews for three processing screens: in progress, success and error. Each preview
 * gets its image through painterResource and its texts through stringResource, so these resolve
 * only inside a composition that has the app's resources. The success screen adds one button and
 * the error screen adds two. Every callback is empty, so pressing a button in a preview changes
 * nothing.
 */
@file:Suppress("ktlint:standard:annotation", "ktlint:standard:function-naming")

package com.melvadex.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.melvadex.R

// Shared composable lambdas for the processing screen previews
internal object `ComposableSingletons$ProcessingScreenKt` {
    /**
     * Emits no UI, so it can fill a composable slot that should draw nothing.
     */
    internal val noContent: @Composable () -> Unit = {
    }

    /**
     * The in-progress screen takes only an image, a title and a subtitle, with no callbacks.
     */
    internal val inProgressPreview: @Composable () -> Unit = {
        ProcessingInProgressScreen(
            image =
            painterResource(
                id = R.drawable.si_smart_selfie_processing_hero,
            ),
            title =
            stringResource(
                id = R.string.si_smart_selfie_processing_title,
            ),
            subtitle =
            stringResource(
                id = R.string.si_smart_selfie_processing_subtitle,
            ),
        )
    }

    /**
     * The title and subtitle use selfie-specific strings, while the button uses the shared
     * si_continue string.
     */
    internal val successPreview: @Composable () -> Unit = {
        ProcessingSuccessScreen(
            image =
            painterResource(
                id = R.drawable.si_processing_success,
            ),
            title =
            stringResource(
                id = R.string.si_smart_selfie_processing_success_title,
            ),
            subtitle =
            stringResource(
                id = R.string.si_smart_selfie_processing_success_subtitle,
            ),
            continueButtonText =
            stringResource(
                id = R.string.si_continue,
            ),
            onContinue =
            {
            },
        )
    }

    /**
     * The subtitle uses the shared si_processing_error_subtitle string, while the title and both
     * button labels use selfie-specific strings.
     */
    internal val errorPreview: @Composable () -> Unit = {
        ProcessingErrorScreen(
            image =
            painterResource(
                id = R.drawable.si_processing_error,
            ),
            title =
            stringResource(
                id = R.string.si_smart_selfie_processing_error_title,
            ),
            subtitle =
            stringResource(
                id = R.string.si_processing_error_subtitle,
            ),
            retryButtonText =
            stringResource(
                id = R.string.si_smart_selfie_processing_retry_button,
            ),
            onRetry =
            {
            },
            closeButtonText =
            stringResource(
                id = R.string.si_smart_selfie_processing_close_button,
            ),
            onClose =
            {
            },
        )
    }
}
