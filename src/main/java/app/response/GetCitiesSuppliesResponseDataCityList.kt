/*
 * Pairs a city name with its istatCode, both nullable and defaulting to null.
 */
package app.response

data class GetCitiesSuppliesResponseDataCityList(
    val istatCode: String? = null,
    val city: String? = null

) {
    override fun toString(): String {
        return "GetCitiesSuppliesResponseDataCityList(istatCode=$istatCode, city=$city)"
    }
}
