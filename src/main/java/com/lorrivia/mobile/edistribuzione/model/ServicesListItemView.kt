/*
 * Holds the display data for one services list entry; only the name and type are required.
 */
package com.lorrivia.mobile.edistribuzione.model

import app.model.AccessLevel

class ServicesListItemView(
    val name: String,
    val serviceType: ServiceType,
    val iconResId: Int? = null,
    val serviceId: String? = null,
    val accessLevel: AccessLevel? = null
)
