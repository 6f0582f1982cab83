/*
 * Holds only a status text and a numeric code, both defaulting to null.
 */
package app.response

data class GetUserviceProvincesResponseMeta(
        val status: String? = null,
        val code: Int? = null
)
