/*
 * Holds a list of postal code strings, which defaults to an empty list rather than null.
 */
package app.response

data class GetCAPSuppliesResponseData(
	val postalCodeList: List<String> = listOf()
)
