/*
 * Exercises CallManager against a fake Telecom call scope under Robolectric, with the main looper
 * driven by hand. Each test adds a call through add, which hands a TelecomScope to onCallAdded and
 * idles so the manager's coroutines start. It then acts through the manager or the top-level
 * acquireHeld, releaseHeld and handleDisconnect, and idles again. Finally it checks the requests
 * the scope recorded, the session in CallStore, and the events caught by the listener set in init.
 */
package expo.modules.callkittelecom

import android.os.Looper
import android.os.ParcelUuid
import android.telecom.DisconnectCause
import androidx.core.telecom.CallControlResult
import androidx.core.telecom.CallControlScope
import androidx.core.telecom.CallEndpointCompat
import expo.modules.callkittelecom.events.CallEventEmitter
import expo.modules.callkittelecom.managers.CallAudioManager
import expo.modules.callkittelecom.managers.CallManager
import expo.modules.callkittelecom.managers.DialtonePlayer
import expo.modules.callkittelecom.managers.acquireHeld
import expo.modules.callkittelecom.managers.handleDisconnect
import expo.modules.callkittelecom.managers.releaseHeld
import expo.modules.callkittelecom.models.CallSessionStatus
import expo.modules.callkittelecom.store.CallStore
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Telecom's side of a call, as core-telecom hands it to addCall's block. */
private class TelecomScope : CallControlScope, CoroutineScope by CoroutineScope(Job() + Dispatchers.Main) {
    /**
     * Names of every call-control request the manager made, in order; tests compare it to show
     * which actions reached Telecom and that Telecom's own changes are not asked back.
     */
    val requests = mutableListOf<String>()
    /**
     * Set by disconnect so tests can read which DisconnectCause code the manager chose, such as
     * LOCAL for endCall or MISSED on timeout.
     */
    var cause: DisconnectCause? = null
    /**
     * Tests push Telecom-side changes into these flows with tryEmit; the extra buffer of 8 lets a
     * burst such as four mute values queue for a subscribed collector instead of being dropped.
     */
    val muted = MutableSharedFlow<Boolean>(extraBufferCapacity = 8)
    val endpoint = MutableSharedFlow<CallEndpointCompat>(extraBufferCapacity = 8)
    val endpoints = MutableSharedFlow<List<CallEndpointCompat>>(extraBufferCapacity = 8)
    override fun getCallId() = ParcelUuid(UUID.randomUUID())
    override val isMuted get() = muted
    override val currentCallEndpoint get() = endpoint
    override val availableEndpoints get() = endpoints
    /**
     * Every request succeeds and is recorded by name, so the manager never meets a failed result
     * here.
     */
    private fun ok(name: String) = CallControlResult.Success().also { requests += name }
    override suspend fun setActive() = ok("setActive")
    override suspend fun setInactive() = ok("setInactive")
    override suspend fun answer(callType: Int) = ok("answer")
    override suspend fun requestEndpointChange(endpoint: CallEndpointCompat) = ok("endpoint ${endpoint.name}")
    override suspend fun disconnect(disconnectCause: DisconnectCause) = ok("disconnect").also {
        cause = disconnectCause
        cancel() // Telecom ends the call's scope once it is disconnected.
    }
}

@RunWith(RobolectricTestRunner::class)
class CallManagerTest {
    /**
     * Every event the emitter sent, as name and body, oldest first.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val manager = CallManager(RuntimeEnvironment.getApplication())
    /**
     * Each scope made by add, kept so tearDown can cancel its coroutines after the test.
     */
    private val scopes = mutableListOf<TelecomScope>()

    init {
        // Set per instance, and JUnit builds a new instance for each test, so every test starts
        // with an empty events list.
        CallEventEmitter.listener = { name, body -> events += name to body }
    }

    @After
    fun tearDown() = scopes.forEach { it.cancel() }

    /**
     * Runs main-looper work due within ms of simulated time; with 0 it runs only what is already
     * due, which is how coroutines on Dispatchers.Main get to run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** What addCall's block does once Telecom takes the call. */
    private fun add(outgoing: Boolean = false, timeoutMs: Long = 60_000): Pair<UUID, TelecomScope> {
        val id = UUID.randomUUID()
        val telecom = TelecomScope().also { scopes += it }
        // The idle after this lets the manager's collectors subscribe before a test emits, since a
        // shared flow with no subscriber drops what tryEmit gives it.
        manager.onCallAdded(telecom, id, outgoing, timeoutMs)
        idle()
        return id to telecom
    }

    /**
     * Bodies of the events with this name, in the order they were sent.
     */
    private fun sent(name: String) = events.filter { it.first == name }.map { it.second }

    @Test
    fun actionsOnALiveCallRunInsideTheTelecomScope() {
        val (id, telecom) = add()
        // The idle below lets the work these calls start on the scope run before requests is read.
        manager.answerCall(id)
        manager.holdCall(id, true)
        idle()
        assertEquals(listOf("answer", "setInactive"), telecom.requests)
        // Hold shows as isHeld on a CONNECTED session rather than as a status of its own.
        assertEquals(CallStore.Session(id, CallSessionStatus.CONNECTED, isHeld = true), CallStore.session(id))
        manager.endCall(id)
        idle()
        assertEquals(DisconnectCause.LOCAL, telecom.cause?.code)
        assertNull(CallStore.session(id))
        // An end the app asked for is not reported back to it as onEndCallAction.
        assertEquals(emptyList<Any>(), sent("onEndCallAction"))
    }

