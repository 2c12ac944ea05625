/*
 * Checks the boot-state reader against Robolectric system properties: the five ro.boot values read
 * back in order into a BootState, and the device counts as secure only while all five hold their
 * secure values. Each insecure value is set alone and then put back, so each assertion tests one
 * property.
 */
package com.melvadex.security.bootchecker

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class BootStateCheckerTest {
    @Test
    fun deviceIsSecureOnlyWhenAllFiveSaySo() {
        val secure = mapOf(
            "ro.boot.verifiedbootstate" to "green",
            "ro.boot.vbmeta.device_state" to "locked",
            "ro.boot.flash.locked" to "1",
            "ro.boot.warranty_bit" to "0",
            "ro.boot.veritymode" to "enforcing",
        )
        // The overrides are seen by the checker through the shadowed system properties.
        secure.forEach { (key, value) -> ShadowSystemProperties.override(key, value) }
        val state = BootStateChecker.checkBootState()
        assertEquals(BootState("green", "locked", "1", "0", "enforcing"), state)
        assertTrue(state.isDeviceSecure())
        val insecure = mapOf(
            "ro.boot.verifiedbootstate" to "orange",
            "ro.boot.vbmeta.device_state" to "unlocked",
            "ro.boot.flash.locked" to "0",
            "ro.boot.warranty_bit" to "1",
            "ro.boot.veritymode" to "logging",
        )
        insecure.forEach { (key, value) ->
            ShadowSystemProperties.override(key, value)
            // The key is passed as the failure message, so a failing run names the property.
            assertFalse(key, BootStateChecker.checkBootState().isDeviceSecure())
            // Put back before the next key, so only one property is off at a time.
            ShadowSystemProperties.override(key, secure.getValue(key))
        }
        // An unset warranty bit reads as empty, which is not "1".
        ShadowSystemProperties.override("ro.boot.warranty_bit", "")
        assertTrue(BootStateChecker.checkBootState().isDeviceSecure())
    }
}
