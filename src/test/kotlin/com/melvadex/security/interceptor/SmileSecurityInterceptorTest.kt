/*
 * Runs the security interceptor in a real OkHttp client against a local MockWebServer, through a
 * Retrofit interface with one call marked @SmileIDSecurity and one not. macOf sends a call and
 * returns the SmileID-Request-Mac header that the server received, so each case compares what
 * reached the wire with a MAC computed directly.
 */
package com.melvadex.security.interceptor

import com.melvadex.security.crypto.SmileIDCryptoManager
import java.net.InetAddress
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

@RunWith(RobolectricTestRunner::class)
class SmileSecurityInterceptorTest {
    /**
     * Both calls carry the timestamp header the MAC covers; only signed is marked, and only it
     * takes a Policy header, which Retrofit leaves out when the value is null.
     */
    interface Api {
        @SmileIDSecurity
        @POST("signed")
        fun signed(
            @Header("Policy") policy: String?,
            @Header("SmileID-Request-Timestamp") timestamp: String,
            @Body body: RequestBody,
        ): Call<ResponseBody>

        @POST("plain")
        fun plain(
            @Header("SmileID-Request-Timestamp") timestamp: String,
            @Body body: RequestBody,
        ): Call<ResponseBody>
    }

    @Test
    fun signsAnnotatedCallsWhenPolicyEnablesPayloadSigning() {
        // Bound to loopback on a free port, and shut down by use when the block ends.
        MockWebServer().use { server ->
            server.start(InetAddress.getLoopbackAddress(), 0)
            val api = Retrofit.Builder()
                .baseUrl(server.url("/"))
                .client(OkHttpClient.Builder().addInterceptor(SmileSecurityInterceptor).build())
                .build()
                .create(Api::class.java)
            // The same content for every call, so every MAC compares with one expected value.
            fun body() = """{"b":1,"a":2}""".toRequestBody("application/json".toMediaType())
            fun macOf(call: Call<ResponseBody>): String? {
                // A response is queued first, since the server answers each request from its
                // queue.
                server.enqueue(MockResponse())
                // Closing the body releases the connection before the next call.
                call.execute().body()?.close()
                // Null when the request carried no MAC header.
                return server.takeRequest().getHeader("SmileID-Request-Mac")
            }
            // The expected MAC covers only the timestamp header and the body, the two that the
            // signed call sends.
            val expected = SmileIDCryptoManager.shared
                .sign(headersOf("SmileID-Request-Timestamp", "1700000000"), body())
            // Bit 0 of Policy is payload_signing; no Policy enables every policy.
            assertEquals(expected, macOf(api.signed("5", "1700000000", body())))
            assertEquals(expected, macOf(api.signed(null, "1700000000", body())))
            // 4 is binary 100 with bit 0 clear, so there is no MAC, while 5 above is 101.
            assertNull(macOf(api.signed("4", "1700000000", body())))
            // An unmarked call never gets a MAC.
            assertNull(macOf(api.plain("1700000000", body())))
        }
    }
}
