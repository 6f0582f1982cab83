package com.lorrivia.mobile.edistribuzione.ui.fragment.services

import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.presenter.service.ServicePresenter2

class ServiceSelectionHandler(private val fragment: ServicesCommunicationsAndDocumentsListFragment) : (ServicesListItemView) -> Unit {
    /**
     * The presenter is cast to ServicePresenter2. A presenter of any other type throws
     * ClassCastException when a row is selected.
     */
    override fun invoke(it: ServicesListItemView) {
        (fragment.presenter as ServicePresenter2).onServiceSelected(it)
    }
}
