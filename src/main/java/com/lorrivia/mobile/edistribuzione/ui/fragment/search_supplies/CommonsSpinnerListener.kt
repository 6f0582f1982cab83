/*
 * Reacts to selections in the commons spinner and keeps the sp_CAPs spinner in step with them. The
 * chosen position is kept in a shared IntRef, so the next callback can tell whether the choice
 * really changed. Position 0 means no municipality. Any other position is read as a Municipality,
 * and its CAPs are requested from the fragment's presenter. ProvinceSpinnerListener resets this
 * spinner to 0 whenever the province changes.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies

import com.lorrivia.mobile.edistribuzione.R
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.ui.activity.SearchSuppliesActivity
import app.model.Municipality
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref

class CommonsSpinnerListener(
    private val commonsSpinnerPosition: Ref.IntRef,
    private val fragment: SearchSuppliesFilterFragment,
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onItemSelected(
        adapterView: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The check runs before the position is stored at 31. A callback that reports the position
        // already held leaves the chosen CAP alone, and only a real change resets it to 0.
        if (commonsSpinnerPosition.element != position) {
            fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).setSelection(0)
        }
        commonsSpinnerPosition.element = position
        if (position != 0) {
            // Position 0 is excluded above, so only items from position 1 onward are cast; every
            // one of them must be a Municipality, or the cast throws ClassCastException.
            val comune = adapterView.selectedItem as Municipality
            // The fragment must be hosted by SearchSuppliesActivity; its user_2 goes with every
            // CAP request.
            val user = (fragment.requireActivity() as SearchSuppliesActivity).user_2
            fragment.presenter.getSuppliesCAPs(
                user,
                comune.istat
            )
            // This reset runs even when 28 skipped its own reset, so each new CAP request starts
            // from the first entry.
            fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).setSelection(0)
            fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).isEnabled = true
            fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).setBackground(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.spinner_background
                )
            )
        } else if (position == 0) {
            // Going back to 0 locks sp_CAPs only while podEmpty is true; otherwise sp_CAPs keeps
            // its state.
            if (fragment.podEmpty) {
                fragment.view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).isEnabled = false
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
