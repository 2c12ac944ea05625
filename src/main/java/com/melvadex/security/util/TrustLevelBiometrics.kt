package com.melvadex.security.util

/**
 * Which biometric trust levels the device supports.
 */
data class TrustLevelBiometrics(
	val normal: Boolean,
	val weak: Boolean,
	val strong: Boolean,
)
