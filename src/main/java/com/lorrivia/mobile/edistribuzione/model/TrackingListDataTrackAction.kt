/*
 * Describes one action offered on a tracking step; every field may be null.
 */
package com.lorrivia.mobile.edistribuzione.model

data class TrackingListDataTrackAction(
    var title: String? = null,
    var reqType: String? = null,
    var category: Int? = null
)
