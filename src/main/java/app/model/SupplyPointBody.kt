/*
 * Carries the values of a supply point body, each a nullable read-only String defaulting to null,
 * so callers name only the fields they need.
 */
package app.model

data class SupplyPointBody(
    val username: String? = null,
    val podID: String? = null,
    val inputChannel: String? = null,
    val distributorVatNum: String? = null,
    val flagMasterDataProd: String? = null,
    val effectiveDateFrom: String? = null,
    val effectiveDateTo: String? = null,
    val ISTATCode: String? = null,
    val province: String? = null,
    val city: String? = null,
    val cap: String? = null,
    val technicalOrderType: String? = null,
    val voltageLevelID: String? = null,
    val supplyStatusID: String? = null
)
