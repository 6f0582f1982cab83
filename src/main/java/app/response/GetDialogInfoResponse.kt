/*
 * Pairs dialog-info metadata with a nullable list of entries, both defaulting to null.
 */
package app.response

data class GetDialogInfoResponse(
	val meta: GetDialogInfoResponseMeta? = null,
	val data: List<GetDialogInfoResponseData>? = null
)
