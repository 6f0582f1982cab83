/*
 * Holds one tracking step as nullable fields plus its actions, which default to empty.
 */
package com.lorrivia.mobile.edistribuzione.model

data class TrackingListDataTrack(
    var step: Int? = null,
    var title: String? = null,
    var substep: String? = null,
    var date: String? = null,
    var done: Boolean? = null,
    var idDoc: String? = null,
    var actions: List<TrackingListDataTrackAction> = emptyList()
)
