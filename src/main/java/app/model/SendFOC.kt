/*
 * Pairs an optional header with an optional body; both default to null, so an empty instance is
 * valid.
 */
package app.model

data class SendFOC (
    val sendFOCHeader: SendFOCHeader? = null,
    val sendFOCBody: SendFOCBody? = null
)
