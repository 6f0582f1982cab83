/*
 * Holds channel, request type, latest step and confirmation flag as plain optional strings.
 */
package app.model

data class SendFOCBodyRequest (
    val channelID: String? = null,
    val reqType: String? = null,
    val latestStep: String? = null,
    val confirmationFlag: String? = null
)
