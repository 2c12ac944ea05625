/*
 * Receives each new list of available audio endpoints for one call and forwards it to
 * CallAudioManager, dropping lists that arrive when CallStore holds no session for that id.
 */
package expo.modules.callkittelecom.managers

import android.util.Log
import androidx.core.telecom.CallEndpointCompat
import expo.modules.callkittelecom.store.CallStore
import expo.modules.callkittelecom.utils.CallKitTelecomLog
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

internal class AvailableEndpointsCollector(private val id: UUID) :
  FlowCollector<List<CallEndpointCompat>> {
  override suspend fun emit(list: List<CallEndpointCompat>) {
    // Without a stored session the list is ignored, so a call that is no longer tracked never
    // reaches CallAudioManager.
    if (CallStore.session(id) == null) return
    if (CallKitTelecomLog.enabled)
      Log.d("ExpoCallKitTelecom.Call", "Available endpoints changed - id: $id, count: ${list.size}")
    CallAudioManager.onAvailableEndpointsChanged(list)
  }
}
