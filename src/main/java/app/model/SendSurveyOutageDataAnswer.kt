/*
 * One survey answer, shaped like the feedback answer, with every field optional.
 */
package app.model

data class SendSurveyOutageDataAnswer(
    val answerID: String? = null,
    val closedAnswer: String? = null,
    val openAnswer: String? = null
)
