/*
 * Tests the loader's root code and the privileges report under Robolectric. checkLoader gives the
 * code strings for a set and a clear signal, and the tests compare report entries with them. setUp
 * clears the loader's cache and installs a root-manager package before each test, since the cache
 * would otherwise carry one test's answer into the next. One test sets every device signal through
 * shadows, settings and files, and another registers its own AndroidKeyStore provider to choose
 * where keys are placed.
 */
package com.melvadex.security.loader

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.os.Environment
import android.provider.Settings
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties.SECURITY_LEVEL_STRONGBOX
import android.security.keystore.KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT
import com.melvadex.security.util.checkLoader
import java.io.File
import java.security.Key
import java.security.KeyFactorySpi
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.KeySpec
import org.bouncycastle.jcajce.provider.keystore.pkcs12.PKCS12KeyStoreSpi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
class SmileIDLoaderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The strings checkLoader makes for a true and a false signal; report entries are compared
     * with these, as y and n.
     */
    private val rooted = checkLoader(true)
    private val notRooted = checkLoader(false)

    /**
     * Installs a package known only by its name, with no other package data.
     */
    private fun install(pkg: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    @Before
    fun setUp() {
        // Clears the cached code so each test computes its own.
        SmileIDLoader.shared.resetCacheForTesting()
        // A known root manager makes RootBeer report root on any host.
        install("com.noshufou.android.su")
    }

    @Test
    fun loaderGivesTheRootCodeOnce() {
        // The first call computes the code and caches it.
        val code = SmileIDLoader.shared.loader(app)
        // The code must be one of the base-2 strings of 31 to 34, such as 11111 for 31, and the
        // clear signal one of those of 36 to 39, such as 100100 for 36.
        assertTrue(code in (31..34).map { it.toString(2) })
        assertTrue(notRooted in (36..39).map { it.toString(2) })
        // Removing the root package leaves a second call unchanged, because it returns the cached
        // code.
        shadowOf(app.packageManager).deletePackage("com.noshufou.android.su")
        assertEquals(code, SmileIDLoader.shared.loader(app))
    }

    @Test
    fun privilegesReportEachSignal() {
        install("com.example.vcam")
        val storage = Environment.getExternalStorageDirectory()
        // Directories are created on external storage so that checks for them find them.
        File(storage, "Android/data/com.melvadex.sample/files/Camera1").mkdirs()
        File(storage, "DCIM/Camera1").mkdirs()
        // Development settings on and ADB off give one set and one clear flag.
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 0)
        shadowOf(app.packageManager).apply {
            setSystemFeature(PackageManager.FEATURE_FACE, true)
            setSystemFeature(PackageManager.FEATURE_FINGERPRINT, false)
            setSystemFeature(PackageManager.FEATURE_IRIS, true)
            setSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE, true)
        }
        // Makes the biometric manager report that it can authenticate.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)

        // The report is a JSON object with keys 1 to 15, each holding a code string or an array of
        // them.
        val json = JSONObject(SmileIDPrivileges.shared.privileges(app))
        val (y, n) = rooted to notRooted
        fun list(key: String) = json.getJSONArray(key).let { a -> List(a.length()) { a.getString(it) } }
        // The keys must be exactly 1 to 15, with none missing or added.
        assertEquals((1..15).map { "$it" }.toSet(), json.keys().asSequence().toSet())
        // 1: Robolectric sets no ro.boot properties, so the boot state is not secure.
        assertEquals(listOf(y, y, n, y, y, n, y, y, n, y, n), (1..11).map { json.getString("$it") })
        // Array entries are compared in order, so a flag that moves position fails the test.
        assertEquals(listOf(y, n, y), list("12"))
        // No AndroidKeyStore under Robolectric: the keystore flags fall back to false.
        assertEquals(listOf(y, n, y, n), list("13"))
        // Without a keystore there is no hardware attestation, so 14 is the clear code.
        assertEquals(n, json.getString("14"))
        assertEquals(listOf(n, n, y), list("15"))
    }

    /** The device's AndroidKeyStore, which Robolectric lacks: it places every key at [level]. */
    private class DeviceKeyStore(level: Int) : Provider("AndroidKeyStore", "1", "device keystore") {
        /**
         * Registers three services under this provider: a keystore backed by BouncyCastle's PKCS12
         * keystore, an RSA key pair generator and an RSA key factory.
         */
        init {
            service("KeyStore", "AndroidKeyStore") { PKCS12KeyStoreSpi.BCPKCS12KeyStore() }
            service("KeyPairGenerator", "RSA") {
                object : KeyPairGeneratorSpi() {
                    /**
                     * Key sizes and parameter specs are ignored.
                     */
                    override fun initialize(keysize: Int, random: SecureRandom?) = Unit
                    override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) = Unit
                    /**
                     * Real key pairs come from the JDK's SunRsaSign provider.
                     */
                    override fun generateKeyPair() =
                        KeyPairGenerator.getInstance("RSA", "SunRsaSign").generateKeyPair()
                }
            }
            service("KeyFactory", "RSA") {
                object : KeyFactorySpi() {
                    /**
                     * Answers any key-spec request with a KeyInfo built with level, so a caller
                     * asking where a key lives always gets level.
                     */
                    override fun <T : KeySpec> engineGetKeySpec(key: Key, spec: Class<T>): T = spec.cast(
                        KeyInfo(null, true, 0, 2048, null, null, null, 0, null, null, null, null,
                            false, 0, 0, false, false, false, false, false, false, level, 0),
                    )
                    /**
                     * The other factory operations throw, so any use of them fails the test.
                     */
                    override fun engineGeneratePublic(spec: KeySpec?) = throw UnsupportedOperationException()
                    override fun engineGeneratePrivate(spec: KeySpec?) = throw UnsupportedOperationException()
                    override fun engineTranslateKey(key: Key?) = throw UnsupportedOperationException()
                }
            }
        }

        /**
         * Registers a service whose newInstance calls create; both the class name and the
         * algorithm are set to algorithm, with no aliases or attributes.
         */
        private fun service(type: String, algorithm: String, create: () -> Any) =
            putService(object : Service(this, type, algorithm, algorithm, null, null) {
                override fun newInstance(parameter: Any?) = create()
            })
    }

    @Test
    fun privilegesReportWhereTheKeystorePlacesKeys() {
        fun keystoreFlags(level: Int): List<String> {
            // addProvider appends the provider, and it is found by its name AndroidKeyStore.
            Security.addProvider(DeviceKeyStore(level))
            try {
                val json = JSONObject(SmileIDPrivileges.shared.privileges(app))
                // Entries 1 and 3 of key 13 and the value of key 14 are the flags compared below.
                val t13 = json.getJSONArray("13")
                return listOf(t13.getString(1), t13.getString(3), json.getString("14"))
            } finally {
                // Removed in finally so the next call, and later tests, run without it.
                Security.removeProvider("AndroidKeyStore")
            }
        }
        val (y, n) = rooted to notRooted
        // Key 13's secure hardware and key in StrongBox, then key 14's hardware attestation.
        assertEquals(listOf(y, n, y), keystoreFlags(SECURITY_LEVEL_TRUSTED_ENVIRONMENT))
        // StrongBox also turns on key 13's StrongBox flag, and both levels count as secure
        // hardware.
        assertEquals(listOf(y, y, y), keystoreFlags(SECURITY_LEVEL_STRONGBOX))
    }
}
