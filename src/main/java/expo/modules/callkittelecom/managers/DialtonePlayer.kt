/*
 * Plays one tone at a time through a shared generator, with start and stop synchronized on the
 * object.
 */
package expo.modules.callkittelecom.managers

import android.media.AudioManager
import android.media.ToneGenerator

/**
 * The dial tone an outgoing call plays while it rings.
 */
object DialtonePlayer {
    /**
     * On ToneGenerator's 0 to 100 volume scale.
     */
    private const val VOLUME = 80

    /**
     * The generator playing the tone; null while silent.
     */
    @Volatile
    internal var toneGenerator: ToneGenerator? = null
        private set

    @Synchronized
    fun start() {
        // A second start while the tone is playing does nothing.
        if (toneGenerator != null) return
        toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, VOLUME).apply {
            startTone(ToneGenerator.TONE_SUP_RINGTONE)
        }
    }

    @Synchronized
    fun stop() {
        toneGenerator?.run {
            stopTone()
            release()
        }
        // Calling stop while silent just leaves it null.
        toneGenerator = null
    }
}
