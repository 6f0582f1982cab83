/*
 * Pairs an optional meta section with an optional data section, and both default to null.
 */
package app.response

data class GetCAPSuppliesResponse(
	val meta: GetCAPSuppliesResponseMeta? = null,
	val data: GetCAPSuppliesResponseData? = null
)
