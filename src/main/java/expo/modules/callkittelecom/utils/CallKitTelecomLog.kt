/*
 * Holds a process-wide switch for debug logs, read and written from any thread.
 */
package expo.modules.callkittelecom.utils

object CallKitTelecomLog {
    /**
     * Turns on the debug logs of the call-kit classes; off unless the host turns it on.
     */
    @Volatile
    var enabled: Boolean = false
}
