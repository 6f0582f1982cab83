/*
 * Holds draft and practice IDs with their answers; answers defaults to an empty list and is never
 * null.
 */
package app.model

data class SendFeedbackData(
    val draftID: String? = null,
    val practiceID: String? = null,
    val answers: List<SendFeedbackDataAnswer> = emptyList()
)
