/*
 * Holds the order identifier, note and pod as optional strings that default to null.
 */
package app.model

data class SendFOCBodyOrder (
    val orderID: String? = null,
    val note: String? = null,
    val pod: String? = null,
)
