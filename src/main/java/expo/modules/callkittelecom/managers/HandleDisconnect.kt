/*
 * Reacts to a disconnect of one call by logging the cause code when logging is on, then handing
 * the id to CallManager.finishCall.
 */
package expo.modules.callkittelecom.managers

import android.telecom.DisconnectCause
import android.util.Log
import expo.modules.callkittelecom.utils.CallKitTelecomLog
import java.util.UUID

internal fun handleDisconnect(mgr: CallManager, id: UUID, cause: DisconnectCause) {
  if (CallKitTelecomLog.enabled) Log.d("ExpoCallKitTelecom.Call", "Call onDisconnect - id: $id, cause: ${cause.code}")
  mgr.finishCall(id, true, null, false)
}
