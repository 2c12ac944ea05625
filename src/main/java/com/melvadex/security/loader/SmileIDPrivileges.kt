/*
 * Builds a JSON string of fifteen device signals from boot state, app and path probes, developer
 * settings, biometric features and keystore flags, with every scalar and array element produced by
 * checkLoader. The lazily created shared instance fixes the boot state at first access, while the
 * other probes run again on each privileges call, except key 8, which reuses SmileIDLoader's
 * memoised root result.
 */
package com.melvadex.security.loader

import android.content.Context
import android.content.pm.PackageManager
import com.melvadex.security.bootchecker.BootState
import com.melvadex.security.bootchecker.BootStateChecker
import com.melvadex.security.util.checkLoader
import com.melvadex.security.util.computeDeviceSupportsStrongbox
import com.melvadex.security.util.computeHardwareKeystoreFlags
import com.melvadex.security.util.computeTrustLevelOfBiometricsSupported
import com.melvadex.security.util.doesPathExist
import com.melvadex.security.util.isAdbEnabled
import com.melvadex.security.util.isDeveloperModeEnabled
import com.melvadex.security.util.isPackageInstalled
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Collects device-privilege signals into a JSON object keyed "1" to "15".
 *
 * Key "8" embeds the result of [SmileIDLoader.loader].
 *
 * The boot state is captured once at construction.
 */
class SmileIDPrivileges private constructor() {

	/** Boot state captured at construction. */
	val bootState: BootState = BootStateChecker.checkBootState()

	/**
	 * Declared for Java callers; a JSONException from any put escapes rather than returning
	 * partial JSON.
	 */
	@Throws(JSONException::class)
	fun privileges(context: Context): String {
		// Negated: checkLoader receives true only when the boot state reports the device as not
		// secure.
		val t1 = checkLoader(!bootState.isDeviceSecure())
		val t2 = checkLoader(isPackageInstalled(context, "com.example.vcam"))
		val t3 = checkLoader(isPackageInstalled(context, "virtual.camera.app"))
		val t4 = checkLoader(true)
		val t5 = checkLoader("Android/data/com.melvadex.sample/files/Camera1/".doesPathExist())
		val t6 = checkLoader("/data/data/com.melvadex.sample/files/Camera1/".doesPathExist())
		val t7 = checkLoader("DCIM/Camera1/".doesPathExist())
		// Reads the shared loader's memoised value, so repeated privileges calls reuse the first
		// root scan's result.
		val t8 = SmileIDLoader.shared.loader(context)
		val t9 = checkLoader(false)
		val t10 =
			try {
				// If reading the setting throws SecurityException, the field falls back to
				// checkLoader(false) rather than failing the whole object.
				checkLoader(isDeveloperModeEnabled(context))
			} catch (e: SecurityException) {
				checkLoader(false)
			}
		val t11 =
			try {
				checkLoader(isAdbEnabled(context))
			} catch (e: SecurityException) {
				checkLoader(false)
			}

		// 12 — biometric hardware features (face, fingerprint, iris)
		val pm = context.packageManager
		// Feature flags are read once and shared by arrays 12 and 13, so both see the same values.
		val hasFace = pm.hasSystemFeature(PackageManager.FEATURE_FACE)
		val hasFingerprint = pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
		val hasIris = pm.hasSystemFeature(PackageManager.FEATURE_IRIS)
		val t12 = JSONArray().apply {
			put(checkLoader(hasFace))
			put(checkLoader(hasFingerprint))
			put(checkLoader(hasIris))
		}

		// 13 — biometric presence and hardware keystore flags
		val keystoreFlags = computeHardwareKeystoreFlags()
		// Fixed positions: biometric presence, secure hardware, StrongBox feature, key in StrongBox.
		val t13 = JSONArray().apply {
			// True if any of the three features exists, e.g. fingerprint only gives true here
			// while array 12 holds false, true, false.
			put(checkLoader(hasFace || hasFingerprint || hasIris))
			put(checkLoader(keystoreFlags.isInsideSecureHardware))
			put(checkLoader(computeDeviceSupportsStrongbox(context)))
			put(checkLoader(keystoreFlags.isInsideStrongBox))
		}

		// 14 — hardware attestation support
		val t14 = checkLoader(keystoreFlags.supportsHardwareAttestation)

		// 15 — supported biometric trust levels
		val biometrics = computeTrustLevelOfBiometricsSupported(context)
		// Order normal, weak, strong is fixed; entries carry no names, so position is the only
		// label.
		val t15 = JSONArray().apply {
			put(checkLoader(biometrics.normal))
			put(checkLoader(biometrics.weak))
			put(checkLoader(biometrics.strong))
		}

		// Keys are inserted in numeric order.
		return JSONObject().apply {
			put("1", t1)
			put("2", t2)
			put("3", t3)
			put("4", t4)
			put("5", t5)
			put("6", t6)
			put("7", t7)
			put("8", t8)
			put("9", t9)
			put("10", t10)
			put("11", t11)
			put("12", t12)
			put("13", t13)
			put("14", t14)
			put("15", t15)
		}.toString()
	}

	companion object {
		@JvmStatic
		val shared: SmileIDPrivileges by lazy { SmileIDPrivileges() }
	}
}
