/*
 * Optional region code and region name attached to a province entry.
 */
package app.response

data class ProvinceRegion(

    val regionCode: String? = null,
    val region: String? = null

) {
    override fun toString(): String {
        return "GetProvincesSuppliesResponseDataProvinceListRegion(regionCode=$regionCode, region=$region)"
    }
}