    @Test
    fun muteChangesUpdateTheStoreAndAreSentOncePerChange() {
        val (id, telecom) = add()
        // Adds what CallStore holds at the moment each event is sent, so the assert proves the
        // store changes before the event goes out.
        CallEventEmitter.listener = { name, body -> events += name to body + ("stored" to CallStore.session(id)?.isMuted) }
        // The repeats are deliberate: four values give only two events, one per real change.
        listOf(true, true, false, false).forEach { telecom.muted.tryEmit(it) }
        idle()
        val expected = listOf(true, false).map { mapOf("id" to id.toString(), "isMuted" to it, "stored" to it) }
        assertEquals(expected, sent("onSetMutedAction"))
    }

    @Test
    fun endpointChangesReachCallAudioManagerWhileTheCallLives() {
        val (id, telecom) = add()
        val earpiece = CallEndpointCompat("Earpiece", CallEndpointCompat.TYPE_EARPIECE, ParcelUuid(UUID.randomUUID()))
        val speaker = CallEndpointCompat("Speaker", CallEndpointCompat.TYPE_SPEAKER, ParcelUuid(UUID.randomUUID()))
        telecom.endpoints.tryEmit(listOf(earpiece, speaker))
        telecom.endpoint.tryEmit(earpiece)
        idle()
        assertEquals(listOf(earpiece, speaker), CallAudioManager.availableEndpoints)
        assertEquals(earpiece, CallAudioManager.currentEndpoint)
        // One emission of the list gives one event, and its body carries both endpoints.
        assertEquals(2, sent("onAvailableAudioEndpointsChanged").single().let { (it["endpoints"] as List<*>).size })
        manager.setAudioEndpoint(id, speaker)
        idle()
        assertEquals(listOf("endpoint Speaker"), telecom.requests)

        // After the call ends, later Telecom emissions must leave CallAudioManager as it was,
        // still holding the earpiece and both endpoints.
        handleDisconnect(manager, id, DisconnectCause(DisconnectCause.REMOTE))
        telecom.endpoints.tryEmit(listOf(speaker))
        telecom.endpoint.tryEmit(speaker)
        idle()
        assertEquals(earpiece, CallAudioManager.currentEndpoint)
        assertEquals(listOf(earpiece, speaker), CallAudioManager.availableEndpoints)
    }

    @Test
    fun telecomSetInactiveAndActiveReachSetHeld() {
        val (id, telecom) = add()
        // These are what Telecom's setInactive and setActive lead to; each flips isHeld and sends
        // onSetHeldAction.
        acquireHeld(manager, id)
        assertEquals(true, CallStore.session(id)?.isHeld)
        releaseHeld(manager, id)
        assertEquals(false, CallStore.session(id)?.isHeld)
        assertEquals(listOf(true, false), sent("onSetHeldAction").map { it["isOnHold"] })
        assertEquals(emptyList<String>(), telecom.requests) // Telecom's own change is not asked back
    }

    @Test
    fun telecomDisconnectFinishesTheCall() {
        val (id, telecom) = add()
        // The second disconnect is a duplicate: only one onEndCallAction follows, and holdCall on
        // the ended call makes no request.
        handleDisconnect(manager, id, DisconnectCause(DisconnectCause.REMOTE))
        handleDisconnect(manager, id, DisconnectCause(DisconnectCause.REMOTE))
        manager.holdCall(id, true)
        idle()
        assertNull(CallStore.session(id))
        // An end that comes from Telecom carries a null reason.
        assertEquals(listOf(mapOf("id" to id.toString(), "reason" to null)), sent("onEndCallAction"))
        assertEquals(emptyList<String>(), telecom.requests)
    }

    @Test
    fun unansweredCallEndsByTimeoutUnlessConnectedOrGone() {
        // Three unanswered calls with one-second timeouts: one outgoing, one answered before the
        // timeout, and one disconnected before it.
        val (id, telecom) = add(outgoing = true, timeoutMs = 1_000)
        val (connected, _) = add(timeoutMs = 1_000)
        val (gone, _) = add(timeoutMs = 1_000)
        // The outgoing call has a tone generator while it is unanswered.
        assertNotNull(DialtonePlayer.toneGenerator)
        manager.answerCall(connected)
        handleDisconnect(manager, gone, DisconnectCause(DisconnectCause.REMOTE))
        // At 999 ms the outgoing call is still alive; the next 1 ms reaches the 1000 ms timeout,
        // which ends it as MISSED with reason UNANSWERED and clears the tone generator.
        idle(999)
        assertNotNull(CallStore.session(id))
        idle(1)
        assertNull(DialtonePlayer.toneGenerator)
        assertNull(CallStore.session(id))
        assertEquals(DisconnectCause.MISSED, telecom.cause?.code)
        // Answering before the timeout keeps that call from being ended by it.
        assertEquals(CallSessionStatus.CONNECTED, CallStore.session(connected)?.status)
        val ends = sent("onEndCallAction").map { it["id"] to it["reason"] }
        // gone ended first with a null reason and was not ended a second time at the timeout.
        assertEquals(listOf(gone.toString() to null, id.toString() to "UNANSWERED"), ends)
    }
}
