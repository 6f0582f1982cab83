/*
 * Pairs an optional request type string with an optional UpdateDraftBody, both defaulting to null.
 */
package app.model

data class UpdateDraft(
    val reqType : String? = null,
    val updateDraftBody: UpdateDraftBody? = null,
)
