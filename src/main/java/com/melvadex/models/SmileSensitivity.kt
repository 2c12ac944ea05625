/*
 * The enum has a single constant, NORMAL.
 */
package com.melvadex.models

enum class SmileSensitivity {
    NORMAL,
}
