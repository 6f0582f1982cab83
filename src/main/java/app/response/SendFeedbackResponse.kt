/*
 * Carries a feedback reply that holds only optional metadata, which is null when absent.
 */
package app.response

data class SendFeedbackResponse(
    val meta: FeedbackResponseMeta? = null
) {

}
