/*
 * Pairs a metadata part with a data part; either may be null.
 */
package app.response

data class GetOutagesInfoResponse(
    val meta: GetOutagesInfoResponseMeta? = null,
    val data: GetOutagesInfoResponseData? = null
)
