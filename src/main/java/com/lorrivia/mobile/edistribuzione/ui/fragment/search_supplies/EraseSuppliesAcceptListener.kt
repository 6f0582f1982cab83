package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

/**
 * On confirmation, asks the presenter to erase the fragment's current suppliesFilter.
 */
class EraseSuppliesAcceptListener(private val fragment: SearchSuppliesFilterFragment) :
        AcceptedListener {
    override fun onAccepted() {
        fragment.presenter.eraseSuppliesObject(fragment.suppliesFilter)
    }
}
