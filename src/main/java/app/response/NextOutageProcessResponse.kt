/*
 * Pairs a nullable meta part with a nullable data part, both defaulting to null.
 */
package app.response

data class NextOutageProcessResponse(
    val meta: NextOutageProcessResponseMeta? = null,
    val data: NextOutageProcessResponseData? = null
)
