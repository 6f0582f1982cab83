/*
 * Stores each tension typology selection in the shared IntRef that ProvinceSpinnerListener reads,
 * then updates the search button and the insert_num_pod field. Any position above 0 enables the
 * search button and locks the pod field, so a search can run on tension typology alone. Going back
 * to 0 undoes this only when the province IntRef is also 0 and podEmpty is true.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies

import com.lorrivia.mobile.edistribuzione.R
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref

class TensionTypologySpinnerListener(
    private val tensionTypologySpinnerPosition: Ref.IntRef,
    private val fragment: SearchSuppliesFilterFragment,
    private val provinceSpinnerPosition: Ref.IntRef
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onItemSelected(
        adapterView: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Stored without a change check, unlike the other listeners: no other spinner depends on
        // this one, so there is nothing to reset on a change.
        tensionTypologySpinnerPosition.element = position
        if (position != 0) {
            fragment.view!!
                .findViewById<AppCompatButton>(ViewIdentifiers.search_button).isEnabled =
                true
            fragment.view!!.findViewById<EditText>(ViewIdentifiers.insert_num_pod).isEnabled =
                false
            fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.search_button).setBackground(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.btn_enel_red_button
                )
            )
        } else if (position == 0) {
            // Example: with province position 3, going back to tension 0 leaves the search button
            // enabled and the pod field locked, as the province selection set them.
            if (provinceSpinnerPosition.element == 0) {
                if (fragment.podEmpty) {
                    fragment.view!!
                        .findViewById<AppCompatButton>(ViewIdentifiers.search_button).isEnabled =
                        false
                    fragment.view!!.findViewById<EditText>(ViewIdentifiers.insert_num_pod).isEnabled =
                        true
                    fragment.view!!
                        .findViewById<AppCompatButton>(ViewIdentifiers.search_button)
                        .setBackground(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.button_search_disabled
                            )
                        )
                }
            }
        }
    }
}
