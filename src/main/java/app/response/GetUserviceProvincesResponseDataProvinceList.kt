/*
 * One province with its region object, code, name and acronym, each nullable with a null default.
 */
package app.response

data class GetUserviceProvincesResponseDataProvinceList(
	val region: GetUserviceProvincesResponseDataProvinceListRegion? = null,
	val provinceCode: String? = null,
	val province: String? = null,
	val provincialAcronym: String? = null
)
