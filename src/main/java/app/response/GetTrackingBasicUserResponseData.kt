/*
 * Holds an order type text and a nullable check flag, and both default to null.
 */
package app.response

data class GetTrackingBasicUserResponseData(
	val orderType: String? = null,
	val check: Boolean? = null
)
