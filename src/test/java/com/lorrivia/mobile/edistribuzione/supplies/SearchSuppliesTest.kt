/*
 * Drives the supply search screen for the "measures" service: the search form, the POD code
 * search, the result list and the handoff to MeasuresActivity. openFor starts the activity with
 * the service in its intent and waits until the filter fragment shows the POD field. One test
 * follows a valid code to a one-row result, the started MeasuresActivity and the requestByPod flag
 * saved on POD2 in Realm. The other checks that a code of the wrong shape gets a popup while the
 * form stays and nothing is started.
 */
package com.lorrivia.mobile.edistribuzione.supplies

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.vo.PODVO
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SearchSuppliesActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies.SearchSuppliesFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies.SearchSuppliesPodListFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 14: search the supplies (here by POD code) and pick one for a service (the measures). */
@RunWith(RobolectricTestRunner::class)
class SearchSuppliesTest : SuppliesTest() {

    /**
     * The fragment in R.id.fragment, which switches from SearchSuppliesFilterFragment to
     * SearchSuppliesPodListFragment after a search.
     */
    private fun SearchSuppliesActivity.page() = supportFragmentManager.findFragmentById(R.id.fragment)

    private fun openFor(service: String): SearchSuppliesActivity {
        val activity = launch(SearchSuppliesActivity::class.java, Intent().putExtra(SearchSuppliesActivity.SERVICE, service))
        waitUntil("the search form") { (activity.page() as? SearchSuppliesFilterFragment)?.view != null && activity.shows(R.id.insert_num_pod) }
        return activity
    }

    @Test
    fun findsThePodByItsCodeAndOpensTheMeasuresOnIt() {
        val activity = openFor("measures")
        // The code is typed in lower case, and the test still expects POD2 to be found.
        activity.findViewById<EditText>(R.id.insert_num_pod).setText(POD2.lowercase())
        activity.findViewById<android.view.View>(R.id.search_button).performClick()

        waitUntil("the POD found") { (activity.page() as? SearchSuppliesPodListFragment)?.view != null }
        val list = activity.findViewById<RecyclerView>(R.id.rv_pod_list)
        // childCount counts laid-out rows, so exactly 1 means the search gave a single result.
        waitUntil("the list laid out") { list.childCount == 1 }
        list.getChildAt(0).performClick()

        var next: Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is kept in next inside the
        // wait.
        waitUntil("the measures opened") { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(MeasuresActivity::class.java.name, next!!.component!!.className)
        val stored = Realm.getDefaultInstance().use { it.where(PODVO::class.java).equalTo("PED_POD", POD2).findFirst()!! }
        // Picking the result stores requestByPod = true on POD2's row.
        assertTrue(stored.requestByPod == true)
    }

    @Test
    fun aCodeOfTheWrongFormatIsRefusedBeforeAnySearch() {
        val activity = openFor("measures")
        // Differs from POD2 only in its sixth character (X instead of E), which the form's check
        // rejects.
        activity.findViewById<EditText>(R.id.insert_num_pod).setText("IT001X00000002")
        activity.findViewById<android.view.View>(R.id.search_button).performClick()
        // Running the queued main-looper work once is enough, because the refusal comes before any
        // search call.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.wrong_regex_pod), popup())
        assertTrue(activity.page() is SearchSuppliesFilterFragment)
        // Null means no activity was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
