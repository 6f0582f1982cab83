/*
 * Wraps tracking detail as nullable meta and data, both defaulting to null.
 */
package app.response

data class GetDetailTrackingResponse(
    val meta: GetDetailTrackingResponseMeta? = null,
    val data: GetDetailTrackingResponseData? = null
)
