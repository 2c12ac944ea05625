/*
 * Passes the call's id, actions and control scope to CallManager.handleCallActions, suspending
 * until that returns.
 */
package expo.modules.callkittelecom.managers

import androidx.core.telecom.CallControlScope
import java.util.UUID

internal suspend fun runCallActions(
    mgr: CallManager,
    id: UUID,
    actions: CallManager.CallActions,
    scope: CallControlScope,
) {
  mgr.handleCallActions(id, actions, scope)
}
