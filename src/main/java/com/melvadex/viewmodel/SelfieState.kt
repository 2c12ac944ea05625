package com.melvadex.viewmodel

/**
 * The stage of the selfie capture.
 */
sealed interface SelfieState {
    /**
     * Camera frames are being analysed; [selfieHint] tells the user what to do next.
     */
    data class Analyzing(val selfieHint: SelfieHint) : SelfieState
}
