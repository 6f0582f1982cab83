package testing

import android.os.Looper
import backend.BackendStandIn
import org.robolectric.Shadows.shadowOf

/**
 * Stops the backend stand-in once the app's last calls have been answered (no new call for a second, 20 s at most),
 * idling the main looper meanwhile: a call cut off by the stop would deliver its error into the next test's main looper.
 */
fun BackendStandIn.stopWhenQuiet() {
    var calls = -1
    var since = System.currentTimeMillis()
    val end = since + 20_000
    while (System.currentTimeMillis() - since < 1000 && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
        calls().size.let { if (it != calls) { calls = it; since = System.currentTimeMillis() } }
    }
    stop()
}
