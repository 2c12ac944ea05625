/*
 * Keystore booleans that SmileIDPrivileges writes into its JSON keys 13 and 14.
 */
package com.melvadex.security.util

data class HardwareKeystoreFlags(
	val isInsideSecureHardware: Boolean,
	val supportsHardwareAttestation: Boolean,
	val isInsideStrongBox: Boolean,
)
