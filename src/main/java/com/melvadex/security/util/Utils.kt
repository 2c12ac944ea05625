/*
 * Top-level helpers for request signing and device checks. Request bodies are turned into
 * canonical bytes: JSON bodies and named multipart parts become a single JSON tree whose object
 * keys are sorted recursively, and files can be appended as raw JSON or Base64. Signing keys come
 * from PBKDF2 key derivation and HMAC-SHA256 over those bytes, with empty arrays returned on
 * crypto failure instead of exceptions. The remaining functions read device state (installed
 * packages, storage paths, developer settings, keystore hardware level, StrongBox and biometric
 * support) and fall back to conservative defaults when a system call fails.
 */
package com.melvadex.security.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties.DIGEST_SHA256
import android.security.keystore.KeyProperties.PURPOSE_SIGN
import android.security.keystore.KeyProperties.PURPOSE_VERIFY
import android.security.keystore.KeyProperties.SECURITY_LEVEL_STRONGBOX
import android.security.keystore.KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT
import android.security.keystore.KeyProperties.SECURITY_LEVEL_UNKNOWN_SECURE
import android.util.Base64
import androidx.biometric.BiometricManager
import com.melvadex.security.arkana.ArkanaKeys
import com.melvadex.security.crypto.SmileIDCryptoError
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.Security
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import org.bouncycastle.jce.provider.BouncyCastleProvider
import retrofit2.Invocation
import timber.log.Timber

/**
 * Retrofit attaches an Invocation tag to each request it builds, so the annotation is read from
 * the declaring interface method; the result is null when the request was not built by Retrofit or
 * the method lacks the annotation.
 */
fun <T : Annotation> Request.getCustomAnnotation(annotationClass: Class<T>): T? {
    val invocation = this.tag(Invocation::class.java)
    return invocation?.method()?.getAnnotation(annotationClass)
}

/**
 * The position in this list is the bit position read by decodePolicyBitCode, so reordering or
 * inserting names changes which bit enables which policy.
 */
val POLICY_NAMES = listOf(
    "payload_signing",
    "payload_encryption",
    "rooted_device_check",
    "play_integrity_check",
)

/**
 * Bit i from the least significant end enables POLICY_NAMES[i]. For example, 5 gives "101": index
 * 0 reads the last char '1' (enabled), index 1 reads '0' (disabled), index 2 reads '1' (enabled),
 * and index 3 is past the string length (disabled). A null code enables every policy.
 */
internal fun Int?.decodePolicyBitCode(): List<PolicyStatus> {
    // Convert the bit code to a binary string
    return if (this != null) {
        val binaryString = this.toString(2)
        POLICY_NAMES.mapIndexed { index, policy ->
            val isEnabled = index < binaryString.length &&
                binaryString[binaryString.length - 1 - index] == '1'
            PolicyStatus(policy, isEnabled)
        }
    } else {
        POLICY_NAMES.map { PolicyStatus(it, true) }
    }
}

/**
 * Both values are chosen once, when the file's top-level properties are initialized, so
 * checkLoader returns the same string for a given flag for the rest of the process.
 */
private val isLoader = 31.rangeTo(34).random().toLoader()
private val isNotLoader = 36.rangeTo(39).random().toLoader()

private fun Int.toLoader(): String = toString(2)

/**
 * Returns the cached binary string of a random number from 31..34 when true, or from 36..39 when
 * false.
 */
fun checkLoader(loader: Boolean): String = if (loader) isLoader else isNotLoader

private const val DEFAULT_KEY_LENGTH = 32

private const val DEFAULT_ITERATIONS = 200_000

/**
 * PBKDF2 output length is given in bits, hence keyLength * 8; the defaults yield a 32-byte key
 * from 200,000 iterations. Callers must treat an empty array as failure, because no exception
 * escapes.
 */
