package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeServicesPresenter

/**
 * Forwards a chosen service item to the fragment's presenter. The cast throws unless that
 * presenter is a HomeServicesPresenter.
 */
class ServiceSelectedCallback(private val fragment: HomeServicesFragment) :
    (ServicesListItemView) -> (Unit) {

    override fun invoke(it: ServicesListItemView) {
        (fragment.presenter as HomeServicesPresenter).onServiceSelected(it)
    }
}
