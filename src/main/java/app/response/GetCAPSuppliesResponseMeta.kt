/*
 * Holds a status text and a numeric code, each nullable and null by default.
 */
package app.response

data class GetCAPSuppliesResponseMeta(
	val status: String? = null,
	val code: Int? = null
)
