/*
 * Pairs a region code with a region value, both nullable and defaulting to null.
 */
package app.response

data class GetUserviceProvincesResponseDataProvinceListRegion(
    val regionCode: String? = null,
    val region: String?=null
)
