/*
 * Wraps optional meta and an optional city-list payload, both defaulting to null.
 */
package app.response

data class GetCitiesSuppliesResponse (

	val meta: GetCitiesSuppliesResponseMeta? = null,

	val data: GetCitiesSuppliesResponseData? = null
)
