/*
 * One feedback answer: its ID plus closed and open answer text, all optional.
 */
package app.model

data class SendFeedbackDataAnswer(
    val answerID: String? = null,
    val closedAnswer: String? = null,
    val openAnswer: String? = null
)
