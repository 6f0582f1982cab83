/*
 * Carries request details as nullable strings and a nullable flag, plus a list of track entries.
 */
package app.response

data class GetDetailTrackingResponseData(
    val headMessage: String? = null,
    val reqType: String? = null,
    val reqName: String? = null,
    val requestID: String? = null,
    val pod: String? = null,
    val requestDate: String? = null,
    val requestMode: String? = null,
    val state: String? = null,
    val isProduttori: Boolean? = null,
    val track: List<GetDetailTrackingResponseDataTrack> = emptyList()
)
