/*
 * Tests the Moshi adapter of TagUserComment. A full value round-trips through its snake_case JSON;
 * absent keys take defaults, including device fields from Build and a timestamp made at parse
 * time; unknown keys are skipped; and nulls for non-null keys all appear in one error.
 */
package com.melvadex.metadata.models

import android.os.Build
import com.melvadex.models.moshi
import com.squareup.moshi.JsonDataException
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TagUserCommentTest {
    private val adapter = moshi.adapter(TagUserComment::class.java)

    @Test
    fun toAndFromJsonWithDefaultsForAbsentKeys() {
        val full =
            TagUserComment("j", "u", "android", "1.0", "p", "t", 2, "smile", "os", "m", "f", "d")
        // Keys come out in constructor order with snake_case names, so one string comparison
        // checks both.
        val json = adapter.toJson(full)
        assertEquals(
            """{"job_id":"j","user_id":"u","sdk":"android","sdk_version":"1.0",""" +
                """"partner_id":"p","timestamp":"t","image_type_id":2,""" +
                """"active_liveness_type":"smile","device_os":"os","device_model":"m",""" +
                """"fingerprint":"f","image_digest":"d"}""",
            json,
        )
        assertEquals(full, adapter.fromJson(json))

        val before = Instant.now().toEpochMilli()
        // extra is an unknown key holding an array, and reading must skip it without failing.
        val partial = adapter.fromJson("""{"user_id":"u","image_type_id":2,"extra":[1]}""")!!
        assertEquals("u", partial.userId)
        assertEquals(2, partial.imageTypeId)
        assertNull(partial.jobId)
        assertEquals(Build.MODEL, partial.deviceModel)
        assertEquals(Build.FINGERPRINT, partial.fingerprint)
        assertEquals("android", partial.deviceOS)
        // partnerId defaults to an empty string, not to null.
        assertEquals("", partial.partnerId)
        val made = Instant.parse(partial.timestamp).toEpochMilli()
        // The default timestamp is made during parsing, so it falls between the two clock
        // readings.
        assertTrue(made in before..Instant.now().toEpochMilli())
    }

    @Test
    fun nullsForNonNullKeysAreAllReportedInOneError() {
        val e = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"sdk":null,"job_id":null,"fingerprint":null}""")
        }
        // Two lines because job_id is nullable and its null passes, while sdk and fingerprint are
        // each reported; sdk appears under its property name sourceSdk.
        assertEquals(2, e.message!!.lines().size)
        assertTrue("sourceSdk" in e.message!! && "fingerprint" in e.message!!)
    }
}
