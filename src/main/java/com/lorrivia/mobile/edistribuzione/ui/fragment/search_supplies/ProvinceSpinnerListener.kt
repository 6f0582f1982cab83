/*
 * Handles province spinner selections and drives the lower parts of the filter form from them. A
 * change of position resets sp_commons and sp_CAPs to 0, and the position is stored in the
 * province IntRef, which TensionTypologySpinnerListener also reads. A real Provincia (position
 * above 0) makes the presenter request its cities by sigla, enables sp_commons and the search
 * button, and locks insert_num_pod. Going back to 0 while podEmpty is true disables both lower
 * spinners. It also consults the tension typology IntRef to decide the state of the pod field and
 * the search button.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies

import com.lorrivia.mobile.edistribuzione.R
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.ui.activity.SearchSuppliesActivity
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref

class ProvinceSpinnerListener(
    private val provinceSpinnerPosition: Ref.IntRef,
    private val fragment: SearchSuppliesFilterFragment,
    private val tensionTypologySpinnerPosition: Ref.IntRef
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onItemSelected(
        adapterView: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The comparison uses the position from before the store at 108, so only a real change
        // clears the commons and CAP choices, which depend on the province.
        if (position != provinceSpinnerPosition.element) {
            fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).setSelection(0)
            fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).setSelection(0)
        }
        provinceSpinnerPosition.element = position
        if (position != 0) {
            // Only positions above 0 reach this cast, so every item from position 1 onward must be
            // a Provincia.
            val provincia = adapterView.selectedItem as Provincia
            // Cities are requested with the user_2 of the hosting SearchSuppliesActivity; any
            // other host makes this cast throw.
            val user = (fragment.requireActivity() as SearchSuppliesActivity).user_2
            fragment.presenter.getSuppliesCities(
                user,
                provincia.sigla
            )
            fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).isEnabled =
                true
            fragment.view!!
                .findViewById<AppCompatButton>(ViewIdentifiers.search_button).isEnabled = true
            // While a province is chosen, the pod number field can't be edited.
            fragment.view!!.findViewById<EditText>(ViewIdentifiers.insert_num_pod).isEnabled =
                false

            fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons)
                .setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.spinner_background
                    )
                )
            // The red background keeps the button's look in step with its enabled state set at
            // 118.
            fragment.view!!
                .findViewById<AppCompatButton>(ViewIdentifiers.search_button).setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.btn_enel_red_button
                    )
                )
        } else if (position == 0) {
            if (fragment.podEmpty) {
                // The resets repeat here because 105-106 run only on a change; reselecting 0 while
                // already at 0 still clears both spinners.
                fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).setSelection(0)
                fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).setSelection(0)
                // Both lower spinners are disabled, since they have nothing to list without a
                // province.
                fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).isEnabled =
                    false
                fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).isEnabled = false
                // The pod field is enabled only when no tension typology is chosen. Example:
                // tension position 2 leaves the pod field locked and the search button enabled, as
                // TensionTypologySpinnerListener left it. Tension position 0 unlocks the field,
                // and 146 disables the button.
                fragment.view!!.findViewById<EditText>(ViewIdentifiers.insert_num_pod).isEnabled =
                    if (tensionTypologySpinnerPosition.element != 0) false else true
                // With neither a province nor a tension typology chosen, no filter remains to
                // search on, so the button is turned off and given its disabled look.
                if (tensionTypologySpinnerPosition.element == 0) {
                    fragment.view!!
                        .findViewById<AppCompatButton>(ViewIdentifiers.search_button).isEnabled =
                        false
                    fragment.view!!
                        .findViewById<AppCompatButton>(ViewIdentifiers.search_button)
                        .setBackground(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.button_search_disabled
                            )
                        )
                }

                // The disabled backgrounds mirror the isEnabled = false set at 141 and 143.
                fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.spinner_background_disabled
                    )
                )
                fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.spinner_background_disabled
                    )
                )
            }
        }
    }
}
