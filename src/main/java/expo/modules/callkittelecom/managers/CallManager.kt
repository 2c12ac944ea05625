/*
 * Turns requests from the Expo module into actions on each live Telecom call. addCall launches
 * Telecom's addCall and waits up to five seconds on a deferred in pending. onCallAdded completes
 * that deferred after storing a RINGING or DIALING session and a request queue. The request
 * methods only queue; handleCallActions drains a queue inside the call's CallControlScope and
 * reports successes to CallStore and JS. finishCall removes the session, queues a disconnect and
 * closes the queue, which ends the drain.
 */
package expo.modules.callkittelecom.managers

import android.content.Context
import android.net.Uri
import android.telecom.DisconnectCause
import android.util.Log
import androidx.core.telecom.CallAttributesCompat
import androidx.core.telecom.CallControlResult
import androidx.core.telecom.CallControlScope
import androidx.core.telecom.CallEndpointCompat
import androidx.core.telecom.CallsManager
import expo.modules.callkittelecom.events.CallEventEmitter
import expo.modules.callkittelecom.models.CallEndedReason
import expo.modules.callkittelecom.models.CallSessionStatus
import expo.modules.callkittelecom.store.CallStore
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Adds calls to Telecom through core-telecom's CallsManager and acts on them. The Expo module holds
 * one and calls [addCall], then [answerCall], [holdCall], [setAudioEndpoint], [endCall] and
 * [reportCallEnded]; Telecom's callbacks and the call's scope keep CallStore and JS up to date.
 */
class CallManager(context: Context) {
    /**
     * The requests made on a live call, queued until [handleCallActions] carries them out inside
     * the call's Telecom scope. The queue closes when the call finishes.
     */
    internal class CallActions {
        /**
         * Each Request is one action on the call; End carries the DisconnectCause that is handed
         * to Telecom.
         */
        sealed interface Request {
            data object Answer : Request
            data class SetHeld(val held: Boolean) : Request
            data class ChangeEndpoint(val endpoint: CallEndpointCompat) : Request
            data class End(val cause: DisconnectCause) : Request
        }

        /**
         * The channel is unlimited, so trySend fails only after close, and finishCall sends End
         * before closing.
         */
        val requests = Channel<Request>(Channel.UNLIMITED)
    }

    private companion object {
        const val TAG = "ExpoCallKitTelecom.Call"
        /**
         * How long addCall waits for Telecom; this is separate from the caller's timeoutMs, which
         * onCallAdded passes on.
         */
        const val ADD_CALL_TIMEOUT_MS = 5_000L
    }

    private val callsManager = CallsManager(context).apply {
        // Registration runs once, when the manager is built, before any call is added.
        registerAppWithTelecom(CallsManager.CAPABILITY_BASELINE)
    }
    /**
     * A SupervisorJob, so one failed launch does not cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * A call's queue is here from onCallAdded until finishCall removes it.
     */
    private val actions = ConcurrentHashMap<UUID, CallActions>()
    /**
     * The deferreds addCall waits on, removed when Telecom takes the call or addCall fails.
     */
    private val pending = ConcurrentHashMap<UUID, CompletableDeferred<UUID>>()

    /**
     * Adds an incoming or outgoing call to Telecom and waits until Telecom takes it. A call not
     * connected within [timeoutMs] ends as unanswered.
     */
    internal suspend fun addCall(
        id: UUID,
        displayName: String,
        address: Uri,
        isOutgoing: Boolean,
        timeoutMs: Long,
    ): FulfillResult {
        val taken = CompletableDeferred<UUID>().also { pending[id] = it }
        val direction =
            if (isOutgoing) CallAttributesCompat.DIRECTION_OUTGOING else CallAttributesCompat.DIRECTION_INCOMING
        // Launched in the manager's scope, so the wait below is bounded however long Telecom's
        // addCall takes.
        scope.launch {
            try {
                callsManager.addCall(
                    CallAttributesCompat(displayName, address, direction),
                    LaunchCallScopeAdapter { setConnected(id) },
                    { cause -> handleDisconnect(this@CallManager, id, cause) },
                    { releaseHeld(this@CallManager, id) },
                    { acquireHeld(this@CallManager, id) },
                ) { onCallAdded(this, id, isOutgoing, timeoutMs) }
            } catch (e: Exception) {
                Log.e(TAG, "addCall failed - id: $id", e)
                // Failing the deferred makes the await below throw e to addCall's caller.
                // finishCall only acts if onCallAdded already stored a session.
                pending.remove(id)?.completeExceptionally(e)
                finishCall(id, true, null, false)
            }
        }
        // Within 5000 ms this returns Fulfilled(id) once onCallAdded completes taken, and TimedOut
        // if it has not.
        return withTimeoutOrNull(ADD_CALL_TIMEOUT_MS) { FulfillResult.Fulfilled(taken.await()) }
            ?: FulfillResult.TimedOut
    }

