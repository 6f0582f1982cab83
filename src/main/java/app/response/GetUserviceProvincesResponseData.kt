/*
 * Holds the province list, which defaults to empty rather than null.
 */
package app.response

data class GetUserviceProvincesResponseData(
	val provinceList: List<GetUserviceProvincesResponseDataProvinceList> = emptyList()
)
