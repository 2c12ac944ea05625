package com.melvadex.security.loader

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.os.Environment
import android.provider.Settings
import com.melvadex.security.util.checkLoader
import java.io.File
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
    private val rooted = checkLoader(true)
    private val notRooted = checkLoader(false)

    private fun install(pkg: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    @Before
    fun setUp() {
        SmileIDLoader.shared.resetCacheForTesting()
        // A known root manager makes RootBeer report root on any host.
        install("com.noshufou.android.su")
    }

    @Test
    fun loaderGivesTheRootCodeOnce() {
        val code = SmileIDLoader.shared.loader(app)
        assertTrue(code in (31..34).map { it.toString(2) })
        assertTrue(notRooted in (36..39).map { it.toString(2) })
        shadowOf(app.packageManager).deletePackage("com.noshufou.android.su")
        assertEquals(code, SmileIDLoader.shared.loader(app))
    }

    @Test
    fun privilegesReportEachSignal() {
        install("com.example.vcam")
        val storage = Environment.getExternalStorageDirectory()
        File(storage, "Android/data/com.melvadex.sample/files/Camera1").mkdirs()
        File(storage, "DCIM/Camera1").mkdirs()
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 0)
        shadowOf(app.packageManager).apply {
            setSystemFeature(PackageManager.FEATURE_FACE, true)
            setSystemFeature(PackageManager.FEATURE_FINGERPRINT, false)
            setSystemFeature(PackageManager.FEATURE_IRIS, true)
            setSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE, true)
        }
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)

        val json = JSONObject(SmileIDPrivileges.shared.privileges(app))
        val (y, n) = rooted to notRooted
        fun list(key: String) = json.getJSONArray(key).let { a -> List(a.length()) { a.getString(it) } }
        assertEquals((1..15).map { "$it" }.toSet(), json.keys().asSequence().toSet())
        // 1: Robolectric sets no ro.boot properties, so the boot state is not secure.
        assertEquals(listOf(y, y, n, y, y, n, y, y, n, y, n), (1..11).map { json.getString("$it") })
        assertEquals(listOf(y, n, y), list("12"))
        // No AndroidKeyStore under Robolectric: the keystore flags fall back to false.
        assertEquals(listOf(y, n, y, n), list("13"))
        assertEquals(n, json.getString("14"))
        assertEquals(listOf(n, n, y), list("15"))
    }
}
