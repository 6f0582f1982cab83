/*
 * Holds one tracking request's fields as nullable values, plus its track entries, with defaults of
 * null and an empty list. Unlike TrackingItemView, it is not Parcelable.
 */
package com.lorrivia.mobile.edistribuzione.model

data class TrackingListData(
    var reqType: String? = null,
    var category: Int? = null,
    var reqName: String? = null,
    var requestID: String? = null,
    var POD: String? = null,
    var requestDate: String? = null,
    var requestMode: String? = null,
    var closeDate: String? = null,
    var state: String? = null,
    var currentStep: String? = null,
    var track: List<TrackingListDataTrack> = listOf()
)
