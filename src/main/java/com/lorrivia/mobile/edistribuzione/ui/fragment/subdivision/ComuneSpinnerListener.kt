/*
 * Handles selections in the municipality spinner on the first subdivision page. Position 0
 * disables saving and hides the CAPs. Any other position asks the presenter for that
 * municipality's CAPs, keyed by its istat value, and enables saving.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision

import android.view.View
import android.widget.AdapterView
import app.model.Municipality
import com.lorrivia.mobile.edistribuzione.presenter.subdivision.SubdivisionFirstPageFragmentPresenterImpl

class ComuneSpinnerListener(private val fragment: SubdivisionFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (position) {
            0 -> {
                fragment.disableSave()
                fragment.hideCAPs()
            }
            else -> {
                // Every other position is assumed to hold a Municipality, so the cast throws on any
                // other item.
                val selectedComune = parent.selectedItem as Municipality
                val user = fragment.subdivisionListener?.user
                user?.let {
                    (fragment.presenter as SubdivisionFirstPageFragmentPresenterImpl).getUserviceCAPs(it, selectedComune.istat)
                }
                // Saving is enabled even when no user is available and so no CAP request was sent.
                fragment.enableSave()
            }
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>) {}
}
