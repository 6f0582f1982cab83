/*
 * Wraps optional meta and data objects, and either may be left null.
 */
package app.response

data class GetUserviceCommonsResponse (
    val meta: GetUserviceCommonsResponseMeta? = null,
    val data: GetUserviceCommonsResponseData? = null
)
