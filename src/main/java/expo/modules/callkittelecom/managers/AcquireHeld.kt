/*
 * Marks the call with this id as held by passing true to CallManager.setHeld.
 */
package expo.modules.callkittelecom.managers

import java.util.UUID

internal fun acquireHeld(mgr: CallManager, id: UUID) {
  mgr.setHeld(id, true)
}
