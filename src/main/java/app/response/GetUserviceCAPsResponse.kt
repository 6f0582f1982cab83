/*
 * Wraps a postal-code response as a meta part and a data part, each nullable.
 */
package app.response

data class GetUserviceCAPsResponse(
    val meta: GetUserviceCAPsResponseMeta? = null,
    val data: GetUserviceCAPsResponseData? = null,
) {
    override fun toString(): String {
        return "GetUserviceCAPsResponse(meta=$meta, data=$data)"
    }
}
