/*
 * Tests the parameter records handed in from JavaScript by filling them the way the host does:
 * fill sets only the @Field properties whose names are keys of a map. The test checks that given
 * keys land, that absent ones keep their declared defaults, including a grant date made when the
 * record is built, and that the props record fills its own defaults.
 */
package com.melvadex.react.expo

import com.melvadex.models.ConsentInformation
import com.melvadex.models.SmileSensitivity
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    /** The host's part: each @Field property whose name is a key of the JS object is set. */
    private fun <T : Record> T.fill(js: Map<String, Any?>): T = apply {
        // declaredFields covers only the class's own fields, not inherited ones, and a key with no
        // matching field is ignored.
        javaClass.declaredFields
            .filter { it.isAnnotationPresent(Field::class.java) && it.name in js }
            .forEach { it.isAccessible = true; it.set(this, js[it.name]) }
    }

    @Test
    fun hostFillsGivenKeysAndAbsentKeysKeepTheirDefaults() {
        // The default date is made when the record is built, so clock readings around it bound its
        // value.
        val before = Instant.now().toEpochMilli()
        val consent = ConsentInformationParams().fill(mapOf("personalDetails" to true))
        assertTrue(consent.personalDetails)
        assertFalse(consent.contactInformation || consent.documentInformation)
        val made = Instant.parse(consent.consentGrantedDate).toEpochMilli()
        assertTrue(made in before..Instant.now().toEpochMilli())
        val date = "2024-01-31T12:00:00.000Z"
        // A given date replaces the default.
        val dated = ConsentInformationParams().fill(mapOf("consentGrantedDate" to date))
        assertEquals(date, dated.consentGrantedDate)

        val document = DocumentVerificationParams().fill(
            mapOf(
                "jobId" to "job",
                "captureBothSides" to false,
                "idAspectRatio" to 1.5f,
                "userId" to null,
            ),
        )
        assertEquals("job", document.jobId)
        assertFalse(document.captureBothSides)
        assertEquals(1.5f, document.idAspectRatio)
        // A key mapped to null still sets its field, here to null.
        assertNull(document.userId)
        // autoCapture, smileSensitivity, autoCaptureTimeout and countryCode were not given, so
        // they show their defaults.
        assertEquals(AutoCaptureParams.AutoCapture, document.autoCapture)
        assertEquals(SmileSensitivityParams.Normal, document.smileSensitivity)
        assertEquals(10, document.autoCaptureTimeout)
        assertEquals("", document.countryCode)

        // Only userId and the consent are given; the remaining fields fall back to an empty
        // country, NORMAL sensitivity and no extra params.
        val props = BiometricKYCProps(
            userId = "user",
            consentInformation = ConsentInformation(
                consent.consentGrantedDate,
                consent.personalDetails,
                consent.contactInformation,
                consent.documentInformation,
            ),
        )
        assertEquals("", props.idInfo.country)
        assertEquals(SmileSensitivity.NORMAL, props.smileSensitivity)
        assertTrue(props.extraPartnerParams.isEmpty())
    }
}
