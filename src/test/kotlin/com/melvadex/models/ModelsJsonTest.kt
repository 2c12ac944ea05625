/*
 * Tests the Moshi adapters of the request and response models: full values round-trip, absent keys
 * take defaults, unknown keys are skipped, and every missing or null required key appears in one
 * error, one per line. errorLines parses with the adapter for a class and returns that error's
 * message split into lines, so a count is the number of keys reported.
 */
package com.melvadex.models

import com.squareup.moshi.JsonDataException
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsJsonTest {
    private fun errorLines(type: Class<*>, json: String) = assertThrows(
        JsonDataException::class.java,
    ) { moshi.adapter(type).fromJson(json) }.message!!.lines()

    @Test
    fun submitBvnTotpToAndFromJson() {
        val requests = moshi.adapter(SubmitBvnTotpRequest::class.java)
        val full = SubmitBvnTotpRequest("NG", "123", "BVN", "0000", "s", "p", "t", "sig")
        assertEquals(full, requests.fromJson(requests.toJson(full)))
        val given =
            requests.fromJson("""{"id_number":"123","otp":"0000","session_id":"s","x":{}}""")!!
        val defaults = SubmitBvnTotpRequest(idNumber = "123", otp = "0000", sessionId = "s")
        // The timestamp is made at parse time, so it is copied into the expected value; all other
        // fields must equal the constructor defaults.
        assertEquals(defaults.copy(timestamp = given.timestamp), given)
        // Throws unless the timestamp is an ISO-8601 instant, so this line checks the format.
        Instant.parse(given.timestamp)

        val responses = moshi.adapter(SubmitBvnTotpResponse::class.java)
        val response = SubmitBvnTotpResponse("ok", "sig", true, "t")
        assertEquals(response, responses.fromJson(responses.toJson(response)))
    }

    @Test
    fun uploadRequestToAndFromJson() {
        val requests = moshi.adapter(UploadRequest::class.java)
        val full = UploadRequest(
            listOf(UploadImageInfo(2, "selfie.jpg"), UploadImageInfo(6, "liveness.jpg")),
            IdInfo("NG"),
            ConsentInformation("2024-01-31T12:00:00.000Z", true, false, true),
        )
        val json = requests.toJson(full)
        // Nested objects and lists also use snake_case keys in constructor order.
        assertEquals(
            """{"images":[{"image_type_id":2,"file_name":"selfie.jpg"},""" +
                """{"image_type_id":6,"file_name":"liveness.jpg"}],"id_info":{"country":"NG"},""" +
                """"consent_information":{"consent_granted_date":"2024-01-31T12:00:00.000Z",""" +
                """"personal_details_consent_granted":true,""" +
                """"contact_information_consent_granted":false,""" +
                """"document_information_consent_granted":true}}""",
            json,
        )
        assertEquals(full, requests.fromJson(json))
        // id_info given as null and consent_information left out both read as null.
        val bare = requests.fromJson("""{"images":[],"id_info":null}""")!!
        assertNull(bare.idInfo)
        assertNull(bare.consentInformation)
    }

    @Test
    fun missingAndNullRequiredKeysAreAllReportedInOneError() {
        // otp null: reported once, as null; country null though defaulted; two missing.
        val request = """{"otp":null,"country":null}"""
        assertEquals(4, errorLines(SubmitBvnTotpRequest::class.java, request).size)
        // message null plus three missing keys gives four lines.
        assertEquals(4, errorLines(SubmitBvnTotpResponse::class.java, """{"message":null}""").size)
        // Only the null images is reported; id_info and consent_information may be left out.
        assertEquals(1, errorLines(UploadRequest::class.java, """{"images":null}""").size)
        // A null file_name and a missing image_type_id give two lines.
        assertEquals(2, errorLines(UploadImageInfo::class.java, """{"file_name":null}""").size)
        // The missing country gives the only line, and x is ignored.
        assertEquals(1, errorLines(IdInfo::class.java, """{"x":1}""").size)
        // A null date plus the two missing flags give three lines; the contact flag is given.
        assertEquals(
            3,
            errorLines(
                ConsentInformation::class.java,
                """{"consent_granted_date":null,"contact_information_consent_granted":true}""",
            ).size,
        )
    }
}