internal fun deriveKey(
    salt: ByteArray,
    sdkSecret: String = ArkanaKeys.Global.SIGNING_SECRET,
    keyLength: Int = DEFAULT_KEY_LENGTH,
    iterations: Int = DEFAULT_ITERATIONS,
): ByteArray {
    return try {
        val keySpec = PBEKeySpec(sdkSecret.toCharArray(), salt, iterations, keyLength * 8)
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        factory.generateSecret(keySpec).encoded
    } catch (e: NoSuchAlgorithmException) {
        // Some devices don't have the PBKDF2WithHmacSHA256 algorithm
        deriveKeyWithBouncyCastleProvider(salt, sdkSecret, keyLength, iterations)
    } catch (e: Exception) {
        Timber.e(SmileIDCryptoError.DeriveKeyError)
        byteArrayOf()
    }
}

internal fun deriveKeyWithBouncyCastleProvider(
    salt: ByteArray,
    sdkSecret: String = ArkanaKeys.Global.SIGNING_SECRET,
    keyLength: Int = DEFAULT_KEY_LENGTH,
    iterations: Int = DEFAULT_ITERATIONS,
): ByteArray {
    return try {
        val bcProvider = BouncyCastleProvider()
        if (Security.getProvider(bcProvider.name) == null) {
            // Registration at position 1 is process-wide, so later provider lookups anywhere in
            // the app prefer Bouncy Castle. The check avoids inserting the provider twice.
            Security.insertProviderAt(bcProvider, 1)
        }

        val keySpec = PBEKeySpec(sdkSecret.toCharArray(), salt, iterations, keyLength * 8)
        // The provider instance is passed explicitly, so this lookup does not depend on the global
        // provider order.
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256", bcProvider)
        factory.generateSecret(keySpec).encoded
    } catch (e: Exception) {
        Timber.e(SmileIDCryptoError.DeriveKeyError)
        byteArrayOf()
    }
}

/**
 * Returns an empty array instead of throwing, so a bad key or missing algorithm yields an empty
 * signature that callers must detect.
 */
fun computeHmac(key: ByteArray, data: ByteArray): ByteArray {
    return try {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        mac.doFinal(data)
    } catch (e: Exception) {
        Timber.e(e)
        when (e) {
            is NoSuchAlgorithmException, is InvalidKeyException -> {
                Timber.e(SmileIDCryptoError.DeriveKeyError)
                byteArrayOf()
            }
            else -> {
                Timber.e(e)
                byteArrayOf()
            }
        }
    }
}

/**
 * The multipart path is taken only when both the content type starts with "multipart/" and the
 * body is an OkHttp MultipartBody; everything else, including non-JSON bodies, goes to the JSON
 * path. A null body gives empty bytes.
 */
fun processSortedRequestBody(requestBody: RequestBody?): ByteArray {
    val body = requestBody ?: return byteArrayOf()
    return if (body.contentType()?.toString()?.startsWith("multipart/") == true &&
        body is MultipartBody
    ) {
        processSortedMultipartBody(body)
    } else {
        processSortedJsonBody(body)
    }
}

/**
 * Parse errors from malformed or non-JSON bodies are not caught here and propagate to the caller.
 * writeTo copies the body into the buffer without consuming the original RequestBody.
 */
fun processSortedJsonBody(requestBody: RequestBody?): ByteArray {
    requestBody ?: return byteArrayOf()
    val buffer = Buffer()
    requestBody.writeTo(buffer)
    val jsonString = buffer.readString(StandardCharsets.UTF_8)

    // Parse into JsonElement to handle both objects and arrays generically.
    val jsonParser = Json {
        prettyPrint = false // No need for pretty printing here
        encodeDefaults = true // Ensures all values, even empty ones, are included
        ignoreUnknownKeys = true // Ignore extra fields in JSON not present in the model
    }
    val jsonElement = jsonParser.parseToJsonElement(jsonString)

    // Key sorting makes the bytes independent of field order. For example, {"b":1,"a":2} and
    // {"a":2,"b":1} both serialize to {"a":2,"b":1}.
    val sortedElement = sortJsonElement(jsonElement)

    // Serialize back to a canonical JSON string.
    // Using default JSON configuration for serialization.
    return sortedElement.toString().toByteArray(Charsets.UTF_8)
}

/**
 * Parts are keyed by their Content-Disposition name, and parts without a name are skipped. A
 * repeated name turns its value into a list in part order: fields x=1 then x=2 become
 * {"x":["1","2"]} after conversion.
 */
