/*
 * Each reason carries its Telecom code; UNANSWERED maps to DisconnectCause.MISSED.
 */
package expo.modules.callkittelecom.models

import android.telecom.DisconnectCause

/**
 * Why a call ended, with the DisconnectCause code that Telecom is given for it.
 */
enum class CallEndedReason(val disconnectCode: Int) {
    UNANSWERED(DisconnectCause.MISSED),
}
