/*
 * A single replaceable listener receives every event.
 */
package expo.modules.callkittelecom.events

/**
 * Hands events to JS through the Expo module's sendEvent, which the module sets as [listener].
 * With no listener set, events are dropped.
 */
object CallEventEmitter {
    /**
     * Volatile, so send on any thread sees the latest listener.
     */
    @Volatile
    var listener: ((name: String, body: Map<String, Any?>) -> Unit)? = null

    fun send(name: String, body: Map<String, Any?>) {
        listener?.invoke(name, body)
    }
}
