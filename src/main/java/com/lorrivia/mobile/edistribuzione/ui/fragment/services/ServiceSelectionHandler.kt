/*
 * Function object that passes each selected service list item straight to the list fragment's
 * presenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.services

import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView

class ServiceSelectionHandler(private val fragment: ServicesCommunicationsAndDocumentsListFragment) : (ServicesListItemView) -> Unit {
    override fun invoke(it: ServicesListItemView) {
        fragment.presenter.onServiceSelected(it)
    }
}
