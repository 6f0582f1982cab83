/*
 * Holds the filters for a supplies lookup, from cap and istatCode to podId. Every field is
 * nullable and defaults to null, so callers set only the ones they need.
 */
package app.model

data class GetSuppliesRequest(
  val cap: String? = null,
  val istatCode: String? = null,
  val city: String? = null,
  val province: String? = null,
  val voltageLevelId: String? = null,
  val supplyStatusId: String? = null,
  val podId: String? = null
) {
    override fun toString(): String = "GetSupplies(cap=$cap, istatCode=$istatCode, city=$city, province=$province, voltageLevelId=$voltageLevelId, supplyStatusId=$supplyStatusId, podId=$podId)"
}
