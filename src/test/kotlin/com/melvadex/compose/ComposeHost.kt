/*
 * Drives Compose UI tests under Robolectric: show sets content on one activity and idles the main
 * looper, so later reads see the finished composition. nodes gathers merged semantics nodes from
 * the activity window and every showing dialog, and texts, node and click all build on it, so each
 * query sees the UI as it stood after the last idle. click runs a node's click action and idles
 * again, so its effects land before the next assertion, and it returns the host so calls chain.
 */
package com.melvadex.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Shows composables in a ComponentActivity, as an app would, and reads what they show through the
 * merged semantics trees of the activity's window and of any dialog showing. An exception that
 * a composition throws on the main thread fails the test.
 */
internal class ComposeHost {
    /**
     * Built and taken through setup when the host is made, so each host owns one activity that all
     * its calls share.
     */
    val activity: ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    fun show(content: @Composable () -> Unit) = apply {
        activity.setContent(content = content)
        idle()
    }

    /** Runs the main looper's tasks due in the next [millis] milliseconds. */
    fun idle(millis: Long = 0) {
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        var error: Throwable? = null
        // Keeps only the first error, so the earliest cause is the one rethrown.
        thread.setUncaughtExceptionHandler { _, e -> error = error ?: e }
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        } finally {
            // Restored in finally, so a failing idle never leaves this handler on the thread for
            // later tests.
            thread.uncaughtExceptionHandler = previous
        }
        error?.let { throw it }
    }

    /** The nodes placed with a size. */
    fun nodes(): List<SemanticsNode> {
        // Dialogs that are no longer showing are left out, so their content never matches a
        // lookup.
        val windows = listOf(activity.window) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!! }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        // mapNotNull skips windows with no Compose root, such as a dialog built only from views.
        return windows.mapNotNull { root(it.decorView) }
            .flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .filter { it.layoutInfo.isPlaced && it.size.width > 0 && it.size.height > 0 }
    }

    fun texts(): List<String> = nodes().flatMap(::texts)

    /**
     * Throws NoSuchElementException when no node shows the text; when several do, the first in
     * window-then-tree order wins.
     */
    fun node(text: String): SemanticsNode = nodes().first { text in texts(it) }

    fun click(text: String) = apply {
        // Throws if the node has no click action, so a test clicking plain text fails here.
        node(text).config[SemanticsActions.OnClick].action!!()
        idle()
    }

    fun string(id: Int, vararg args: Any): String = activity.getString(id, *args)

    private fun texts(n: SemanticsNode) =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Searches depth-first and returns the first Compose root found, or null when there is none.
     */
    private fun root(v: View): RootForTest? = when (v) {
        is RootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { root(v.getChildAt(it)) }
        else -> null
    }
}
