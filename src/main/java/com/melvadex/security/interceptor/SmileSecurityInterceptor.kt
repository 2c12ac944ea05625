/*
 * Adds a SmileID-Request-Mac header to requests that carry the SmileIDSecurity annotation when
 * their Policy header enables payload_signing. Every other request passes through unchanged.
 */
package com.melvadex.security.interceptor

import com.melvadex.security.crypto.SmileIDCryptoManager
import com.melvadex.security.util.decodePolicyBitCode
import com.melvadex.security.util.getCustomAnnotation
import okhttp3.Interceptor
import okhttp3.Response

object SmileSecurityInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Continue without signing if the request does not expect smile security
        originalRequest.getCustomAnnotation(SmileIDSecurity::class.java)
            ?: return chain.proceed(originalRequest)

        // A missing or non-numeric Policy header becomes null before it is decoded.
        val policy = originalRequest.header("Policy")
            ?.toIntOrNull()
            .decodePolicyBitCode()

        val newRequestBuilder = originalRequest.newBuilder()

        if (policy.any { it.name == "payload_signing" && it.active }) {
            val signature = SmileIDCryptoManager.shared.sign(
                headers = originalRequest.headers,
                requestBody = originalRequest.body,
            )
            // header() replaces any existing value with this name rather than adding a second one.
            newRequestBuilder.header("SmileID-Request-Mac", signature)
        }

        return chain.proceed(newRequestBuilder.build())
    }
}
