/*
 * Drives the supplies list screen under Robolectric, over the PODs that SuppliesTest stores in
 * Realm before each test. It covers listing, text search, province and city filtering, and editing
 * a POD's name, icon and favourite flag. Helpers read the list's laid-out rows, find the fragment
 * in the main container and read the saved PODVO back from Realm, so each test checks both the
 * screen and what was persisted. Each move between the list, filter, info and modify pages is
 * followed by a waitUntil on the new page's view, because transactions and loads land on later
 * looper turns.
 */
package com.lorrivia.mobile.edistribuzione.supplies

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.vo.PODVO
import com.lorrivia.mobile.edistribuzione.ui.activity.PODListActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODInfoFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list.PODModifyFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 13: "Le mie forniture": the stored PODs, the search, the info page and the rename / favourite / icon page. */
@RunWith(RobolectricTestRunner::class)
class PodListTest : SuppliesTest() {

    /**
     * Reads only the RecyclerView's attached children, so it gives the rows laid out now in
     * display order; before the list view exists it returns an empty list, which lets waitUntil
     * poll it straight after launch.
     */
    private fun PODListActivity.pods(): List<String> {
        val list = findViewById<RecyclerView?>(R.id.rv_pod_list) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.pod).text.toString() }
    }

    /**
     * Whichever of the list, info, filter or modify pages sits in container_main_page, checked
     * with as? to tell which page is showing.
     */
    private fun PODListActivity.page() = supportFragmentManager.findFragmentById(R.id.container_main_page)

    /**
     * The !! fails the test when no PODVO with that PED_POD was saved.
     */
    private fun stored(pod: String): PODVO =
        Realm.getDefaultInstance().use { it.where(PODVO::class.java).equalTo("PED_POD", pod).findFirst()!! }

    /** Opens the modify page of the list's item [index], types [name], taps [tap] and saves; [early]: Save is tapped
     *  once before, while the page's POD has not arrived. */
    private fun PODListActivity.modify(index: Int, name: String, tap: Int, early: Boolean = false) {
        // The index follows the current display order, which changes once a favourite is saved
        // (the favourite moves first).
        findViewById<RecyclerView>(R.id.rv_pod_list).getChildAt(index).performClick()
        // The info page counts as ready only when its toolbar text reads "Modifica", the view
        // tapped next to open the modify page.
        waitUntil("the info page") { (page() as? PODInfoFragment)?.view != null && text(R.id.toolbar_modify_text) == "Modifica" }
        findViewById<TextView>(R.id.toolbar_modify_text).performClick()
        if (early) {
            // With early set, the pending transaction puts the modify page up at once while queued
            // work has not run, so this Save tap comes before the POD; the later save must still
            // go through.
            supportFragmentManager.executePendingTransactions() // the page is up; the main looper has not run, so no POD yet
            findViewById<android.view.View>(R.id.btn_salva).performClick()
        }
        // A non-empty name field is the sign the POD has reached the page, so the setText below
        // replaces the loaded name.
        waitUntil("the modify page with the POD") { (page() as? PODModifyFragment)?.view != null && text(R.id.et_modify_name).isNotEmpty() }
        findViewById<EditText>(R.id.et_modify_name).setText(name)
        // The tap is a view id on the modify page, such as an icon (iv_icon_3) or the favourite
        // toggle (iv_fav).
        findViewById<android.view.View>(tap).performClick()
        findViewById<android.view.View>(R.id.btn_salva).performClick()
        // Waiting for the info page again keeps the caller's next assertion or back press from
        // acting on the modify page.
        waitUntil("the info page after the save") { (page() as? PODInfoFragment)?.view != null && text(R.id.toolbar_modify_text) == "Modifica" }
    }

    /**
     * "00002" occurs in POD2's code (IT001E00000002) but not in POD1's (IT001E00000001), so one
     * row must remain.
     */
    @Test
    fun listsTheUsersPodsAndTheSearchTextFiltersThem() {
        val activity = launch(PODListActivity::class.java)
        waitUntil("two PODs listed") { activity.pods().size == 2 }
        assertEquals(listOf("POD: $POD1", "POD: $POD2"), activity.pods())

        activity.findViewById<EditText>(R.id.et_search).setText("00002")
        waitUntil("the search applied") { activity.pods().size == 1 }
        assertEquals(listOf("POD: $POD2"), activity.pods())
    }

    /** Taps the row of the page's list (rv_list) that shows [text]. */
    private fun PODListActivity.pick(text: String) {
        // The row is re-read on each call so waitUntil sees rows that appear later; it is null
        // while the page or its rv_list is absent or no row's tv_title equals the text.
        fun row() = page()?.view?.findViewById<RecyclerView>(R.id.rv_list)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_title)?.text == text }
        }
        waitUntil("$text listed") { row() != null }
        row()!!.performClick()
        // Picking a value returns to the filter page, where the next filter container can be
        // tapped.
        waitUntil("the filter page") { (page() as? PODFilterFragment)?.view != null }
    }

    @Test
    fun theProvinceAndCityFilterNarrowsTheList() {
        val activity = launch(PODListActivity::class.java)
        waitUntil("two PODs listed") { activity.pods().size == 2 }
        activity.findViewById<android.view.View>(R.id.container_filter_button).performClick()
        waitUntil("the filter page") { (activity.page() as? PODFilterFragment)?.view != null }

        activity.findViewById<android.view.View>(R.id.container_filter_province).performClick()
        activity.pick("Roma")
        activity.findViewById<android.view.View>(R.id.container_filter_citta).performClick()
        activity.pick("Fiumicino")
        assertEquals("Fiumicino", activity.text(R.id.tv_title_citta))

        // The confirm action is a menu item, not a view, so it is clicked through the activity's
        // shadow.
        shadowOf(activity).clickMenuItem(R.id.menuPodFilterConfirm)
        waitUntil("the filtered list") { (activity.page() as? PODListFragment)?.view != null && activity.pods() == listOf("POD: $POD2") }

        // the search text keeps the province and city filter
        activity.findViewById<EditText>(R.id.et_search).setText("nessuna")
        // Waiting for an empty list first proves the new search ran, so the later non-empty wait
        // cannot pass on the previous list.
        waitUntil("no POD of that name") { activity.pods().isEmpty() }
        activity.findViewById<EditText>(R.id.et_search).setText("Via")   // in both PODs' names: "Via Appia Nuova 10, Roma", "Via della Scafa 5, Fiumicino"
        waitUntil("the search applied") { activity.pods().isNotEmpty() }
        assertEquals(listOf("POD: $POD2"), activity.pods())
    }

    @Test
    fun theNameAndIconAreStoredAndTheFavouriteComesFirst() {
        val activity = launch(PODListActivity::class.java)
        waitUntil("two PODs listed") { activity.pods().size == 2 }

        // Row 0 is POD1 at this point; iv_icon_3 is saved as drawableIndex 2, so icons are counted
        // from 0, and the favourite flag stays false.
        activity.modify(0, "Casa di città", R.id.iv_icon_3)
        assertEquals(POD1, activity.text(R.id.tv_title))
        stored(POD1).run {
            assertEquals("Casa di città", PED_Nome_Fornitura)
            assertEquals(2, drawableIndex)
            assertEquals(false, favorite)
        }

        activity.onBackPressed()
        waitUntil("the list again") { activity.pods().size == 2 }
        // Row 1 is POD2 while neither POD is a favourite; tapping iv_fav stores it as favourite.
        activity.modify(1, "Casa al mare", R.id.iv_fav)
        assertEquals(true, stored(POD2).favorite)
        assertEquals("POD DI PRODUZIONE: $POD2", activity.text(R.id.tv_pod_prod))   // an exchange POD lists its production PODs
        activity.onBackPressed()
        // After the favourite is saved, the list puts POD2 before POD1.
        waitUntil("the favourite first") { activity.pods() == listOf("POD: $POD2", "POD: $POD1") }

        // "città" occurs only in POD1's new name, so the search matches on the stored name.
        activity.findViewById<EditText>(R.id.et_search).setText("città")
        waitUntil("the search by the new name") { activity.pods() == listOf("POD: $POD1") }
    }

    @Test
    fun aSaveTappedBeforeThePodArrivesLeavesTheNextSaveFree() {
        val activity = launch(PODListActivity::class.java)
        waitUntil("two PODs listed") { activity.pods().size == 2 }
        // Passes only if the Save tapped before the POD arrived leaves the later save free to
        // store the typed name.
        activity.modify(0, "Casa di città", R.id.iv_icon_3, early = true)
        assertEquals("Casa di città", stored(POD1).PED_Nome_Fornitura)
    }
}
