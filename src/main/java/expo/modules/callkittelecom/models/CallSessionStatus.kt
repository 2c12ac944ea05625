/*
 * A session starts as RINGING or DIALING, depending on direction.
 */
package expo.modules.callkittelecom.models

/**
 * The states a live call passes through; an ended call has no session.
 */
enum class CallSessionStatus {
    /** An incoming call waiting to be answered. */
    RINGING,

    /** An outgoing call waiting for the other party. */
    DIALING,

    /**
     * Set when the call is answered or picked up; holding the call keeps this status.
     */
    CONNECTED,
}
