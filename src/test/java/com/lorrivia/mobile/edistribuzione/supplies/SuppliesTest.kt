package com.lorrivia.mobile.edistribuzione.supplies

import app.data.repository.GetSuppliesUseCase
import app.model.Pod
import app.model.User
import app.pod.SavePods
import app.model.GetSuppliesRequest
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.BarEntry
import com.github.salomonbrys.kodein.instance
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowDialog
import java.time.YearMonth
import testing.TestSession
import testing.AppTest

/**
 * The screens of the supplies part (testing.AppTest around each test), for the seeded full user signed in as the app's
 * login leaves him (testing.TestSession), with his PODs stored in Realm as Home stores them after its getSupplies.
 */
abstract class SuppliesTest : AppTest() {

    lateinit var user: User

    @Before
    fun signIn() {
        // As on a device, a POD spinner tells its listener of setSelection(int) on the next layout, once (Robolectric's
        // default calls it at once for each call, so a screen loaded its POD up to three times, the last after the taps).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        user = TestSession.signIn()
        PreferencesHolder.editor.putBoolean("MULTISITE", false).commit()
        storeUserPods()
    }

    @After
    fun realSpinnerSelectionOff() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /** Home's path: GET_SUPPLIES with no filter, then SavePods of the answer's PODs. */
    private fun storeUserPods() {
        var pods: List<Pod>? = null
        app.kodein.instance<GetSuppliesUseCase>().execute("Bearer " + TestSession.accessToken(), GetSuppliesRequest(),
            { answer -> app.kodein.instance<SavePods>().execute(user.id, answer.data!![0].pods, false, { pods = it }, {}, { throw it }) },
            { throw it })
        waitUntil("the user's PODs stored") { pods != null }
    }

    /** Every value the chart holds (each segment of a stacked bar). */
    fun Chart<*>.values(): List<Float> = data.dataSets.flatMap { set ->
        (0 until set.entryCount).flatMap { i ->
            val entry = set.getEntryForIndex(i)
            (entry as? BarEntry)?.yVals?.toList() ?: listOf(entry.y)
        }
    }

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
