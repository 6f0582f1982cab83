/*
 * Carries the status text, numeric code and message of a survey-outage response, all optional.
 */
package app.response

data class SendSurveyOutageResponseMeta(
    val status: String? = null,
    val code: Int? = null,
    val message: String? = null
) {
    override fun toString(): String {
        return "SendSurveyOutageResponseMeta(status=$status, code=$code, message=$message)"
    }
}
