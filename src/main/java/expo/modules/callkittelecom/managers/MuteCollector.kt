/*
 * Keeps the muted flag that CallStore holds for one call in step with the mute flow, and sends an
 * onSetMutedAction event each time the value really changes.
 */
package expo.modules.callkittelecom.managers

import android.util.Log
import expo.modules.callkittelecom.events.CallEventEmitter
import expo.modules.callkittelecom.store.CallStore
import expo.modules.callkittelecom.utils.CallKitTelecomLog
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

internal class MuteCollector(private val id: UUID) : FlowCollector<Boolean> {
  override suspend fun emit(muted: Boolean) {
    // With no stored session the value is dropped and nothing is updated or sent.
    val session = CallStore.session(id) ?: return
    // Only a value that differs from the stored flag updates the store and emits, so true followed
    // by true sends one event, not two.
    if (session.isMuted != muted) {
      if (CallKitTelecomLog.enabled) Log.d("ExpoCallKitTelecom.Call", "Mute state changed - id: $id, isMuted: $muted")
      CallStore.updateMuted(id, muted)
      CallEventEmitter.send("onSetMutedAction", mapOf("id" to id.toString(), "isMuted" to muted))
    }
  }
}
