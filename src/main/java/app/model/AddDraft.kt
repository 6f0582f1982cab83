/*
 * Pairs a request type with a draft body, both null by default.
 */
package app.model

data class AddDraft(
    val reqType: String? = null,
    val addDraftBody: AddDraftBody? = null
)
