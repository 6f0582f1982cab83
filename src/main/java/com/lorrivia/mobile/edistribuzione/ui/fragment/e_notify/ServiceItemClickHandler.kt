/*
 * Handles a tap on a services list item by asking the hosting activity, as ENotifyView, to open
 * the notification configuration for that service.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify

import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.ui.activity.ENotifyView

class ServiceItemClickHandler(private val fragment: ENotifyConfigFragment) :
    (ServicesListItemView) -> Unit {
    override fun invoke(serviceItem: ServicesListItemView) {
        // Items without a service id are ignored, and a host activity that does not implement
        // ENotifyView makes the cast throw.
        if (serviceItem.serviceId != null) {
            (fragment.requireActivity() as ENotifyView).goToConfigProgramNotifications(
                serviceItem.serviceId,
                serviceItem.name
            )
        }
    }
}
