/*
 * Describes one tracked request by its type, name, numeric ID, pod, date, mode, state and
 * voltage-level ID, plus two flags, with every value nullable and null by default.
 */
package app.response

data class TrackingListResponseData(
    val reqType: String? = null,
    val reqName: String? = null,
    val requestID: Int? = null,
    val pod: String? = null,
    val requestDate: String? = null,
    val requestMode: String? = null,
    val state: String? = null,
    val voltageLevelId: String? = null,
    val allowDetail: Boolean? = null,
    val isProduttori: Boolean? = null
) {
    /**
     * The output is labelled GetTrackingListResponseData rather than with the class name.
     */
    override fun toString(): String = "GetTrackingListResponseData(reqType=$reqType, " +
            "reqName=$reqName, requestID=$requestID, pod=$pod, requestDate=$requestDate, " +
            "requestMode=$requestMode, state=$state, voltageLevelId=$voltageLevelId, " +
            "allowDetail=$allowDetail, isProduttori=$isProduttori)"
}
