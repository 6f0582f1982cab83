/*
 * Holds an optional meta part and data part, both null by default.
 */
package app.response

data class CheckVersionResponse(
    val meta: CheckVersionResponseMeta? = null,
    val data: CheckVersionResponseData? = null
)
