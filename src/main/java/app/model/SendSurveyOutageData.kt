/*
 * Survey answers for a case; answers defaults to an empty list and cannot be null.
 */
package app.model

data class SendSurveyOutageData(
    val answers: List<SendSurveyOutageDataAnswer> = emptyList(),
    val caseID: String? = null
)
