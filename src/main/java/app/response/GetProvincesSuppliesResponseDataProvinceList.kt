/*
 * Describes one province entry with region, code, name and acronym; each field is nullable and
 * null when absent.
 */
package app.response

data class GetProvincesSuppliesResponseDataProvinceList(val region: ProvinceRegion? = null,
                                                        val provinceCode: String? = null,
                                                        val province: String? = null,
                                                        val provincialAcronym: String? = null)
