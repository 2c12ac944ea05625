/*
 * Loads the face animation from a raw resource and plays only the frames between its look_up
 * marker's bounds, looping them without end. Nothing is drawn until the composition has loaded.
 */
package com.melvadex.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.melvadex.R

/**
 * The face animation, repeating its "look_up" marker: the part where the face looks up.
 */
@Composable
fun LottieFaceLookingUp(modifier: Modifier = Modifier) {
    // The value is null until the raw resource has been parsed; LottieAnimation draws nothing
    // while it is null.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.si_anim_face))
    // The marker clip restricts progress to that segment, and IterateForever restarts it each time
    // it ends.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        clipSpec = LottieClipSpec.Marker("look_up"),
        iterations = LottieConstants.IterateForever,
    )
    // Progress is passed as a lambda so the frame is read when drawing instead of recomposing on
    // every frame.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
    )
}

@Preview
@Composable
internal fun LottieFaceLookingUpPreview() {
    `ComposableSingletons$LottieFaceKt`.preview()
}
