/*
 * Wraps a list of TrackingListData entries, empty by default.
 */
package com.lorrivia.mobile.edistribuzione.model

data class TrackingList(
    var data: List<TrackingListData> = listOf()
)
