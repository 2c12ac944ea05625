/*
 * Renders ConsentScreen in a Compose host, clicks the control showing the allow string and prints
 * the ConsentInformation that the grant callback stored. It then signs a temporary file with the
 * shared crypto manager, prints the result and deletes the file. The grant is read only after the
 * click, because the callback is what fills it.
 */
package com.melvadex.example

import androidx.compose.ui.res.painterResource
import com.melvadex.R
import com.melvadex.compose.ComposeHost
import com.melvadex.compose.consent.ConsentScreen
import com.melvadex.models.ConsentInformation
import com.melvadex.security.crypto.SmileIDCryptoManager
import java.io.File
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's example, under Robolectric as the host: shows ConsentScreen in a ComponentActivity,
 * presses allow and prints the ConsentInformation handed back, then prints the MAC that
 * SmileIDCryptoManager gives a small file.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentExample {
    @Test
    fun run() {
        // Stays null, and prints as null, if the click never reaches the allow button.
        var granted: ConsentInformation? = null
        val host = ComposeHost().show {
            ConsentScreen(
                partnerIcon = painterResource(R.drawable.si_logo_with_text),
                partnerName = "Example Partner",
                productName = "BVN",
                partnerPrivacyPolicy = URL("https://partner.example/privacy"),
                onConsentGranted = { granted = it },
                onConsentDenied = { println("Consent denied") },
            )
        }
        host.click(host.string(R.string.si_allow))
        println("Consent granted: $granted")

        val file = File.createTempFile("selfie", ".jpg").apply { writeText("example image bytes") }
        println("MAC of ${file.name}: " + SmileIDCryptoManager.shared.sign("2026-01-01T00:00:00.000Z", listOf(file)))
        // The file is removed only after sign has been given it.
        file.delete()
    }
}
