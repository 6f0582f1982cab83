/*
 * Envelope holding one optional survey data payload, which is null by default.
 */
package app.model

data class SendSurveyOutage(
    val data: SendSurveyOutageData? = null
)