private fun processSortedMultipartBody(multipartBody: MultipartBody): ByteArray {
    val contentMap = mutableMapOf<String, Any?>()

    multipartBody.parts.forEach { part ->
        val name = extractPartName(part.headers?.get("Content-Disposition")) ?: return@forEach

        if (contentMap.containsKey(name)) {
            val existing = contentMap[name]
            if (existing !is MutableList<*>) {
                // The first duplicate wraps the earlier single value, so the list keeps the
                // original value before the new one.
                contentMap[name] = mutableListOf(existing)
            }
            @Suppress("UNCHECKED_CAST")
            val list = contentMap[name] as MutableList<Any?>
            list.add(extractPartContent(part.body))
        } else {
            contentMap[name] = extractPartContent(part.body)
        }
    }

    // Convert to JsonElement for uniform processing with sortJsonElement.
    // This handles nested structures and specific types like byte arrays.
    val topLevelJsonElement = partContentMapToJsonElement(contentMap)

    val sortedTopLevelElement = sortJsonElement(topLevelJsonElement)

    // toByteArray() with no argument encodes as UTF-8, matching the JSON path.
    return sortedTopLevelElement.toString().toByteArray()
}

private fun extractPartName(contentDisposition: String?): String? {
    if (contentDisposition == null) return null

    // Takes the first name="..." match and trims it; an empty quoted name does not match, so that
    // part is dropped.
    val nameRegex = """name="([^"]+)"""".toRegex()
    val nameMatch = nameRegex.find(contentDisposition)

    return nameMatch?.groupValues?.get(1)?.trim()
}

private fun extractPartContent(partBody: RequestBody): Any? {
    val buffer = Buffer()
    partBody.writeTo(buffer)

    val mediaType = partBody.contentType()
    // Media types starting with text/ or containing json or form are read as text. A part with no
    // content type is treated as binary and is later Base64-encoded.
    val isTextContent = mediaType?.let {
        it.toString().startsWith("text/") ||
            it.toString().contains("json") ||
            it.toString().contains("form")
    } ?: false

    return if (isTextContent) {
        val content = buffer.readString(StandardCharsets.UTF_8).trim()
        // Boolean literals are matched case-insensitively and returned as Kotlin Booleans.
        // Bracketed JSON becomes a JsonElement, and any other text stays a trimmed String.
        if (content.lowercase() == "true") {
            return true
        } else if (content.lowercase() == "false") {
            return false
        }
        val parsedJson = tryParseJson(content)
        if (parsedJson != null) parsedJson else content
    } else {
        buffer.readByteArray()
    }
}

private fun tryParseJson(content: String): JsonElement? {
    if (content.equals("true", ignoreCase = true)) return JsonPrimitive(true)
    if (content.equals("false", ignoreCase = true)) return JsonPrimitive(false)

    // Only strings wrapped in {...} or [...] are parsed, so bare numbers and quoted strings stay
    // plain text. For example, "42" remains the string "42", not a JSON number.
    if ((!content.startsWith("{") || !content.endsWith("}")) &&
        (!content.startsWith("[") || !content.endsWith("]"))
    ) {
        return null
    }
    val jsonParser = Json { ignoreUnknownKeys = true } // Relaxed parsing
    return try {
        jsonParser.parseToJsonElement(content)
    } catch (_: Exception) {
        null
    }
}

private fun partContentMapToJsonElement(map: Map<String, Any?>): JsonElement {
    return buildJsonObject {
        map.forEach { (key, value) ->
            put(key, anyToJsonElement(value))
        }
    }
}

/**
 * Converts the multipart map values recursively. Strings get a second JSON parse attempt, byte
 * arrays become unwrapped Base64 strings, and unknown types fall back to toString().
 */
private fun anyToJsonElement(value: Any?): JsonElement {
    return when (value) {
        null -> JsonNull
        is String -> tryParseJson(value) ?: JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is ByteArray -> {
            JsonPrimitive(Base64.encodeToString(value, Base64.NO_WRAP))
        }
        is Map<*, *> -> {
            @Suppress("UNCHECKED_CAST")
            val typedMap = value as Map<String, Any?>
            buildJsonObject {
                typedMap.forEach { (key, v) ->
                    put(key, anyToJsonElement(v))
                }
            }
        }
        is List<*> -> {
            buildJsonArray {
                value.forEach { item ->
                    add(anyToJsonElement(item))
                }
            }
        }
        is JsonElement -> value

        else -> JsonPrimitive(value.toString())
    }
}

