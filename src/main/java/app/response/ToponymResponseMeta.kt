/*
 * Holds a reply's status text and numeric code, each null when absent.
 */
package app.response

data class ToponymResponseMeta(
        val status: String? = null,
        val code: Int? = null
){
    override fun toString(): String {
        return "GetUserviceToponymResponseMeta(status=$status, code=$code)"
    }
}
