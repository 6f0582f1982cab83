/*
 * Wraps one feedback payload in a single data field that is null when omitted.
 */
package app.model

data class SendFeedback(
    val data: SendFeedbackData? = null
)
