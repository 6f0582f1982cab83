/*
 * Holds a status, a numeric code and a message, all nullable with null defaults.
 */
package app.response

data class GetSurveyOutageResponseMeta(
	val status: String? = null,
	val code: Int? = null,
	val message: String? = null
)
