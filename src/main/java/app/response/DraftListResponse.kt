/*
 * Wraps an error code and description around a list of DraftListItem entries; the list defaults to
 * empty rather than null.
 */
package app.response

data class DraftListResponse (
        val errorCode: String? = null,
        val errorDescription: String? = null,
        val getDraftListData: List<DraftListItem> = emptyList()
){
    override fun toString(): String {
        return "GetDraftListResponse(errorCode=$errorCode, errorDescription=$errorDescription, " +
                "getDraftListData=${getDraftListData})"
    }
}
