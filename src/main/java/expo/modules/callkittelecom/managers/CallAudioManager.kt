/*
 * Records the endpoints Telecom reports and forwards each change to JS as an event through
 * CallEventEmitter.
 */
package expo.modules.callkittelecom.managers

import androidx.core.telecom.CallEndpointCompat
import expo.modules.callkittelecom.events.CallEventEmitter

/**
 * Keeps the live call's current and available audio endpoints and tells JS when they change.
 */
object CallAudioManager {
    @Volatile
    var currentEndpoint: CallEndpointCompat? = null
        /**
         * Only this object writes it, through onEndpointChanged.
         */
        private set

    /**
     * What the host offers JS to pick from; the pick goes back through CallManager.setAudioEndpoint.
     */
    @Volatile
    var availableEndpoints: List<CallEndpointCompat> = emptyList()
        private set

    fun onEndpointChanged(endpoint: CallEndpointCompat) {
        currentEndpoint = endpoint
        CallEventEmitter.send("onAudioEndpointChanged", mapOf("endpoint" to endpoint.toMap()))
    }

    fun onAvailableEndpointsChanged(endpoints: List<CallEndpointCompat>) {
        // The list is replaced whole and never merged.
        availableEndpoints = endpoints
        CallEventEmitter.send("onAvailableAudioEndpointsChanged", mapOf("endpoints" to endpoints.map { it.toMap() }))
    }

    /**
     * Gives JS the identifier and name as strings, and the type as its int.
     */
    private fun CallEndpointCompat.toMap() =
        mapOf("id" to identifier.toString(), "name" to name.toString(), "type" to type)
}
