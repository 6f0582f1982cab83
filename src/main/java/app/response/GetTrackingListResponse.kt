/*
 * Wraps a tracking-list reply as optional metadata and an optional list of tracking records, both
 * defaulting to null.
 */
package app.response

data class GetTrackingListResponse(
    val meta: GetTrackingListResponseMeta? = null,
    val data: List<TrackingListResponseData>? = null
) {

}
