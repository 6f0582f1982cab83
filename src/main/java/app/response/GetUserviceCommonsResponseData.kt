/*
 * Holds a city list that defaults to empty rather than null.
 */
package app.response

data class GetUserviceCommonsResponseData(
        val cityList: List<GetUserviceCommonsResponseDataCityList> = emptyList()

)
