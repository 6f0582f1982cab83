package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeMeasuresPresenter

/**
 * Forwards a chosen service item to the fragment's presenter. The cast throws unless that
 * presenter is a HomeMeasuresPresenter.
 */
class ServiceSelectedCallback(private val fragment: HomeServicesFragment) :
    (ServicesListItemView) -> (Unit) {

    override fun invoke(it: ServicesListItemView) {
        (fragment.presenter as HomeMeasuresPresenter).onServiceSelected(it)
    }
}
