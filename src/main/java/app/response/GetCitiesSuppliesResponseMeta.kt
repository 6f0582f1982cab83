/*
 * Carries a response status text and numeric code, both null when absent.
 */
package app.response

data class GetCitiesSuppliesResponseMeta(
    val status: String? = null,
    val code: Int? = null
) {
    override fun toString(): String {
        return "GetCitiesSuppliesResponseMeta(status=$status, code=$code)"
    }
}
