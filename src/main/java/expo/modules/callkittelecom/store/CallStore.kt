/*
 * Keeps one immutable Session per call id in a concurrent map. Reads return snapshots, and updates
 * replace a session with a copy.
 */
package expo.modules.callkittelecom.store

import expo.modules.callkittelecom.models.CallSessionStatus
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The sessions of the live calls, by call id. A session leaves the store when its call ends.
 */
object CallStore {
    /**
     * Immutable, so a Session returned by session() does not change later.
     */
    data class Session(
        val id: UUID,
        val status: CallSessionStatus,
        val isMuted: Boolean = false,
        val isHeld: Boolean = false,
    )

    private val sessions = ConcurrentHashMap<UUID, Session>()

    fun session(id: UUID): Session? = sessions[id]

    /**
     * Replaces any session already stored under the same id.
     */
    fun add(session: Session) {
        sessions[session.id] = session
    }

    fun remove(id: UUID): Session? = sessions.remove(id)

    fun updateStatus(id: UUID, status: CallSessionStatus) = update(id) { it.copy(status = status) }

    fun updateMuted(id: UUID, muted: Boolean) = update(id) { it.copy(isMuted = muted) }

    fun updateHeld(id: UUID, held: Boolean) = update(id) { it.copy(isHeld = held) }

    private fun update(id: UUID, change: (Session) -> Session) {
        // computeIfPresent makes each update atomic and does nothing once the call has ended.
        sessions.computeIfPresent(id) { _, session -> change(session) }
    }
}
