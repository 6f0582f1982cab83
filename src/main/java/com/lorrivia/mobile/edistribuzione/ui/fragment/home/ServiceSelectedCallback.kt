package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView

/**
 * Forwards a chosen service item to the fragment's presenter.
 */
class ServiceSelectedCallback(private val fragment: HomeServicesFragment) :
    (ServicesListItemView) -> (Unit) {

    override fun invoke(it: ServicesListItemView) {
        fragment.presenter.onServiceSelected(it)
    }
}
