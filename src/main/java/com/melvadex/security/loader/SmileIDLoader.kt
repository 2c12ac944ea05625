/*
 * Runs a RootBeer root check once and memoises its string result on a lazily created shared
 * instance.
 */
package com.melvadex.security.loader

import android.content.Context
import com.scottyab.rootbeer.RootBeer
import com.melvadex.security.util.checkLoader

class SmileIDLoader private constructor() {

	@Volatile
	private var cachedResult: String? = null

	/**
	 * Volatile read skips the lock once cached; the repeat check inside synchronized stops racing
	 * threads from scanning twice.
	 */
	fun loader(context: Context): String = cachedResult ?: synchronized(this) {
		cachedResult ?: run {
			val detector = RootBeer(context.applicationContext)
			val isRooted = detector.isRooted()
			checkLoader(isRooted)
		}.also { cachedResult = it }
	}

	/** Test-only: drops the memoised flag so the next call re-evaluates. */
	internal fun resetCacheForTesting() {
		synchronized(this) { cachedResult = null }
	}

	companion object {
		@JvmStatic
		val shared: SmileIDLoader by lazy { SmileIDLoader() }
	}
}
