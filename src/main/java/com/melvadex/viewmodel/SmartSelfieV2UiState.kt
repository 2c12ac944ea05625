package com.melvadex.viewmodel

/**
 * What the selfie capture screen shows: the [selfieState], and how far (0 to 1) the user has
 * turned to the right.
 */
data class SmartSelfieV2UiState(
    val rightProgress: Float,
    val selfieState: SelfieState,
)
