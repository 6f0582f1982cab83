/*
 * Holds the province list, which defaults to empty rather than null.
 */
package app.response

data class GetProvincesSuppliesResponseData(
    val provinceList: List<GetProvincesSuppliesResponseDataProvinceList> = emptyList()
)
