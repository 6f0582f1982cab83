/*
 * Holds the optional error code, error description, draft ID and last-modified date returned when
 * adding a draft; each defaults to null.
 */
package app.response

data class AddDraftResponse(
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val draftID: String? = null,
    val lastModifiedDate: String? = null
) {
    override fun toString(): String {
        return "AddDraftResponse(errorCode=$errorCode, errorDescription=$errorDescription, draftID=$draftID, lastModifiedDate=$lastModifiedDate)"
    }
}
