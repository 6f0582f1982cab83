package testing

import android.os.Looper
import backend.BackendStandIn
import org.robolectric.Shadows.shadowOf

/**
 * Idles the main looper until the backend stand-in has had no new call for [quietMillis] (20 s at most): the app's
 * calls so far have been answered and their answers delivered.
 */
fun BackendStandIn.awaitQuiet(quietMillis: Long) {
    var calls = -1
    var since = System.currentTimeMillis()
    val end = since + 20_000
    while (System.currentTimeMillis() - since < quietMillis && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
        calls().size.let { if (it != calls) { calls = it; since = System.currentTimeMillis() } }
    }
}

/**
 * Stops the backend stand-in once the app's last calls have been answered (no new call for a second): a call cut off
 * by the stop would deliver its error into the next test's main looper.
 */
fun BackendStandIn.stopWhenQuiet() {
    awaitQuiet(1000)
    stop()
}
