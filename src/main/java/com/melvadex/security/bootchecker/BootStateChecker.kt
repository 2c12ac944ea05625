/*
 * Reads five Android boot properties by reflection on android.os.SystemProperties and packs them
 * into a BootState, which judges whether the device is secure.
 */
package com.melvadex.security.bootchecker

object BootStateChecker {
    fun getSystemProperty(key: String, defaultValue: String = ""): String {
        return try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val get = systemProperties.getMethod("get", String::class.java, String::class.java)
            get.invoke(null, key, defaultValue) as String
        } catch (e: Exception) {
            // Any reflection failure, such as running off-device, yields defaultValue, so
            // checkBootState fills empty strings and isDeviceSecure returns false.
            defaultValue
        }
    }

    fun checkBootState(): BootState {
        return BootState(
            verifiedBootState = getSystemProperty("ro.boot.verifiedbootstate"),
            vbmetaDeviceState = getSystemProperty("ro.boot.vbmeta.device_state"),
            flashLocked = getSystemProperty("ro.boot.flash.locked"),
            firmwareWarranty = getSystemProperty("ro.boot.warranty_bit"),
            verityMode = getSystemProperty("ro.boot.veritymode")
        )
    }
}
