/*
 * Pairs optional meta and data objects, both null unless they are supplied.
 */
package app.response

data class GetDetailTrackingBasicUserResponse (
    val meta: GetTrackingBasicUserResponseMeta? = null,
    val data: GetTrackingBasicUserResponseData? = null
)
