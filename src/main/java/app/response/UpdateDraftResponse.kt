/*
 * Carries draft identifiers alongside errorCode and errorDescription, all as nullable strings.
 */
package app.response

data class UpdateDraftResponse(
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val draftID: String? = null,
    val lastModifiedDate: String? = null
)
