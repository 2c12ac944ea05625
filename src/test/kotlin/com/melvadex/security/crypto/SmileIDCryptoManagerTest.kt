/*
 * Tests the shared crypto manager's two signing paths: over a timestamp and files, and over
 * request headers and a body. Each test takes one MAC and shows which input changes leave it the
 * same and which change it.
 */
package com.melvadex.security.crypto

import java.io.File
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmileIDCryptoManagerTest {
    @get:Rule
    val dir = TemporaryFolder()

    private val crypto = SmileIDCryptoManager.shared

    private fun file(name: String, text: String) = dir.newFile(name).apply { writeText(text) }

    @Test
    fun signsFiles() {
        // "QUJD" is the Base64 of "ABC": a .json file enters as it is, any other file as Base64.
        val jpg = file("b.jpg", "ABC")
        val mac = crypto.sign("1700000000", listOf(jpg))
        val missing = File(dir.root, "missing.jpg")
        // A .json file holding the Base64 text gives the same MAC as the .jpg, and a file that
        // doesn't exist adds nothing.
        assertEquals(mac, crypto.sign("1700000000", listOf(file("a.json", "QUJD"), missing)))
        // A timestamp one second later changes the MAC.
        assertNotEquals(mac, crypto.sign("1700000001", listOf(jpg)))
        // A single changed byte of file content changes the MAC.
        assertNotEquals(mac, crypto.sign("1700000000", listOf(file("c.jpg", "ABD"))))
    }

    @Test
    fun signsSmileIdHeadersAndSortedBody() {
        val json = "application/json".toMediaType()
        val headers = headersOf("SmileID-Request-Timestamp", "1700000000", "SmileID-Partner-ID", "7")
        val body = """{"c":"QUJD","b":"x","a":{"z":[{"q":1,"p":2}],"y":1}}"""
        val mac = crypto.sign(headers, body.toRequestBody(json))
        // Other headers, header order and key order at every depth don't count.
        val reordered = headersOf(
            "Accept", "*/*",
            "SmileID-Partner-ID", "7",
            "SmileID-Request-Timestamp", "1700000000",
        )
        val sorted = """{"a":{"y":1,"z":[{"p":2,"q":1}]},"b":"x","c":"QUJD"}"""
        assertEquals(mac, crypto.sign(reordered, sorted.toRequestBody(json)))
        // Multipart parts are signed as an object of their names, binary content as Base64.
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("b", null, "x".toRequestBody("text/plain".toMediaType()))
            .addFormDataPart("a", null, """{"z":[{"q":1,"p":2}],"y":1}""".toRequestBody(json))
            .addFormDataPart("c", "c.bin", "ABC".toRequestBody("image/jpeg".toMediaType()))
            .build()
        // Same MAC as the JSON body: part b enters as text, part a is parsed as JSON and sorted,
        // and part c enters as Base64.
        assertEquals(mac, crypto.sign(headers, multipart))
        val otherPartner = headers.newBuilder().set("SmileID-Partner-ID", "8").build()
        // The partner ID header's value is signed, so changing 7 to 8 changes the MAC.
        assertNotEquals(mac, crypto.sign(otherPartner, body.toRequestBody(json)))
    }
}
