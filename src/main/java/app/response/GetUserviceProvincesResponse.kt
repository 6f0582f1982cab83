/*
 * Wraps province-list metadata and data, either of which may be null.
 */
package app.response

data class GetUserviceProvincesResponse(
	val meta: GetUserviceProvincesResponseMeta? = null,
	val data: GetUserviceProvincesResponseData? = null
)