/**
 * Object keys are sorted by natural String order at every depth, while array element order is
 * preserved because it carries meaning. The associate result keeps insertion order, so the new
 * JsonObject serializes keys in sorted order.
 */
private fun sortJsonElement(element: JsonElement): JsonElement {
    return when (element) {
        is JsonObject -> {
            JsonObject(
                element.entries.sortedBy { it.key }.associate {
                    it.key to sortJsonElement(it.value)
                },
            )
        }
        is JsonArray -> {
            val sortedList = element.map { sortJsonElement(it) }
            JsonArray(sortedList)
        }
        else ->
            element // JsonPrimitive, JsonNull don\'t need sorting themselves.
    }
}

/**
 * Works on a snapshot of the keys because entries may be replaced during the loop. Strings that
 * look like JSON are replaced in place by parsed elements, and parse failures are logged with the
 * string kept.
 */
private fun parseNestedJsonStrings(contentMap: MutableMap<String, Any?>) {
    val keys = contentMap.keys.toList() // Avoid concurrent modification
    val jsonParser = Json {
        ignoreUnknownKeys = true
    }

    keys.forEach { key ->
        when (val value = contentMap[key]) {
            is String -> {
                val content = value.trim()
                if ((content.startsWith("{") && content.endsWith("}")) ||
                    (content.startsWith("[") && content.endsWith("]"))
                ) {
                    try {
                        val jsonElement = jsonParser.parseToJsonElement(content)
                        contentMap[key] = jsonElement
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                parseNestedJsonStrings(value as MutableMap<String, Any?>)
            }
            is List<*> -> {
                // Only map items inside lists are visited; strings inside lists are left unparsed.
                for (i in value.indices) {
                    val item = value[i]
                    if (item is Map<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        parseNestedJsonStrings(item as MutableMap<String, Any?>)
                    }
                }
            }
        }
    }
}

/**
 * Calculates a byte array representation file contents for signature generation. Files that are
 * .json are included as is and other files encoded into Base64 strings.
 *
 * @param files List of files to process
 * @return ByteArray representation of concatenated file contents
 */
internal fun calculateFileContent(files: List<File>): ByteArray {
    return try {
        val outputStream = ByteArrayOutputStream()
        // Missing files are skipped silently, and contents are concatenated in list order with no
        // separator. Swapping two files therefore changes the resulting bytes.
        files.forEach { file ->
            if (file.exists()) {
                val fileContent = file.readBytes()
                when {
                    file.name.endsWith(".json") -> outputStream.write(fileContent)
                    else -> {
                        val base64Content =
                            Base64.encodeToString(fileContent, Base64.NO_WRAP)
                                .toByteArray(Charsets.UTF_8)
                        outputStream.write(base64Content)
                    }
                }
            }
        }
        outputStream.toByteArray()
    } catch (e: Exception) {
        Timber.e(e, "Error processing file contents for signature")
        // Any I/O or encoding error is logged and rethrown as a single EncodingError, so the cause
        // is visible only in the log.
        throw SmileIDCryptoError.EncodingError
    }
}

fun isPackageInstalled(context: Context, pkg: String): Boolean {
    val pm = context.packageManager
    return try {
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0))
        } else {
            pm.getPackageInfo(pkg, 0)
        }
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

@Suppress("DEPRECATION")
fun String.doesPathExist(): Boolean {
    // The receiver is a path relative to the external storage root. For example, "Download/a.txt"
    // checks <root>/Download/a.txt.
    val fullPath: File = Environment.getExternalStorageDirectory()
    val file: File = File(fullPath, this)
    return file.exists()
}

/**
 * A missing setting reads as 0, so only an explicit value of 1 reports the mode as enabled;
 * isAdbEnabled below follows the same rule.
 */
fun isDeveloperModeEnabled(context: Context): Boolean {
    return Settings.Global.getInt(
        context.contentResolver,
        /* name = */ Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
        /* def = */ 0,
    ) == 1
}

fun isAdbEnabled(context: Context): Boolean {
    return Settings.Global.getInt(
        context.contentResolver,
        Settings.Global.ADB_ENABLED,
        0,
    ) == 1
}

/**
 * Probes the keystore by generating a real RSA signing key under a fixed alias with an attestation
 * challenge, then reading KeyInfo for that key. Any failure reports all three flags false.
 */
fun computeHardwareKeystoreFlags(): HardwareKeystoreFlags {
    return try {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val builder = KeyGenParameterSpec
            .Builder(
                "SmileID_SecureHardwareCheck",
                PURPOSE_SIGN or PURPOSE_VERIFY,
            ).setDigests(
                DIGEST_SHA256,
            ).setUserAuthenticationRequired(false)
            .setAttestationChallenge("SmileID".toByteArray())
        val spec = builder.build()

        val keyPairGenerator = KeyPairGenerator
            .getInstance("RSA", "AndroidKeyStore")
            .apply { initialize(spec) }
        val keyPair = keyPairGenerator.generateKeyPair()
        val keyFactory = KeyFactory
            .getInstance(
                /* algorithm = */ keyPair.private.algorithm,
                /* provider = */ "AndroidKeyStore",
            )
        val keyInfo: KeyInfo = keyFactory.getKeySpec(keyPair.private, KeyInfo::class.java)

        // From Android 12, securityLevel distinguishes StrongBox from TEE. The attestation check
        // relies on the numeric order of the KeyProperties level constants.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val securityLevel = keyInfo.securityLevel
            val isInsideSecureHardware =
                securityLevel == SECURITY_LEVEL_STRONGBOX ||
                    securityLevel == SECURITY_LEVEL_TRUSTED_ENVIRONMENT ||
                    securityLevel == SECURITY_LEVEL_UNKNOWN_SECURE
            HardwareKeystoreFlags(
                isInsideSecureHardware = isInsideSecureHardware,
                supportsHardwareAttestation = securityLevel >= SECURITY_LEVEL_TRUSTED_ENVIRONMENT,
                isInsideStrongBox = securityLevel == SECURITY_LEVEL_STRONGBOX,
            )
        } else {
            // Before Android 12, KeyInfo offers only isInsideSecureHardware, so all three flags
            // copy that single value.
            val isInsideSecureHardware = keyInfo.isInsideSecureHardware
            HardwareKeystoreFlags(
                isInsideSecureHardware = isInsideSecureHardware,
                supportsHardwareAttestation = isInsideSecureHardware,
                isInsideStrongBox = isInsideSecureHardware,
            )
        }
        // Deleting the probe key keeps the alias from accumulating and lets the next call
        // regenerate it from scratch.
        keyStore.takeIf { it.containsAlias("SmileID_SecureHardwareCheck") }?.apply {
            deleteEntry("SmileID_SecureHardwareCheck")
        }
        flags
    } catch (_: Exception) {
        HardwareKeystoreFlags(
            isInsideSecureHardware = false,
            supportsHardwareAttestation = false,
            isInsideStrongBox = false,
        )
    }
}

fun computeDeviceSupportsStrongbox(context: Context): Boolean {
    // The StrongBox feature flag exists only from Android 9, so older devices report false without
    // querying.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        context.packageManager.hasSystemFeature(
            PackageManager.FEATURE_STRONGBOX_KEYSTORE,
        )
    } else {
        false
    }
}

@Suppress("TooGenericExceptionCaught")
fun computeTrustLevelOfBiometricsSupported(context: Context): TrustLevelBiometrics {
    return try {
        val biometricManager = BiometricManager.from(context)
        val strongBiometricSupport = biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG,
        ) == BiometricManager.BIOMETRIC_SUCCESS
        val weakBiometricSupport = biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK,
        ) == BiometricManager.BIOMETRIC_SUCCESS

        when {
            strongBiometricSupport -> TrustLevelBiometrics(
                normal = false,
                weak = false,
                strong = true,
            )
            weakBiometricSupport -> TrustLevelBiometrics(
                normal = false,
                weak = true,
                strong = false,
            )
            else -> TrustLevelBiometrics(
                normal = true,
                weak = false,
                strong = false,
            )
        }
    } catch (_: Exception) {
        TrustLevelBiometrics(
            normal = true,
            weak = false,
            strong = false,
        )
    }
}
