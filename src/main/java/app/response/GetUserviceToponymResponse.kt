/*
 * Combines the optional meta and data parts of a toponym result, both defaulting to null.
 */
package app.response

data class ToponymResponse (
        val meta: ToponymResponseMeta? =null,
        val data: ToponymResponseData? =null
)
