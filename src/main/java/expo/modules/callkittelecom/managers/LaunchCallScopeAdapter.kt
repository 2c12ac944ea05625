package expo.modules.callkittelecom.managers

// Wraps a plain callback so it can be passed where a suspend callback is expected.
internal class LaunchCallScopeAdapter(private val receiver: (Int) -> Unit) : suspend (Int) -> Unit {
  /**
   * The plain callback runs synchronously, and the adapter never suspends by itself.
   */
  override suspend fun invoke(callType: Int) = receiver(callType)
}
