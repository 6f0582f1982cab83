/*
 * Unlike its siblings, cityList is non-null and defaults to an empty list.
 */
package app.response

data class GetCitiesSuppliesResponseData (

	val cityList: List<GetCitiesSuppliesResponseDataCityList> = emptyList()
)
