/*
 * Holds draft identifiers and status as optional strings that default to null.
 */
package app.model

data class SendFOCBodyDraft (
    val draftID: String?  = null,
    val status: String? = null,
    val iodaID: String? = null,
    val pdfDraftID: String?  = null
)
