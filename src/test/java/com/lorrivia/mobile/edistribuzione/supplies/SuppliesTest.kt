package com.lorrivia.mobile.edistribuzione.supplies

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.data.repository.GetSuppliesUseCase
import app.model.Pod
import app.model.User
import app.pod.SavePods
import app.model.GetSuppliesRequest
import backend.BackendStandIn
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.BarEntry
import com.github.salomonbrys.kodein.instance
import com.lorrivia.mobile.edistribuzione.EDistApp
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import host.AndroidKeyStoreStandIn
import io.realm.Realm
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.YearMonth
import testing.TestSession
import testing.stopWhenQuiet

/**
 * The screens of the supplies part against the backend stand-in, for the seeded full user signed in as the app's
 * login leaves him (testing.TestSession), with his PODs stored in Realm as Home stores them after its getSupplies.
 */
abstract class SuppliesTest {

    lateinit var backend: BackendStandIn
    lateinit var user: User

    val app: EDistApp get() = RuntimeEnvironment.getApplication() as EDistApp

    @Before
    fun signIn() {
        AndroidKeyStoreStandIn.install()
        backend = BackendStandIn.start()
        Realm.getDefaultInstance().use { it.beginTransaction(); it.deleteAll(); it.commitTransaction() }
        user = TestSession.signIn()
        PreferencesHolder.editor.putBoolean("MULTISITE", false).commit()
        storeUserPods()
    }

    @After
    fun stopBackend() {
        backend.stopWhenQuiet()
    }

    /** Home's path: GET_SUPPLIES with no filter, then SavePods of the answer's PODs. */
    private fun storeUserPods() {
        var pods: List<Pod>? = null
        app.kodein.instance<GetSuppliesUseCase>().execute("Bearer " + TestSession.accessToken(), GetSuppliesRequest(),
            { answer -> app.kodein.instance<SavePods>().execute(user.id, answer.data!![0].pods, false, { pods = it }, {}, { throw it }) },
            { throw it })
        waitUntil("the user's PODs stored") { pods != null }
    }

    private var screen: Activity? = null

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get().also { screen = it }

    /** Idles the main looper (where Rx delivers) until the condition holds, 20 s at most. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not within 20 s: $what; popup: ${popup()}; screen: " +
                screen?.window?.decorView?.let { texts(it) })
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The texts the view shows, for the message of a failed wait. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.shows(id: Int): Boolean = findViewById<View>(id)?.isShown == true

    /** Every value the chart holds (each segment of a stacked bar). */
    fun Chart<*>.values(): List<Float> = data.dataSets.flatMap { set ->
        (0 until set.entryCount).flatMap { i ->
            val entry = set.getEntryForIndex(i)
            (entry as? BarEntry)?.yVals?.toList() ?: listOf(entry.y)
        }
    }

    /** The message of the popup shown last (PopupDialogUtils), or null. */
    fun popup(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun popupDismiss() {
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    /** The stand-in's seeded monthly readings moved to the six months ending with the current one (the screens' range). */
    fun readingsUpToNow() {
        for (pod in listOf(POD1, POD2)) {
            val readings = backend.state().pod(pod).getAsJsonArray("readings")
            for (i in 0 until readings.size()) readings[i].asJsonObject
                .addProperty("month", YearMonth.now().minusMonths((readings.size() - 1 - i).toLong()).toString())
        }
    }

    companion object {
        const val POD1 = "IT001E00000001"
        const val POD2 = "IT001E00000002"
    }
}
