/*
 * Receives each change of the active audio endpoint for one call and passes it to
 * CallAudioManager, skipping changes that arrive when CallStore has no session for that id.
 */
package expo.modules.callkittelecom.managers

import android.util.Log
import androidx.core.telecom.CallEndpointCompat
import expo.modules.callkittelecom.store.CallStore
import expo.modules.callkittelecom.utils.CallKitTelecomLog
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

internal class EndpointCollector(private val id: UUID) : FlowCollector<CallEndpointCompat> {
  override suspend fun emit(endpoint: CallEndpointCompat) {
    // A missing session means the call is not tracked, so the endpoint is dropped before it is
    // logged or routed.
    if (CallStore.session(id) == null) return
    if (CallKitTelecomLog.enabled)
      Log.d("ExpoCallKitTelecom.Call", "Endpoint changed - id: $id, type: ${endpoint.type}, name: ${endpoint.name}")
    CallAudioManager.onEndpointChanged(endpoint)
  }
}
