/*
 * Waits out a call's timeout, then stops the dialtone and reports the call unanswered unless its
 * stored session is gone or connected.
 */
package expo.modules.callkittelecom.managers

import android.util.Log

import expo.modules.callkittelecom.models.CallEndedReason
import expo.modules.callkittelecom.models.CallSessionStatus
import expo.modules.callkittelecom.store.CallStore
import expo.modules.callkittelecom.utils.CallKitTelecomLog

import java.util.UUID

import kotlinx.coroutines.delay

// Ends the call as unanswered once the timeout passes, unless it has connected by then.
internal suspend fun CallManager.startCallTimeoutJob(id: UUID, timeoutMs: Long) {
    // delay is cancellable, so cancelling the coroutine first skips everything below.
    delay(timeoutMs)
    // Returns silently when the store no longer holds a session for this id.
    val session = CallStore.session(id) ?: return
    if (session.status == CallSessionStatus.CONNECTED) return
    if (CallKitTelecomLog.enabled) {
        Log.d("ExpoCallKitTelecom.Call", "Call timeout expired - id: $id")
    }
    DialtonePlayer.stop()
    reportCallEnded(id, CallEndedReason.UNANSWERED)
}
