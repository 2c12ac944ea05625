/*
 * Asks the call control scope to disconnect the call, suspending until that returns.
 */
package expo.modules.callkittelecom.managers

import android.telecom.DisconnectCause
import androidx.core.telecom.CallControlScope

internal suspend fun disconnectCall(scope: CallControlScope, cause: DisconnectCause) {
  scope.disconnect(cause)
}
