/*
 * Produces Base64-encoded HMAC signatures, either over a list of files or over a request's SmileID
 * headers plus its body. Both overloads take the same steps: build the bytes to sign, derive a key
 * from their byte count joined to a timestamp, take the HMAC of those bytes with that key, then
 * encode it. The class has no fields and is reached only through shared.
 */
package com.melvadex.security.crypto

import android.util.Base64
import com.melvadex.security.util.calculateFileContent
import com.melvadex.security.util.computeHmac
import com.melvadex.security.util.deriveKey
import com.melvadex.security.util.processSortedRequestBody
import java.io.File
import java.io.IOException
import kotlin.text.Charsets
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Headers
import okhttp3.RequestBody

class SmileIDCryptoManager private constructor() {

    /**
     * Unlike the header-based overload, the caller supplies the timestamp, and only file content
     * is signed.
     */
    @Throws(SmileIDCryptoError::class)
    fun sign(timestamp: String, files: List<File>): String {
        // 1. Combine the content of all files
        val fileContent = calculateFileContent(files)

        // 2. Create Ephemeral Key inputs (content size + Timestamp)
        val fileSizeString = fileContent.size.toString()
        // For example, 2048 content bytes and timestamp 99 give the key input 204899, so changing
        // either value changes the key.
        val timestampData = "$fileSizeString$timestamp".toByteArray(Charsets.UTF_8)
        val ephemeralSecretKey = deriveKey(timestampData)

        // 3. Generate SmileRequestMac with the ephemeral key
        val signature = computeHmac(ephemeralSecretKey, fileContent)
        // NO_WRAP keeps the Base64 text on one line with no trailing newline, so it can be used as
        // a header value.
        return Base64.encodeToString(signature, Base64.NO_WRAP)
    }

    /**
     * Calculates the signature for the given HTTP [headers] and multipart [requestBody].
     *
     * It will extract the headers starting with "SmileID-" (case-insensitive) and sort them
     * by lowercased key. All the header values are then encoded to a minified json string.
     * The process of generating the MAC secret key and generating the signature is as below.
     *
     * 1. Extract all headers starting with "SmileID-" and sort by key.
     * 2. Encode all the headers to a minified json format.
     * 3. Get the sorted bytes of the [requestBody].
     * 4. Create the file byte array by combining the json from step 2. and the bytes in
     *    step 3.
     * 5. Generate the MAC secret key by deriving it from the size from step 4. and the
     *    "SmileID-Request-Timestamp" header value.
     * 6. Generate the signature using the MAC key from step 5. and the bytes from step 4.
     */
    @Throws(SmileIDCryptoError::class, IOException::class)
    fun sign(headers: Headers, requestBody: RequestBody?): String {
        // Kotlin's toMap keeps the last value of a repeated header name, and lowercasing merges
        // names that differ only in case, again keeping the later one.
        val smileIdHeaderMap = headers
            .toMap()
            .mapKeys { (key, _) -> key.lowercase() }
            .filterKeys { it.startsWith("smileid-") }
            .toSortedMap()
        // Sorted keys fix the JSON field order, so the same headers always yield the same bytes.
        val smileIdHeaders = smileIdHeaderMap
            .let { map ->
                JsonObject(map.mapValues { (_, value) -> JsonPrimitive(value) })
            }
            .toString()
            .toByteArray()
        val bodyBytes = smileIdHeaders + processSortedRequestBody(requestBody)
        val timestamp = smileIdHeaderMap["smileid-request-timestamp"]
        // For example, 300 signed bytes and a timestamp of 42 give the text 30042 as the key
        // input.
        val bodyBytesAndTimestamp = """${bodyBytes.size}$timestamp""".toByteArray()
        val macSecretKey = deriveKey(bodyBytesAndTimestamp)
        val requestMac = computeHmac(macSecretKey, bodyBytes)
        return Base64.encodeToString(requestMac, Base64.NO_WRAP)
    }

    companion object {
        @JvmStatic
        val shared by lazy { SmileIDCryptoManager() }
    }
}
