package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies

import com.lorrivia.mobile.edistribuzione.presenter.search_supplies.SuppliesSearchPresenter
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener

/**
 * On confirmation, asks the presenter to erase the fragment's current suppliesFilter. The cast
 * throws ClassCastException if the presenter is not a SuppliesSearchPresenter.
 */
class EraseSuppliesAcceptListener(private val fragment: SearchSuppliesFilterFragment) :
        AcceptedListener {
    override fun onAccepted() {
        (fragment.presenter as SuppliesSearchPresenter).eraseSuppliesObject(fragment.suppliesFilter)
    }
}
