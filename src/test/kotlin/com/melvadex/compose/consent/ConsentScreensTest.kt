/*
 * Tests the consent screens: the previews show their texts and open the privacy link, and the
 * screens called directly report each button through recording lambdas. The grant test reads the
 * clock before and after the Allow click to check the recorded grant date.
 */
package com.melvadex.compose.consent

import android.content.Intent
import androidx.compose.ui.res.painterResource
import com.melvadex.R
import com.melvadex.compose.ComposeHost
import com.melvadex.models.ConsentInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class ConsentScreensTest {
    private val host = ComposeHost()
    /**
     * Holds Any because the grant callback records a ConsentInformation while the others record
     * strings.
     */
    private val calls = mutableListOf<Any>()

    @Test
    fun consentDeniedScreenShowsTheDenialAndCallsEachButton() {
        host.show { ConsentDeniedScreenPreview() }
        val goBack = host.string(R.string.si_consent_go_back)
        val cancel = host.string(R.string.si_consent_cancel_verification)
        val shown = listOf(R.string.si_consent_consent_denied, R.string.si_consent_consent_denied_title, R.string.si_consent_consent_denied_description)
        // Both button labels are checked along with the three denial texts.
        assertTrue(host.texts().containsAll(shown.map { host.string(it) } + goBack + cancel))
        host.show { ConsentDeniedScreen(onGoBack = { calls += "go back" }, onCancel = { calls += "cancel" }) }
        host.click(cancel).click(goBack)
        assertEquals(listOf("cancel", "go back"), calls)
    }

    @Test
    fun consentScreenAsksForTheThreeConsentsAndReportsTheChoice() {
        host.show { ConsentScreenPreview() }
        val items = listOf(R.string.si_consent_info_one_title, R.string.si_consent_info_two_description, R.string.si_consent_info_three_title)
        // Expects the preview to format the title with Acme Verify and BVN; a different preview
        // value changes the expected text.
        val title = host.string(R.string.si_consent_title, "Acme Verify", "BVN")
        assertTrue(host.texts().containsAll(items.map { host.string(it) } + title))
        host.click(host.string(R.string.si_consent_privacy_policy))
        // Robolectric records the started activity instead of launching it, and
        // nextStartedActivity hands it back for checking.
        val opened = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://partner.example/privacy", opened.action to opened.dataString)

        host.show {
            ConsentScreen(
                painterResource(R.drawable.si_logo_with_text), "Acme Verify", "BVN", URL("https://partner.example/privacy"),
                onConsentGranted = { calls += it },
                onConsentDenied = { calls += "denied" },
            )
        }
        // The clock readings before and after the click bound the grant date, whose exact value
        // can't be known in advance.
        val before = Instant.now().toEpochMilli()
        host.click(host.string(R.string.si_allow))
        val after = Instant.now().toEpochMilli()
        host.click(host.string(R.string.si_cancel))
        val granted = calls[0] as ConsentInformation
        // Copies the recorded date into the expected value, so only the three flags are compared,
        // all true after Allow.
        assertEquals(ConsentInformation(granted.consentGrantedDate, true, true, true), granted)
        assertTrue(Instant.parse(granted.consentGrantedDate).toEpochMilli() in before..after)
        // The deny callback comes second, after the grant, since Cancel was clicked after Allow.
        assertEquals("denied", calls[1])
    }
}
