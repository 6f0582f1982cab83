/*
 * Handles selections in the province spinner on the first subdivision page. Position 0 disables
 * saving and hides both the commons and the CAPs. Any other position asks the presenter for the
 * commons of the chosen Provincia, keyed by its sigla.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.subdivision.SubdivisionFirstPageFragmentPresenterImpl

class ProvinceSpinnerListener(private val fragment: SubdivisionFirstPageFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (position) {
            0 -> {
                fragment.disableSave()
                fragment.hideCommonsAndCAPs()
            }
            else -> {
                val selectedProvince = parent.selectedItem as Provincia
                val user = fragment.subdivisionListener?.user
                // No request is made when the listener or its user is null, and the save state is
                // left unchanged on this branch.
                user?.let { (fragment.presenter as SubdivisionFirstPageFragmentPresenterImpl).getUserviceCommon(it, selectedProvince.sigla) }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
