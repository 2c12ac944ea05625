/*
 * The enum has a single constant, Normal.
 */
package com.melvadex.react.expo

/**
 * The selfie capture sensitivity, as the JS side names it.
 */
enum class SmileSensitivityParams {
    Normal,
}
