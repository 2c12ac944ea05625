/*
 * Checks VoIPPushManager against a real FirebaseApp that cannot reach any push server. register
 * must end in its failure listener, which the test sees as an error log under the manager's tag.
 * updateToken must send onVoIPPushTokenUpdated only when the token changes. Both JVM proxy
 * properties point Firebase's requests at a closed local port, so the failure path is the only one
 * register can take.
 */
package expo.modules.callkittelecom

import android.os.Looper
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import expo.modules.callkittelecom.events.CallEventEmitter
import expo.modules.callkittelecom.managers.VoIPPushManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class VoIPPushManagerTest {
    @Test
    fun registerEndsInItsFailureListenerAndTokensAreSentOnChange() {
        val options = FirebaseOptions.Builder()
            .setApplicationId("1:1234567890:android:0123456789abcdef")
            .setApiKey("A" + "x".repeat(38))
            .setProjectId("test-project")
            .setGcmSenderId("1234567890")
            .build()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), options)
        // No push server is reachable: Firebase's own requests go to a closed port on this machine.
        listOf("http", "https").forEach {
            System.setProperty("$it.proxyHost", "127.0.0.1")
            System.setProperty("$it.proxyPort", "9")
        }
        VoIPPushManager.register()
        fun failed() = ShadowLog.getLogsForTag("ExpoCallKitTelecom.VoIPPush").any { it.type == Log.ERROR }
        val deadline = System.currentTimeMillis() + 60_000
        // The failure arrives from outside the test thread, so this polls in real time for up to
        // 60 seconds and runs pending main-looper work on each pass.
        while (!failed() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(failed())

        val sent = mutableListOf<Map<String, Any?>>()
        CallEventEmitter.listener = { name, body -> if (name == "onVoIPPushTokenUpdated") sent += body }
        // Two repeats and a change to null: only the first t1 and the first null are sent, both
        // with type FCM.
        listOf("t1", "t1", null, null).forEach(VoIPPushManager::updateToken)
        assertEquals(listOf(mapOf("token" to "t1", "type" to "FCM"), mapOf("token" to null, "type" to "FCM")), sent)
    }
}
