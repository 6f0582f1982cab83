/*
 * Carries a response's status, numeric code and message, each optional and null by default.
 */
package app.response

data class FeedbackResponseMeta(
    val status: String? = null,
    val code: Int? = null,
    val message: String? = null
) {
    override fun toString(): String = "SendFeedbackResponseMeta(status=$status, code=$code, message=$message)"
}
