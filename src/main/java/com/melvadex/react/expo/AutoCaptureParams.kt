/*
 * The enum has a single constant, AutoCapture.
 */
package com.melvadex.react.expo

/**
 * How document capture starts, as the JS side names it.
 */
enum class AutoCaptureParams {
    AutoCapture,
}
