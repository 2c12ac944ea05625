/*
 * Suspends while collecting the call's mute flow, feeding each value to a MuteCollector.
 */
package expo.modules.callkittelecom.managers

import androidx.core.telecom.CallControlScope
import java.util.UUID

internal suspend fun collectMuted(callScope: CallControlScope, id: UUID) {
  callScope.isMuted.collect(MuteCollector(id))
}
