package com.lorrivia.mobile.edistribuzione.ui.fragment.services

import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.presenter.service.ServicesPresenter

class ServiceSelectedHandler(private val fragment: ServicesFragment) : (ServicesListItemView) -> Unit {

    /**
     * The presenter must be a ServicesPresenter, or selection throws ClassCastException.
     */
    override fun invoke(item: ServicesListItemView) {
        (fragment.presenter as ServicesPresenter).onServiceSelected(item)
    }
}
