/*
 * Holds a status, code and message, where the code is a String, unlike the Int code fields
 * elsewhere.
 */
package app.response

data class SendFOCResponseMeta(
	val status: String? = null,
	val code: String? = null,
	val message: String? = null
)
