/*
 * Clears the held state of the call by passing false to CallManager.setHeld.
 */
package expo.modules.callkittelecom.managers

import java.util.UUID

internal fun releaseHeld(mgr: CallManager, id: UUID) {
  mgr.setHeld(id, false)
}
