/*
 * Routes a POD picked in the spinner to one of three actions. In single-site mode, the entry named
 * "Inserisci un altro POD" opens the light report screen, an entry whose text contains "ITP" goes
 * to productionPODCase, and any other entry starts executeVerifyInterruption. In multisite mode, a
 * POD containing "ITP" goes to productionPODCase and all other entries, including a null POD, go
 * to verification. A null PED_POD is passed on as an empty string.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerItemView
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerMultisiteItemView
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.FullReportInterruptionPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView

class PodSpinnerItemSelectedListener(private val fragment: FullReportInterruptionFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selectedItemPod = parent.getItemAtPosition(position)

        // The item type differs by mode, so casting to the wrong view class here would throw.
        if(!fragment.isMultisite) {
            val selectedItem = selectedItemPod as PODSpinnerItemView
            // This entry is matched by its exact name, so it must be checked before the "ITP"
            // test.
            if (selectedItem.name ==  "Inserisci un altro POD") {
                (fragment.requireActivity() as OutageReportView).showLightReportInterruption()
            } else  if (selectedItemPod.toString().contains("ITP")) {
                // Production PODs take a separate path instead of the interruption check
                val productionPod = selectedItem.item.PED_POD ?: ""
                fragment.productionPODCase(productionPod)
            } else{
                val pod = selectedItem.item.PED_POD ?: ""

                (fragment.presenter as FullReportInterruptionPresenterImpl).executeVerifyInterruption(pod)
            }
        }
        else {
            // Unlike the single-site branch, there is no entry here that opens the light report.
            val selectedItem = selectedItemPod as PODSpinnerMultisiteItemView
            val pod = selectedItem.item.PED_POD

            // Here the test is on PED_POD itself, whereas the single-site branch tests the item's
            // toString(). For example, a null POD skips this branch and is verified as "".
            if (pod != null && pod.contains("ITP")) {

                fragment.productionPODCase(selectedItem.item.PED_POD ?: "")

            } else {
                (fragment.presenter as FullReportInterruptionPresenterImpl).executeVerifyInterruption(selectedItem.item.PED_POD
                        ?: "")
            }
        }
    }

    /**
     * No selection needs no action.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
        return
    }
}
