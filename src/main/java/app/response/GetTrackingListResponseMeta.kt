/*
 * Status, code and message fields, each left null when omitted.
 */
package app.response

data class GetTrackingListResponseMeta (

	val status: String? = null,

	val code: Int? = null,

	val message: String? = null
)
