/*
 * Wraps a start-outage-process response as meta and data parts, both null by default.
 */
package app.response

data class StartOutageProcessResponse(
    val meta: StartOutageProcessResponseMeta? = null,
    val data: StartOutageProcessResponseData? = null,
) {
    override fun toString(): String {
        return "StartOutageProcessResponse(meta=$meta, data=$data)"
    }
}
