/*
 * Suspends while collecting the call's available-endpoint flow, passing each list to an
 * AvailableEndpointsCollector bound to this id.
 */
package expo.modules.callkittelecom.managers

import androidx.core.telecom.CallControlScope
import java.util.UUID

internal suspend fun collectAvailableEndpoints(callScope: CallControlScope, id: UUID) {
  callScope.availableEndpoints.collect(AvailableEndpointsCollector(id))
}
