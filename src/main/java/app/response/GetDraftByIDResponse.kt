/*
 * Wraps optional error details together with the draft data, every field null unless supplied.
 */
package app.response

data class GetDraftByIdResponse(
        val errorCode: String? = null,
        val errorDescription: String? = null,
        val getDraftByIDData: GetDraftByIdData? = null
){

}
