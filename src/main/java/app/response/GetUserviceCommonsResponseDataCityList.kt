/*
 * Pairs an istatCode with a city name; both are nullable.
 */
package app.response

data class GetUserviceCommonsResponseDataCityList(
        val istatCode: String? = null,
        val city: String? = null
)
