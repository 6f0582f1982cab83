/*
 * Holds a draft's optional identifiers and status string, every one defaulting to null.
 */
package app.model

 data class SendDraftBodyDraft(
  val draftID: String? = null,
  val status: String? = null,
  val iodaID: String? = null,
  val pdfDraftID: String? = null
)
