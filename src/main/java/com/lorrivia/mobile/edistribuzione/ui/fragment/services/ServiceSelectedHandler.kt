/*
 * Forwards a tapped services list item to the fragment presenter's onServiceSelected, usable
 * wherever a plain function type is expected.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.services

import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView

class ServiceSelectedHandler(private val fragment: ServicesFragment) : (ServicesListItemView) -> Unit {

    override fun invoke(item: ServicesListItemView) {
        fragment.presenter.onServiceSelected(item)
    }
}
