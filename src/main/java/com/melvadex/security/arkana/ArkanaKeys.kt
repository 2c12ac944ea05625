package com.melvadex.security.arkana

/**
 * Provides access to keys that are stored XOR-scrambled against a shared salt.
 *
 * Security Note
 *
 * This only provides basic obfuscation and should not be considered cryptographically secure.
 */
object ArkanaKeys {
  private val salt: List<Int> = listOf(
     0x00, // placeholder
  )

  /**
   * Decodes XOR-encrypted data using the salt
   * @param encoded Encrypted data as integer list
   * @param cipher Key bytes, repeated over the encoded data
   */
  internal fun decode(encoded: List<Int>, cipher: List<Int>): String {
    // Each byte is XORed with the key byte at its index modulo key length (a 3-byte key repeats
    // every 3 bytes). An empty key throws ArithmeticException. The result decodes as UTF-8.
    val decoded = encoded.mapIndexed { i, char ->
      (cipher[i % cipher.size] xor char).toByte()
    }.toByteArray().decodeToString()
    return decoded
  }

  internal fun decodeInt(encoded: List<Int>, cipher: List<Int>): Int {
    // Throws NumberFormatException unless the decoded text is an integer.
    return decode(encoded, cipher).toInt()
  }

  internal fun decodeBoolean(encoded: List<Int>, cipher: List<Int>): Boolean {
    // Only "true", in any letter case, gives true.
    return decode(encoded, cipher).toBoolean()
  }

  /**
   * Global Keys
   */
  object Global {
    /**
     * Decoded again on every read.
     */
    val SIGNING_SECRET: String
      get() = decode(
         listOf(0x00 /* placeholder */), salt
      )
    val ENCRYPTION_SECRET: String
      get() = decode(
         listOf(0x00 /* placeholder */), salt
      )
    val SENTRY_DSN: String
      get() = decode(
         listOf(0x00 /* placeholder */), salt
      )
    val GOOGLE_CLOUD_PROJECT_NUMBER: String
      get() = decode(
         listOf(0x00 /* placeholder */), salt
      )
  }

}
