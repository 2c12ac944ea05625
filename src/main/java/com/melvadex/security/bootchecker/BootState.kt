package com.melvadex.security.bootchecker

data class BootState(
    val verifiedBootState: String,
    val vbmetaDeviceState: String,
    val flashLocked: String,
    val firmwareWarranty: String,
    val verityMode: String
) {
    /**
     * All five values must match exactly. An empty value from an unreadable property fails every
     * check except the warranty check.
     */
    fun isDeviceSecure(): Boolean {
        // A device is considered secure if:
        // 1. verifiedbootstate is 'green'
        // 2. vbmeta.device_state is locked
        // 3. flash.locked is true (1)
        // 4. warranty bit is not set (not tampered)
        // 5. veritymode is enforcing
        return verifiedBootState == "green" &&
                vbmetaDeviceState == "locked" &&
                flashLocked == "1" &&
                firmwareWarranty != "1" &&
                verityMode == "enforcing"
    }
}
