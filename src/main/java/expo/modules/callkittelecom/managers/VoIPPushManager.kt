/*
 * Keeps the latest Firebase Cloud Messaging token: register fetches it asynchronously and passes
 * it to updateToken, which stores it and emits an update event only when the value changes.
 */
package expo.modules.callkittelecom.managers

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import expo.modules.callkittelecom.events.CallEventEmitter
import expo.modules.callkittelecom.utils.CallKitTelecomLog

object VoIPPushManager {
    private const val TAG = "ExpoCallKitTelecom.VoIPPush"

    /**
     * Volatile so readers on other threads see the newest token; outside code can only change it
     * through updateToken.
     */
    @Volatile
    var token: String? = null
        private set

    fun register() {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { newToken -> updateToken(newToken) }
            .addOnFailureListener {
                Log.e(TAG, "Failed to get FCM token: ${it.message}", it)
            }
    }

    fun updateToken(newToken: String?) {
        val previousToken = token
        token = newToken
        // The same token arriving again sends no event, while a change to null still emits one
        // with a null token.
        if (previousToken != newToken) {
            if (CallKitTelecomLog.enabled) Log.d(TAG, "VoIP token updated - hasToken: ${newToken != null}")
            CallEventEmitter.send("onVoIPPushTokenUpdated", mapOf(
                "token" to newToken,
                "type" to "FCM"
            ))
        }
    }
}
