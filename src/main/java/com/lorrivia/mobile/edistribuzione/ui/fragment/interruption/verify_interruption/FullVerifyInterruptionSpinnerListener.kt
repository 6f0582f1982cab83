/*
 * Routes a POD picked in the dropdown to one of three outcomes: the host activity switches to the
 * light verification screen, the fragment's productionPODCase receives the POD code, or the
 * presenter runs executeVerifyInterruption on it. The fragment's isMultisite flag decides which
 * item type is expected, so the casts only hold if the fragment fills the spinner with matching
 * items. In every branch a null PED_POD is passed on as an empty string, never as null.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerItemView
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerMultisiteItemView
import com.lorrivia.mobile.edistribuzione.presenter.verify_interruption.PodVerificationPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionListener

/**
 * Listener del dropdown per la selezione del POD
 */
class FullVerifyInterruptionSpinnerListener(private val fragment: FullVerifyInterruptionFragment) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selectedItem = parent.getItemAtPosition(position);

        if (!fragment.isMultisite) {
            val model: PODSpinnerItemView = selectedItem as PODSpinnerItemView

            // Only the single-site branch checks this exact label to open manual entry. Its ITP
            // test reads the item's toString(), while the multisite branch tests PED_POD directly.
            if (model.name == "Inserisci un altro POD")
                (fragment.requireActivity() as VerifyInterruptionListener).showLightVerifyInterruption()
            else if (selectedItem.toString().contains("ITP")) {
                fragment.productionPODCase(model.item.PED_POD ?: "")
            } else {
                val podValue = model.item.PED_POD ?: ""
                (fragment.presenter as PodVerificationPresenter).executeVerifyInterruption(
                    podValue
                )
            }
        } else {
            // A multisite list has no manual-entry label check, so every item goes either to the
            // production case or to verification.
            val model: PODSpinnerMultisiteItemView = selectedItem as PODSpinnerMultisiteItemView
            if (model.item.PED_POD?.contains("ITP") == true) {
                fragment.productionPODCase(model.item.PED_POD ?: "")
            } else {
                (fragment.presenter as PodVerificationPresenter).executeVerifyInterruption(
                    model.item.PED_POD ?: ""
                )
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
