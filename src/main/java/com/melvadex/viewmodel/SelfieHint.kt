/*
 * The enum has a single constant, LookRight.
 */
package com.melvadex.viewmodel

/**
 * What the user is asked to do while the selfie is analysed.
 */
enum class SelfieHint {
    LookRight,
}
