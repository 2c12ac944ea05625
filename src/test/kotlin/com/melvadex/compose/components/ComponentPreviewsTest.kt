/*
 * Tests the shared Compose components through their previews and through direct calls with
 * recording lambdas. Each test first shows a preview and checks its texts or semantics, then shows
 * the component with callbacks that append to calls, clicks its buttons and checks the recorded
 * order. Drawing tests render the window into a bitmap, so draw code runs and any exception it
 * throws fails the test.
 */
package com.melvadex.compose.components

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.airbnb.lottie.LottieCompositionFactory
import com.melvadex.R
import com.melvadex.compose.ComposeHost
import com.melvadex.compose.consent.bvn.BvnOtpVerificationMode
import com.melvadex.viewmodel.SelfieHint
import com.melvadex.viewmodel.SelfieState
import com.melvadex.viewmodel.SmartSelfieV2UiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class ComponentPreviewsTest {
    private val host = ComposeHost()
    /**
     * Callbacks append a name here, and tests compare the whole list, so both the order and the
     * number of clicks are checked.
     */
    private val calls = mutableListOf<String>()

    /**
     * Draws the decor view into a bitmap of its own size, so draw-time code runs; createBitmap
     * rejects a zero width or height, so the window must already be laid out.
     */
    private fun drawWindow() {
        val view = host.activity.window.decorView
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun bottomPinnedColumnScrollsTheFirstContentOverThePinnedSecond() {
        host.show { BottomPinnedColumnPreview() }
        // True when the node or any ancestor has a vertical scroll range, that is, when it lies
        // inside a vertically scrollable container.
        fun scrolls(n: SemanticsNode?): Boolean = n != null &&
            (SemanticsProperties.VerticalScrollAxisRange in n.config || scrolls(n.parent))
        val allow = host.node(host.string(R.string.si_allow))
        val cancel = host.node(host.string(R.string.si_cancel))
        assertTrue(scrolls(allow))
        assertFalse(scrolls(cancel))
        // Allow ends at or above the top of Cancel, so the scrolling content sits wholly above the
        // pinned part.
        assertTrue(allow.boundsInRoot.bottom <= cancel.boundsInRoot.top)
    }

    @Test
    fun contactMethodItemShowsTheMethodAndReportsATap() {
        host.show { ContactMethodItemPreview() }
        // The preview must show both the method's label and the masked number.
        assertTrue(host.texts().containsAll(listOf(host.string(R.string.si_bvn_sms_verification), "07xxxxxxx74")))
        val mode = BvnOtpVerificationMode("sms", "07xxxxxxx74", R.string.si_bvn_sms_verification, R.drawable.si_bvn_mode_sms)
        // Shown again with a recording lambda, since the preview's own callback can't be observed.
        host.show { ContactMethodItem(mode, onSelected = { calls += "selected" }) }
        // In the merged tree the clickable item carries its children's texts, so the number finds
        // the item itself.
        host.click("07xxxxxxx74")
        assertEquals(listOf("selected"), calls)
    }

    @Test
    fun imageCaptureConfirmationDialogShowsTheImageAndCallsEachButton() {
        host.show { ImageCaptureConfirmationDialogPreview() }
        val title = host.string(R.string.si_smart_selfie_confirmation_dialog_title)
        val confirm = host.string(R.string.si_smart_selfie_confirmation_dialog_confirm_button)
        val retake = host.string(R.string.si_smart_selfie_confirmation_dialog_retake_button)
        assertTrue(host.texts().containsAll(listOf(title, host.string(R.string.si_smart_selfie_confirmation_dialog_subtitle), confirm, retake)))
        // The image is found as a node with role Image whose content description is exactly the
        // title.
        assertTrue(host.nodes().any {
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(title) &&
                it.config.getOrNull(SemanticsProperties.Role) == Role.Image
        })
        host.show {
            // An empty subtitle and a plain red painter keep the dialog independent of any
            // drawable.
            ImageCaptureConfirmationDialog(title, "", ColorPainter(Color.Red), confirm, { calls += "confirm" }, retake, { calls += "retake" })
        }
        // Retake is clicked before Confirm, so the recorded order shows that each button calls its
        // own lambda and not a shared one.
        host.click(retake).click(confirm)
        assertEquals(listOf("retake", "confirm"), calls)
    }

    @Test
    fun lottieFaceLooksUpFromTheFaceAnimation() {
        // Loaded here first, the animation is cached, so the preview draws it at once; it repeats
        // forever, so frames come only as the clock moves.
        val face = LottieCompositionFactory.fromRawResSync(host.activity, R.raw.si_anim_face).value
        // getMarker returns null when the marker is absent, which fails here on the !! before
        // anything is drawn.
        assertTrue(face!!.getMarker("look_up")!!.durationFrames > 0)
        // With the choreographer paused, frames come only as idle advances the clock, so idle(500)
        // drives 500 ms of animation.
        ShadowChoreographer.setPaused(true)
        try {
            host.show { LottieFaceLookingUpPreview() }.idle(500)
            drawWindow()
        } finally {
            // Ends the animation, so no frame stays awaited after this test.
            host.show {}.idle(100)
            // Resumed in finally so later tests get automatic frames again.
            ShadowChoreographer.setPaused(false)
        }
    }

    @Test
    fun ovalCutoutDrawsTheProgressOfTheTurnTheHintAsksFor() {
        host.show { OvalCutoutPreview() }
        drawWindow()
        // Builds the state the oval reads: a progress value and an Analyzing state whose hint asks
        // for a look to the right.
        fun arc(progress: Float) = turnProgressArc(SmartSelfieV2UiState(progress, SelfieState.Analyzing(SelfieHint.LookRight)))
        // The arc grows evenly on both sides of 0 degrees: at 0.5 it starts at -45 and sweeps 90,
        // ending at 45; at 1 it starts at -90 and sweeps 180, ending at 90.
        assertEquals(-45F to 90F, arc(0.5F))
        assertEquals(-90F to 180F, arc(1F))
    }

    @Test
    fun processingScreensShowTheirTextsAndCallTheirButtons() {
        host.show { ProcessingInProgressScreenPreview() }
        assertTrue(host.texts().containsAll(listOf(host.string(R.string.si_smart_selfie_processing_title), host.string(R.string.si_smart_selfie_processing_subtitle))))
        host.show { ProcessingSuccessScreenPreview() }
        assertTrue(host.texts().containsAll(listOf(host.string(R.string.si_smart_selfie_processing_success_title), host.string(R.string.si_continue))))
        host.show { ProcessingErrorScreenPreview() }
        assertTrue(host.texts().containsAll(listOf(host.string(R.string.si_processing_error_subtitle), host.string(R.string.si_smart_selfie_processing_close_button))))
        // Direct calls with fixed button labels, so clicks can find the buttons by those texts.
        host.show { ProcessingSuccessScreen(painterResource(R.drawable.si_processing_success), "", "", "Continue", { calls += "continue" }) }
        host.click("Continue")
        host.show { ProcessingErrorScreen(painterResource(R.drawable.si_processing_error), "", "", "Retry", { calls += "retry" }, "Close", { calls += "close" }) }
        // Close is clicked before Retry, the reverse of the argument order, so swapped lambdas
        // would show in the recorded list.
        host.click("Close").click("Retry")
        assertEquals(listOf("continue", "close", "retry"), calls)
    }

    @Test
    fun smileIDAttributionShowsPoweredByAndTheLogo() {
        host.show { SmileIDAttributionPreview() }
        assertTrue(host.string(R.string.si_attribution_powered_by) in host.texts())
        // The logo is found by a content description equal to the logo string.
        assertNotNull(host.nodes().find { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(host.string(R.string.si_cd_logo)) })
    }
}
