/*
 * Pairs a name with an active flag; the data class gives value equality.
 */
package com.melvadex.security.util

data class PolicyStatus(
	val name: String,
	val active: Boolean,
)
