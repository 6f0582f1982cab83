/*
 * Immutable pair of a display name and a service type for a drawer row.
 */
package com.lorrivia.mobile.edistribuzione.model

data class DrawerMainListItemView(val name: String, val drawerMainItemType: ServiceType)
