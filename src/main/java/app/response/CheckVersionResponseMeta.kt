/*
 * Holds a version-check reply's status, code and message, each defaulting to null.
 */
package app.response

data class CheckVersionResponseMeta(
	val status: String? = null,
	val code: Int? = null,
	val message: String? = null
)
