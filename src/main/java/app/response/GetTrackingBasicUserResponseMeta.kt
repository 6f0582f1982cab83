/*
 * Holds a status, an integer code and a message, and each defaults to null.
 */
package app.response

data class GetTrackingBasicUserResponseMeta(
	val status: String? = null,
	val code: Int? = null,
	val message: String? = null
)
