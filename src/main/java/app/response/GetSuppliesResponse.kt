/*
 * Pairs a meta value with a data list; data defaults to an empty list but still accepts null.
 */
package app.response

data class GetSuppliesResponse  (
        val meta: GetSuppliesResponseMeta? = null,
        val data: List<GetSuppliesResponseData>? = emptyList(),
){
        override fun toString(): String {
                return "GetSuppliesResponse(meta=$meta, data=$data)"
        }

}