    /**
     * The body of addCall's block: addCall's line passes `{ onCallAdded(this, id, isOutgoing, timeoutMs) }`,
     * so once Telecom has taken the call it runs this with the call's CallControlScope, whose
     * coroutines then live as long as the call.
     */
    internal fun onCallAdded(callScope: CallControlScope, id: UUID, isOutgoing: Boolean, timeoutMs: Long) {
        // The queue is stored before anything is launched, so requests sent from here on are kept.
        val callActions = CallActions().also { actions[id] = it }
        CallStore.add(CallStore.Session(id, if (isOutgoing) CallSessionStatus.DIALING else CallSessionStatus.RINGING))
        if (isOutgoing) DialtonePlayer.start()
        // Launched in callScope, so these jobs stop with the call.
        callScope.launch { runCallActions(this@CallManager, id, callActions, callScope) }
        callScope.launch { collectMuted(callScope, id) }
        callScope.launch { collectCurrentEndpoint(callScope, id) }
        callScope.launch { collectAvailableEndpoints(callScope, id) }
        callScope.launch { startCallTimeoutJob(id, timeoutMs) }
        // Completed last, so when addCall returns Fulfilled the session and queue already exist.
        pending.remove(id)?.complete(id)
    }

    fun answerCall(id: UUID) = request(id, CallActions.Request.Answer)

    fun holdCall(id: UUID, onHold: Boolean) = request(id, CallActions.Request.SetHeld(onHold))

    fun setAudioEndpoint(id: UUID, endpoint: CallEndpointCompat) =
        request(id, CallActions.Request.ChangeEndpoint(endpoint))

    /**
     * Hangs up at the user's request: JS asked, so no end is sent back.
     */
    fun endCall(id: UUID) = finishCall(id, false, null, true)

    /**
     * Ends the call for [reason], tells JS and disconnects it from Telecom.
     */
    fun reportCallEnded(id: UUID, reason: CallEndedReason) = finishCall(id, true, reason, true)

    private fun request(id: UUID, request: CallActions.Request) {
        // A call that is unknown, not yet added or already ended has no queue, so the request is
        // dropped.
        actions[id]?.requests?.trySend(request)
    }

    /**
     * Carries out the call's requests, in order, inside its Telecom scope until the call finishes.
     */
    internal suspend fun handleCallActions(id: UUID, actions: CallActions, scope: CallControlScope) {
        // The loop ends when finishCall closes the queue, after any End already sent has been
        // handled.
        for (request in actions.requests) {
            when (request) {
                CallActions.Request.Answer -> {
                    // An outgoing call still DIALING goes active through setActive; a RINGING
                    // incoming call is answered as audio.
                    val dialing = CallStore.session(id)?.status == CallSessionStatus.DIALING
                    val result =
                        if (dialing) scope.setActive() else scope.answer(CallAttributesCompat.CALL_TYPE_AUDIO_CALL)
                    // The store and JS change only when Telecom reports Success.
                    if (result is CallControlResult.Success) setConnected(id)
                }
                is CallActions.Request.SetHeld -> {
                    // Holding means setInactive and resuming means setActive. For example, a
                    // successful SetHeld(true) sends isOnHold true to JS.
                    val result = if (request.held) scope.setInactive() else scope.setActive()
                    if (result is CallControlResult.Success) setHeld(id, request.held)
                }
                is CallActions.Request.ChangeEndpoint -> scope.requestEndpointChange(request.endpoint)
                is CallActions.Request.End -> disconnectCall(scope, request.cause)
            }
        }
    }

    /**
     * An incoming call answered, or an outgoing one picked up by the other party.
     */
    private fun setConnected(id: UUID) {
        // No session means the call already ended, so nothing is sent.
        val session = CallStore.session(id) ?: return
        // Checked before the status changes, because afterwards the DIALING status is lost.
        if (session.status == CallSessionStatus.DIALING) DialtonePlayer.stop()
        CallStore.updateStatus(id, CallSessionStatus.CONNECTED)
        CallEventEmitter.send("onCallConnected", mapOf("id" to id.toString()))
    }

    internal fun setHeld(id: UUID, held: Boolean) {
        if (CallStore.session(id) == null) return
        CallStore.updateHeld(id, held)
        CallEventEmitter.send("onSetHeldAction", mapOf("id" to id.toString(), "isOnHold" to held))
    }

    /**
     * Ends the call's session once: stops the dial tone of a call still dialing, sends the end to JS
     * if [notify], and if [disconnect] asks Telecom to disconnect for [reason] (a local hang-up when
     * null). The call's request queue closes with it.
     */
    internal fun finishCall(id: UUID, notify: Boolean, reason: CallEndedReason?, disconnect: Boolean) {
        // The atomic remove lets only the first finishCall for an id proceed; later calls return
        // here.
        val session = CallStore.remove(id) ?: return
        if (session.status == CallSessionStatus.DIALING) DialtonePlayer.stop()
        // When no reason is given, JS receives null as the reason.
        if (notify) CallEventEmitter.send("onEndCallAction", mapOf("id" to id.toString(), "reason" to reason?.name))
        actions.remove(id)?.requests?.run {
            // Queued before close so the drain still reads it. For example, UNANSWERED gives
            // MISSED and null gives LOCAL.
            if (disconnect) trySend(CallActions.Request.End(DisconnectCause(reason?.disconnectCode ?: DisconnectCause.LOCAL)))
            close()
        }
    }
}
