/*
 * Two-case result: a fulfilled call's UUID, or a timeout carrying no data.
 */
package expo.modules.callkittelecom.managers

import java.util.UUID

internal sealed interface FulfillResult {
    data class Fulfilled(val callId: UUID) : FulfillResult
    data object TimedOut : FulfillResult
}
