/*
 * Holds an upload reply's status and numeric code, both defaulting to null.
 */
package app.response

data class UploadFileResponseMeta(
	val status: String? = null,
	val code: Int? = null
)
