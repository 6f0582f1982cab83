/*
 * Reacts to spinner selections on the first verify-counter page by toggling the optional
 * motivation detail label. Position 4 hides it and every other position shows it, and either way
 * the fragment's checkGoAheadMandatory runs afterwards.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class MotivationSelectionListener(private val fragment: VerifyCounterFirstPageFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The fifth motivation hides the optional detail label
        if (position == 4) {
            fragment.requireView().findViewById<TextView>(ViewIdentifiers.txt_detail_motivation_optional).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(ViewIdentifiers.txt_detail_motivation_optional).visibility = View.GONE
        } else {
            fragment.requireView().findViewById<TextView>(ViewIdentifiers.txt_detail_motivation_optional).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(ViewIdentifiers.txt_detail_motivation_optional).visibility = View.VISIBLE
        }
        // Runs after the label's visibility has been updated, on every selection, including the
        // position-4 case.
        fragment.checkGoAheadMandatory()
    }

    /**
     * Clearing the selection is a no-op, so the label keeps its last visibility and the mandatory
     * check is not re-run.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
