/*
 * Carries only an optional meta block and has no data payload field.
 */
package app.response

data class SendSurveyOutageResponse (

	val meta: SendSurveyOutageResponseMeta? = null
)
