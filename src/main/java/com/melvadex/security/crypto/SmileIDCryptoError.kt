/*
 * Declares the two serializable error objects that the request-signing code declares it may throw.
 */
package com.melvadex.security.crypto

import kotlinx.serialization.Serializable

@Serializable
sealed class SmileIDCryptoError : Exception() {
    @Serializable
    data object DeriveKeyError : SmileIDCryptoError()
    @Serializable
    data object EncodingError : SmileIDCryptoError()
}
