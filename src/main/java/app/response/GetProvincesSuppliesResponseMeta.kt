/*
 * Status text and numeric code that accompany the provinces supplies response, each null when
 * absent.
 */
package app.response

data class GetProvincesSuppliesResponseMeta(

    val status: String? = null,
    val code: Int? = null

) {
    override fun toString(): String {
        return "GetProvincesSuppliesResponseMeta(status=$status, code=$code)"
    }
}
