package com.melvadex.react.expo

import com.melvadex.models.isoTimestampNow

/**
 * The time now, ISO 8601 in UTC with milliseconds, e.g. 2024-01-31T12:00:00.000Z.
 */
fun getCurrentIsoTimestamp(): String = isoTimestampNow()
